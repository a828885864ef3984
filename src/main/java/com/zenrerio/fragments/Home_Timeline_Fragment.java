/*
 * Shows the event's timeline of posted images in a one-column RecyclerView whose first item is an
 * empty placeholder for the banner. On creation it sets the toolbar title and starts two requests.
 * The event-detail reply, handled in onISuccess(String), stores the banner JSON. The first page of
 * posts, handled in onSuccess(JsonObject), rebuilds the list and the adapter. Both requests run
 * again from callback() and from onResume when the static timeline flag is set. While the fragment
 * is resumed, a local broadcast receiver handles Firebase registration and push notifications.
 */
package com.zenrerio.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.activities.NavigationActivity;
import com.zenrerio.adapters.Hometiline_Adapter;
import com.zenrerio.interfaces.Clike_lisner;
import com.zenrerio.interfaces.Getcomment_list;
import com.zenrerio.interfaces.InetworkResponce;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.Hometimeline_model;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Util;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Home_Timeline_Fragment extends Fragment implements ResponseCallback, InetworkResponce,Getcomment_list,Clike_lisner {
    public static final String ARG_PAGE = "ARG_PAGE";
    ProgressDialog mProgressDialog;
    NetworkCall mNetworkCall;
    RecyclerView recycler_view;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<Hometimeline_model> mArratlist;
    Hometiline_Adapter adapter;
    Context mContext;
    /**
     * Base URL for post images, taken from each successful post-list reply, or from the stored
     * banner_url when the reply is not a success.
     */
    String image_base_url = " ";
    String event_id = "", guest_id ="";
    SharedpreferenceUtility sf;
    /**
     * Banner JSON passed to each new adapter for the header item.
     */
    String Banner_data;
    SharedpreferenceUtility mSharedpreferenceUtility;
    ArrayList<String> status_arr = new ArrayList<>();
    /**
     * It is public and static, so other code can set it to make the next onResume reload both
     * requests. onResume clears it after one reload.
     */
    public static boolean timeline = false;
    private static final String TAG = "PicPicker";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    String title;
    /**
     * Scroll position reported through positions(int); each new adapter scrolls back to it.
     */
    int poslist =0;


    /**
     * Builds the fragment with the page number stored in its arguments under ARG_PAGE.
     */
    public static Home_Timeline_Fragment newInstance(int pageNo) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        Home_Timeline_Fragment fragment = new Home_Timeline_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.home_timefrg, container, false);
        init(v);

        title = Util.getSharedPreferences(getActivity(),"title");
        // toolbartitle is a view of NavigationActivity, so this fragment must be shown
        // inside that activity after its toolbar exists.
        ((NavigationActivity) getActivity()).toolbartitle.setText(title);
        // Both ids must already be in shared preferences, because the requests below send them.
        event_id = Util.getSharedPreferences(getActivity(), "event_id");
        guest_id = Util.getSharedPreferences(getActivity(), "guest_id");


        call_bannerdata();
        call_webserivice();

        // Reads the banner saved by a previous eventdetail response. The call just above is
        // asynchronous; onISuccess takes its banner for the adapters built after it arrives.
        Banner_data = sf.getString("banner_image","");


        // Handles the registration-complete and push-notification broadcasts.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            // Both intent filters registered in onResume match only these two actions, so
            // getAction is always one of them here.
            @Override
            public void onReceive(Context context, Intent intent) {


                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete"))
                {

                    // Subscribe the topic
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // get Firebase id from shared preference
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification"))
                {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    // The Toast uses the application context that FacebookSdk holds rather than
                    // the fragment's activity.
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };

        // Logs whether a Firebase registration id is already stored.
        displayFirebaseRegId();

        return v;
    }

    private void call_bannerdata(){

        JsonObject json = new JsonObject();
        json.addProperty("event_id",event_id);
        // Its response arrives in onISuccess(String), which stores the banner JSON under
        // "banner_image". That is the key onCreateView reads back.
        mNetworkCall.jsonFormatesHOWDATA(mContext, "https://api.example/api/users/eventdetail", this, json);

    }
    private void displayFirebaseRegId() {
        // The id is read from the ah_firebase preferences under regId, and a missing value counts
        // the same as an empty one.
        SharedPreferences pref = FacebookSdk.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id loaded");

        if (!TextUtils.isEmpty(regId)) {
            Log.e(TAG, "Firebase reg id received");
        } else {
            Log.e(TAG, "Firebase reg id not received yet");
        }
    }

    private void call_webserivice(){

        JsonObject json = new JsonObject();
        json.addProperty("event_id",event_id);
        json.addProperty("guest_id",guest_id);
        // Only the first page, at offset 0, is requested by this fragment.
        json.addProperty("offset","0");
        mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/postimagelist", this, json);

    }

    /**
     * Called only after onSuccess(JsonObject) has cleared and refilled the list, so each adapter
     * gets exactly one placeholder.
     */
    private void setAdapter() {

        // Placeholder first item for the banner header
        Hometimeline_model hm = new Hometimeline_model();
        // Example: with five posts in the reply, the list becomes six items, the empty model at
        // index 0 and the posts at indexes 1 to 5.
        mArratlist.add(0,hm);
        adapter = new Hometiline_Adapter(mArratlist, getActivity(),image_base_url,Banner_data,this) {
            @Override
            protected void like_netwok_call(String like_status, String imageid) {

            }
        };
        recycler_view.setAdapter(adapter);
        // Restores the position last reported through positions(int), so a reload keeps the user's
        // place in the list.
        recycler_view.scrollToPosition(poslist);
        adapter.notifyDataSetChanged();
    }

    private void likeCall(String status, String image_id){

    }

    private void init(View v) {
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        // The dialog is closed by the post-list reply or by onError; the event-detail reply does
        // not close it.
        mProgressDialog.show();

        // A GridLayoutManager with a span count of 1 lays the items out in a single column.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler_view.setLayoutManager(mLayoutManager);

        mContext = getActivity().getApplicationContext();
        mNetworkCall = new NetworkCall(mContext);

        mArratlist = new ArrayList<>();

        // sf reads the banner_image key and mSharedpreferenceUtility writes it; both are built on
        // the application context.
        sf = new SharedpreferenceUtility(mContext);

        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        // Cleared first so that the placeholder and the posts of the previous reply are not kept.
        mArratlist.clear();
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);

        mProgressDialog.dismiss();

        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                mArratlist.addAll(res.responce.homeList);
                image_base_url = res.responce.img_url;
                setAdapter();

            } else {
                // When the reply is not a success, the list holds only the banner placeholder and
                // image URLs come from the stored banner_url value.
                image_base_url =  Util.getSharedPreferences(getActivity(), "banner_url");
                setAdapter();
            }
        }else {
            image_base_url =  Util.getSharedPreferences(getActivity(), "banner_url");
            setAdapter();
        }
    }

    @Override
    public void onIError(String result) {

    }

    @Override
    public void on_successlistget(String s) {

    }

    @Override
    public void onISuccess(String stringResponse) {
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);

            // The reply is parsed twice: Gson for the code and message, and org.json for the
            // nested event_data.
            ResponceModel res = new GsonBuilder().create().fromJson(stringResponse, ResponceModel.class);

            if (res.code == 100) {
                if (res.message.equals("SUCCESS")) {


                    try {
                        // optJSONObject returns null when response is missing or is not an object,
                        // and the NullPointerException catch below takes that case. optString
                        // gives an empty string when event_data is absent.
                        String event_data = jsonObject.optJSONObject("response").optString("event_data");


                        // Saved so that the next onCreateView can show the banner before this
                        // request returns; Banner_data feeds the next adapter that is built.
                        mSharedpreferenceUtility.putString("banner_image",event_data);
                        Banner_data = event_data;




                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }



                } else {
                    Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
                }
            }else {
                // Any code other than 100 is reported as a missing event, whatever message the
                // server sent.
                Toast.makeText(mContext, "Event not found.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onISuccess(JsonObject Jsonobject) {

    }

    @Override
    public void on_successlistget(JsonObject Jsonobject) {

    }

    @Override
    public void onError(String result) {
        mProgressDialog.dismiss();
    }

    @Override
    public void onSuccess(String s) {

    }

    /**
     * Reloads the banner and the first page of posts; the adapter is rebuilt when the posts
     * arrive.
     */
    @Override
    public void callback() {
        call_bannerdata();
        call_webserivice();
    }

    @Override
    public void positions(int i) {
        poslist = i;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked before the receiver is registered; the flag is cleared so that later resumes do
        // not fetch again.
        if (timeline){
            call_bannerdata();
            call_webserivice();
            timeline =false;
        }

        // register registration-complete and push-notification receiver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // The same receiver is registered once for each action, and the single unregister call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registrations in onResume, so no notification Toast is
        // shown while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
