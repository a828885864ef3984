/*
 * Shows the announcements for the current event. onCreate reads the event and guest ids from
 * shared preferences, then runs init, which themes the header and status bar, shows a loading
 * dialog, creates the NetworkCall and the empty list and makes the back image close the screen. It
 * then posts both ids to the announcement list endpoint. Every callback dismisses the dialog. Only
 * a reply with code 100 and "SUCCESS" appends the announcements, keeps img_url and attaches the
 * adapter, while any other reply leaves the list empty with no message.
 */
package com.zenrerio.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.Annoucement_Adapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.Annoucement_Model;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class AnnouncementActivity extends AppCompatActivity implements ResponseCallback {
    Context mContext;
    ListView listView;
    NetworkCall mNetworkCall;
    /**
     * image_base_url starts empty and takes the reply's img_url before the adapter is built.
     */
    String event_id, image_base_url = "";
    ProgressDialog mProgressDialog;
    ArrayList<Annoucement_Model> mArrayList_anounce;
    Annoucement_Adapter adapter;
    ImageView back;
    String guest_id = "";
    RelativeLayout rel_header;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        event_id = Util.getSharedPreferences(AnnouncementActivity.this, "event_id");
        guest_id = Util.getSharedPreferences(AnnouncementActivity.this, "guest_id");
        // Must run before the request, since it creates mNetworkCall and mContext.
        init();

        JsonObject json = new JsonObject();
        // The event id and the guest id are both sent.
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormateCall(mContext, "https://zenrerio.example/api/users/anouncementlistbyevent", this, json);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext = getApplicationContext();

        rel_header = (RelativeLayout) findViewById(R.id.rel_header);
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));

        // The test is strictly greater, so API 21 keeps its default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        }


        listView = (ListView) findViewById(R.id.list_item);
        back = (ImageView) findViewById(R.id.back);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        // Shown while the request runs and dismissed by whichever callback arrives.
        mProgressDialog.show();
        mNetworkCall = new NetworkCall(mContext);
        mArrayList_anounce = new ArrayList<>();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a new adapter over the filled list and the base URL on each successful reply.
     */
    private void setAdapter() {
        adapter = new Annoucement_Adapter(mArrayList_anounce, AnnouncementActivity.this, image_base_url);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String s) {

        mProgressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        // The dialog is dismissed before the code is checked, so it closes on every parsed reply.
        mProgressDialog.dismiss();
        // Only code 100 with "SUCCESS" shows data. A reply with code 101, for example, leaves the
        // list empty and shows no toast.
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                // Announcements are appended to the list made in init.
                mArrayList_anounce.addAll(res.responce.announcement_list);
                image_base_url = res.responce.img_url;
                setAdapter();

            }
        }
    }

    @Override
    public void onError(String result) {
        // An error only hides the dialog. No message is shown.
        mProgressDialog.dismiss();

    }
}
