/*
 * Shows the event's stories in a list and lets the guest like the event. onCreateView wires the
 * views in init, reads the event and guest ids, then posts both ids to the stories endpoint.
 * onSuccess fills mList, rebuilds the adapter with the returned image base URL and sets the heart
 * icon from like_status. A tap on the like area posts the same ids to the storylike endpoint while
 * a progress dialog shows, and onISuccess, on code 100, requests the stories again so the heart
 * follows the new status.
 */
package com.zenrerio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.StorylistAdapter;
import com.zenrerio.interfaces.InetworkResponce;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.modelclass.StoryModel;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class Story_Fragment extends Fragment implements ResponseCallback, InetworkResponce, View.OnClickListener {
    ListView listView;
    StorylistAdapter listViewPagerAdapter;
    NetworkCall mNetworkCall;
    ArrayList<StoryModel> mList;
    SharedpreferenceUtility mSharedpreferenceUtility;
    /**
     * image_base_url is taken from each list reply and handed to the adapter together with mList.
     */
    String event_id, image_base_url;
    Context mContext;
    ImageView mImageView_loveEvent;
    TextView mTextView_loveEvent;
    RelativeLayout mRelativeLayout_loveEvent;
    /**
     * Holds like_status from the last list reply; "1" selects the filled heart and any other
     * value, including the empty start value, the blank one.
     */
    String event_like = "";
    String guest_id = "";
    public static final String ARG_PAGE = "ARG_PAGE";
    ProgressDialog mProgressDialog;

    public static Story_Fragment newInstance(int pageNo) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        Story_Fragment fragment = new Story_Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.storyfrag, container, false);
        // init must run first: it creates mSharedpreferenceUtility and mNetworkCall, which
        // getEventId and netWorkCall use.
        init(view);
        getEventId();
        netWorkCall();
        if (event_like.equals("1")) {
            mImageView_loveEvent.setImageResource(R.mipmap.heartimg_32);
        } else {
            mImageView_loveEvent.setImageResource(R.mipmap.heart_icon_blank);
        }
        return view;
    }

    /**
     * Sends event_id and guest_id as a JSON body; it is called when the view is created and again
     * after each like answered with code 100.
     */
    private void netWorkCall() {
        JsonObject json = new JsonObject();
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormateCall(mContext, "https://events-backend.example/api/users/stories", this, json);
    }


    private void getEventId() {
        // event_id comes from SharedpreferenceUtility with an empty default, while guest_id is
        // read through Util.
        event_id = mSharedpreferenceUtility.getString("event_id", "");
        guest_id = Util.getSharedPreferences(getActivity(), "guest_id");
    }

    /**
     * Builds a new adapter over mList on every reply instead of updating the old one.
     */
    private void setAdapter() {
        listViewPagerAdapter = new StorylistAdapter(getActivity(), mList, image_base_url);
        listView.setAdapter(listViewPagerAdapter);
    }

    private void init(View v) {
        mList = new ArrayList<>();
        listView = (ListView) v.findViewById(R.id.campaignListView);
        mContext = getActivity();
        mNetworkCall = new NetworkCall(mContext);
        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);
        mRelativeLayout_loveEvent = (RelativeLayout) v.findViewById(R.id.love_event_relativelayout);
        mRelativeLayout_loveEvent.setOnClickListener(this);
        mTextView_loveEvent = (TextView) v.findViewById(R.id.love_event_textview);
        mImageView_loveEvent = (ImageView) v.findViewById(R.id.love_event_imageview);
        // One dialog is created per view and reused for every like request.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("WAIT");
    }

    /**
     * Gson maps the reply onto ResponceModel. Code 100 updates the list only when message is
     * exactly "SUCCESS" (case matters), code 101 hides the like area, and any other code changes
     * nothing.
     */
    @Override
    public void onSuccess(JsonObject Jsonobject) {
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {
                event_like = res.responce.like_status;
                // the list is reloaded after every like, so replace the old entries
                mList.clear();
                mList.addAll(res.responce.storyList);
                image_base_url = res.responce.img_url;
                setAdapter();

                if (event_like.equals("1")) {
                    mImageView_loveEvent.setImageResource(R.mipmap.heartimg_32);
                } else {
                    mImageView_loveEvent.setImageResource(R.mipmap.heart_icon_blank);
                }
            }
        } else if (res.code == 101) {
            mRelativeLayout_loveEvent.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onClick(View v) {
        // A tap before the list loads, or on an empty list, does nothing. Otherwise the first
        // story's status decides: "1" enables liking; anything else is treated as the demo app.
        if (mList.isEmpty()) return;
        if (mList.get(0).event_status.equalsIgnoreCase("1")) {
            if (v.getId() == R.id.love_event_relativelayout) {
                mProgressDialog.show();
                JsonObject json = new JsonObject();
                json.addProperty("event_id", event_id);
                json.addProperty("guest_id", guest_id);
                mNetworkCall.jsonFormateCall2(mContext, "https://events-backend.example/api/users/storylike", this, json);
            }
        } else {
            Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onISuccess(JsonObject Jsonobject) {
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        // After a successful like the list is reloaded to get the new like_status.
        if (res.code == 100) {
            netWorkCall();
        }
        // The dialog is dismissed whatever the code, so a like that does not return 100 still
        // clears it.
        mProgressDialog.dismiss();
    }

    @Override
    public void onIError(String result) {
        // An error only closes the progress dialog; the heart keeps its previous state.
        mProgressDialog.dismiss();
    }

    @Override
    public void onISuccess(String stringResponse) {

    }
}
