/*
 * Shows the current event's schedule in a single-column list loaded from the server. onCreate
 * builds the views and helpers in init, attaches an adapter over the still-empty list, reads the
 * stored event id and posts it. NetworkCall reports back through this activity's ResponseCallback
 * methods. A code-100 SUCCESS reply appends the schedule items to mList and rebuilds the adapter
 * with the returned image base URL. The header and status bar take their colour from the theme's
 * "text" entry.
 */
package com.zenrerio.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.EventSchedule_Adapter1;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.Eventschedule_Model;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.ui_widget.SimpleDividerItemDecoration;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Themeicon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class EventScheduleActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    RecyclerView recycler_view;
    RecyclerView.LayoutManager mLayoutManager;
    ImageView back;
    ArrayList<Eventschedule_Model> mList;
    EventSchedule_Adapter1 adapter;
    String image_base_url;
    RelativeLayout rel_header;
    NetworkCall mNetworkCall;
    Context mContext;
    ProgressDialog mProgressDialog;
    SharedpreferenceUtility mSharedpreferenceUtility;
    String mString_eventId;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_schedule);

        // init must run first, because setAdapper, getEventId and netWorkCall use the
        // RecyclerView, preference helper and NetworkCall it creates.
        init();
        // Binds an adapter over the empty list with a null image base URL, so the list is attached
        // before any reply arrives.
        setAdapper();
        getEventId();
        netWorkCall();
        recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
    }

    /**
     * Posts {"event_id": id} as the JSON body; the answer comes back in onSuccess(JsonObject) or
     * onError.
     */
    private void netWorkCall() {
        JsonObject json = new JsonObject();
        json.addProperty("event_id", mString_eventId);
        mNetworkCall.jsonFormateCall(mContext, "https://events.example/api/users/eventschedule", this, json);
    }

    private void getEventId() {
        // Falls back to an empty string when no id was saved, so the request still goes out, with
        // an empty id.
        mString_eventId = mSharedpreferenceUtility.getString("event_id", "");
    }

    private void setAdapper() {
        adapter = new EventSchedule_Adapter1(mList, this, image_base_url);
        recycler_view.setAdapter(adapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext=getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Themeicon returns a map whose "text" value is cast to int and used as a colour
            // resource id.
            window.setStatusBarColor(ContextCompat.getColor(mContext, (int)new Themeicon(mContext).textcolor(mContext).get("text")));
        }
        rel_header= (RelativeLayout)findViewById(R.id.rel_header);
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, (int)new Themeicon(mContext).textcolor(mContext).get("text")));


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        // A grid with one span lays the items out as a plain vertical list.
        mLayoutManager = new GridLayoutManager(this, 1);
        mList = new ArrayList<>();
        recycler_view.setLayoutManager(mLayoutManager);
        mNetworkCall = new NetworkCall(mContext);
        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loding...");
        mProgressDialog.dismiss();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back:


                finish();
                break;

        }
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        Gson gson = new GsonBuilder().create();
        ResponceModel res = gson.fromJson(Jsonobject.toString(), ResponceModel.class);
        mProgressDialog.dismiss();

        // Code 100 with SUCCESS fills the list, code 100 with any other message shows the server's
        // error label, and code 101 shows a fixed "No Event Found.." notice; any other code shows
        // nothing.
        if (res.code == 100) {

            if (res.message.equals("SUCCESS")) {

                // Items are appended, not replaced, so a second successful reply would list every
                // entry twice.
                mList.addAll(res.responce.event_schedule_model);
                image_base_url = res.responce.img_url;
                // The adapter is rebuilt rather than notified, because image_base_url is known
                // only now and is passed into the adapter's constructor.
                setAdapper();
            } else {
                Toast.makeText(mContext, "" + res.responce.error_lable, Toast.LENGTH_LONG).show();
            }

        } else if (res.code == 101) {

            Toast.makeText(mContext, "No Event Found..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(String result) {
        // Shows a generic retry message and leaves the progress dialog as it is.
        Toast.makeText(mContext, R.string.error_try_again, Toast.LENGTH_LONG).show();
    }
}
