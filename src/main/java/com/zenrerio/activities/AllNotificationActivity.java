/*
 * Lists the notifications for the current guest. onCreate reads the event and guest ids from
 * shared preferences, then runs init, which themes the header and status bar, shows a loading
 * dialog and creates the NetworkCall and the empty list. It then posts the guest id to the
 * notification endpoint. Every callback dismisses the dialog. A reply with code 100 and "SUCCESS"
 * fills the list and attaches the adapter, while code 101 shows a "not found" toast and closes the
 * screen. init must come before the request, because it creates mNetworkCall.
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
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.AllNotification_Adapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.Notification_data;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class AllNotificationActivity extends AppCompatActivity implements View.OnClickListener,
        ResponseCallback {
    Context mContext;
    ListView listView;
    NetworkCall mNetworkCall;
    /**
     * image_base_url starts empty and is replaced by the reply's img_url before the adapter is
     * built.
     */
    String event_id, image_base_url = "";
    ProgressDialog mProgressDialog;
    ArrayList<Notification_data> mArrayList_notification;
    AllNotification_Adapter adapter;
    ImageView back;
    String guest_id = "";
    RelativeLayout rel_header;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notification);
        event_id = Util.getSharedPreferences(AllNotificationActivity.this, "event_id");
        guest_id = Util.getSharedPreferences(AllNotificationActivity.this, "guest_id");
        // Must run before the request below, since it creates mNetworkCall and mContext.
        init();

        // The request body carries guest_id alone.
        JsonObject json = new JsonObject();
        json.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormateCall(mContext, "https://zenrerio.example/api/users/notification", this, json);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext = getApplicationContext();

        rel_header = (RelativeLayout) findViewById(R.id.rel_header);
        // The header uses the same theme colour as the status bar.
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
        // Clicks on the back image go to this activity's onClick.
        back.setOnClickListener(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        // Shown before the request is sent so that it covers the wait. Each callback dismisses it.
        mProgressDialog.show();

        mNetworkCall = new NetworkCall(mContext);
        mArrayList_notification = new ArrayList<>();
    }

    /**
     * Called once the list and base URL are filled, so the adapter starts with the full data.
     */
    private void setAdapter() {
        adapter = new AllNotification_Adapter(mArrayList_notification, AllNotificationActivity.this,
                image_base_url);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled. Clicks on any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String s) {
        // A plain-string reply only hides the dialog.
        mProgressDialog.dismiss();
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        // The dialog is dismissed before any branch, so it closes whatever code comes back.
        mProgressDialog.dismiss();
        // Code 100 with "SUCCESS" fills the list. Code 101 toasts and finishes. Code 100 with
        // another message, or any other code, leaves an empty list and shows no message.
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {
                mArrayList_notification.addAll(res.responce.notificationDatas);
                image_base_url = res.responce.img_url;
                setAdapter();
            }
        } else if (res.code == 101) {
            Toast.makeText(mContext, "Notification not found..", Toast.LENGTH_SHORT).show();
            // Closes the screen because there are no notifications to show.
            finish();
        }
    }

    @Override
    public void onError(String result) {
        // An error only hides the dialog. No message is shown.
        mProgressDialog.dismiss();

    }
}
