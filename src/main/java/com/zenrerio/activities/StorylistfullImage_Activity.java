/*
 * Shows a story's images in a full-screen pager, opening at the index given by the intent. The
 * images come from the list passed in the intent; the stories request only supplies the image base
 * URL and, on success, triggers creation of the adapter. onCreate must run init before
 * netWorkCall, because init creates mNetworkCall and mList.
 */
package com.zenrerio.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.StoryfullImage_Adapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.modelclass.StoryModel;
import com.zenrerio.utils.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class StorylistfullImage_Activity extends AppCompatActivity implements ResponseCallback {

    ViewPager viewPager;
    StoryfullImage_Adapter adapter;
    Context mContext;
    String pos , guest_id , event_id ;
    int posi;
    String image_base_url;
    RelativeLayout rel_match;
    Intent in ;
    ProgressDialog mProgressDialog ;
    String base_image_url;
    StoryModel.ImageData data;

    ArrayList<StoryModel> mList;
    ArrayList<StoryModel.ImageData> mList_imagedata;
    NetworkCall mNetworkCall ;
    String image_id="";
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storylistfull_image_);
        guest_id = Util.getSharedPreferences(StorylistfullImage_Activity.this, "guest_id");
        event_id = Util.getSharedPreferences(StorylistfullImage_Activity.this, "event_id");

        in = getIntent();

        Bundle b = getIntent().getExtras();
        // pos is read as an int extra and defaults to 0 when it is absent.
        posi=in.getIntExtra("pos",0);
        // list must be a Serializable ArrayList of StoryModel.ImageData; the cast is unchecked, so
        // a wrong element type only fails when an element is used.
        mList_imagedata = (ArrayList<StoryModel.ImageData>) b.getSerializable("list");

        init();
        getEventId();
        netWorkCall();

    }

    private void getEventId() {
    }

    private void init() {
        // The activity itself is the context, which the ProgressDialog needs because it opens a
        // window.
        mContext = this;
        viewPager = (ViewPager)findViewById(R.id.pager);
        mList = new ArrayList<>();
        mNetworkCall = new NetworkCall(mContext);
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("WAIT");

    }

    private void netWorkCall(){
        JsonObject json = new JsonObject();
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);

        mNetworkCall.jsonFormateCall(mContext,"https://app-backend.example/api/users/stories",this,json);

    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {

        Gson gson = new GsonBuilder().create();
        ResponceModel res = gson.fromJson(Jsonobject.toString(), ResponceModel.class);
        // Only code 100 with message SUCCESS builds the adapter; any other answer leaves the pager
        // empty.
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                // Stories are appended without clearing, so repeated successes would accumulate.
                mList.addAll( res.responce.storyList);

                image_base_url = res.responce.img_url;
                setAdapter();

            }
        } else if (res.code == 101) {

        }

    }

    private void setAdapter(){
        // The adapter gets the intent's list, the response's base URL and the start index.
        adapter = new StoryfullImage_Adapter(this,mList_imagedata,image_base_url,posi);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(String s) {

    }
}
