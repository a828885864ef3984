/*
 * Entry screen where a guest joins an event by typed id or opens a demo event. onCreate runs init,
 * builds a local broadcast receiver for Firebase registration and push messages, logs whether a
 * reg id is stored, and requests runtime permissions. onResume skips straight to
 * NavigationActivity when an event id is already saved, and registers the receiver that onPause
 * unregisters. Both join paths post through jsonFormateCall1. The string callback stores the event
 * id, title, status, colour and banner data in shared preferences, then opens NavigationActivity
 * or SocialLogin_Activity.
 */
package com.zenrerio.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.AppController;
import com.zenrerio.utils.NotificationUtils;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    RelativeLayout rel_joinevent;
    NetworkCall mNetworkCall;
    EditText et_eventid;
    Context mContext;
    TextView tv_demoappl;
    ProgressDialog mProgressDialog;
    SharedpreferenceUtility mSharedpreferenceUtility;
    // Used to check permission.
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Tag for every log line this activity writes.
     */
    private static final String TAG = "PicPicker";
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        init();
        // The receiver must exist before onResume registers it with LocalBroadcastManager.
        createRegistrationReceiver();
        displayFirebaseRegId();
        requestPermission();
    }

    /**
     * Requests the permissions the app uses.
     */
    private boolean requestPermission() {


        // The request is skipped only when the rationale flag is true for all six checked
        // permissions; if any one is false, the whole set is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET)
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

            // In that case the receiver is rebuilt instead, replacing the one made in onCreate
            // before onResume registers it; the method returns true either way.
            createRegistrationReceiver();

        } else {
            // All listed permissions are asked for together under PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        }
        return true;
    }

    private void createRegistrationReceiver() {

        /*BroadcastReceiver to get messages from other classes, show a toast
          and log the Firebase RegId.
         */
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override

            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter

                if (intent.getAction().equals("registrationComplete")) {

                    // A completed registration re-runs the check, so the log reflects the newly
                    // stored id.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {

                    // new push notification is received

                    String message = intent.getStringExtra("message");
                    // Shows the broadcast's "message" extra as a long toast.
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };
    }

    // Logs whether a Firebase reg id is stored in shared preferences

    private void displayFirebaseRegId() {

        // Reads "regId" from the "ah_firebase" preferences file, getting null when it is absent;
        // TextUtils.isEmpty treats null and "" alike as missing. Only availability is logged, not
        // the id itself.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id loaded");

        if (!TextUtils.isEmpty(regId)) {
            Log.e(TAG, "Firebase reg id: available");

        } else {
            Log.e(TAG, "Firebase reg id: missing");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A saved non-empty event id means the guest has already joined, so the login screen is
        // skipped and closed.
        String event_id = mSharedpreferenceUtility.getString("event_id", "");
        if(!event_id.equals("")) {
            startActivity(new Intent(LoginActivity.this, NavigationActivity.class));
            finish();
        }else{
            Log.i("tag",""+event_id);
        }

        // register registration-complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // register notification Receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    private void init() {

        mContext = getApplicationContext();
        rel_joinevent = (RelativeLayout) findViewById(R.id.rel_joinevent);
        rel_joinevent.setOnClickListener(this);
        et_eventid = (EditText) findViewById(R.id.et_eventid);
        tv_demoappl = (TextView) findViewById(R.id.tv_demoapp);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Sign In ...");
        mNetworkCall = new NetworkCall(mContext);
        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);
        // Resets the shared AppController.currentPosition to 1 each time this screen is built.
        AppController.currentPosition = 1;
        tv_demoappl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rel_joinevent:


                validate();
                break;


            // The demo button sends a fixed event id instead of the typed one.
            case R.id.tv_demoapp:

                mProgressDialog.show();

                JsonObject json = new JsonObject();
                json.addProperty("event_id", "Alex Weds Jamie");
                mNetworkCall.jsonFormateCall1(mContext, "https://events.example/api/users/demologin", this, json);

                break;

        }
    }

    private void validate() {

        // Only a zero-length field is rejected; the value is trimmed afterwards, so "  " passes
        // this check and is sent as an empty id.
        if (et_eventid.getText().toString().length() == 0) {

            Toast.makeText(this, "Please enter event id...", Toast.LENGTH_SHORT).show();
        } else {

            mProgressDialog.show();

            JsonObject json = new JsonObject();
            json.addProperty("event_id", et_eventid.getText().toString().trim());
            // The reply is handled by whichever of the two onSuccess overloads NetworkCall
            // invokes.
            mNetworkCall.jsonFormateCall1(mContext, "https://events.example/api/users/eventlogin", this, json);

        }

    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        mProgressDialog.dismiss();

        Gson gson = new GsonBuilder().create();
        ResponceModel res = gson.fromJson(Jsonobject.toString(), ResponceModel.class);

        // Code 100 with SUCCESS stores the event id, banner text and title, then opens
        // SocialLogin_Activity; otherwise the server's message is shown.
        if (res.code == 100) {

            if (res.message.equals("SUCCESS")) {

                String event_id = res.responce.event_data.id;
                mSharedpreferenceUtility.putString("event_id", event_id);
                // Stores event_data's toString here, whereas the string path stores the raw
                // event_data JSON text.
                mSharedpreferenceUtility.putString("banner_image", res.responce.event_data.toString());
                Util.setSharedPreference(mContext, "title", res.responce.event_data.title);

                startActivity(new Intent(this, SocialLogin_Activity.class));
                finish();


            } else {
                Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onError(String result) {
        // Only closes the dialog; no message is shown.
        mProgressDialog.dismiss();

    }

    @Override
    public void onSuccess(String result) {


        // Dismissed before any parsing, so the dialog closes whatever the outcome.
        mProgressDialog.dismiss();
        JSONObject jsonObject = null;
        try {
            // The reply is parsed twice: org.json supplies the raw event_data text and Gson the
            // typed fields. Malformed JSON throws JSONException here, which is caught below.
            jsonObject = new JSONObject(result);
            Gson gson = new GsonBuilder().create();
            ResponceModel res = gson.fromJson(result, ResponceModel.class);

            if (res.code == 100) {

                if (res.message.equals("SUCCESS")) {

                    try {
                        String event_id = res.responce.event_data.id;
                        mSharedpreferenceUtility.putString("event_id", event_id);
                        // Stored through both helpers, because this activity's onResume and
                        // EventScheduleActivity read the SharedpreferenceUtility copy, while
                        // KeyContactActivity reads Util's.
                        Util.setSharedPreference(this, "event_id", event_id);

                        // optJSONObject returns null when "response" is absent; the optString call
                        // on it then throws NullPointerException, which is caught below.
                        String banner_image = jsonObject.optJSONObject("response").optString("event_data");
                        mSharedpreferenceUtility.putString("banner_image", banner_image);
                        Util.setSharedPreference(this, "title", res.responce.event_data.title);
                        Util.setSharedPreference(this, "status", res.responce.event_data.status);

                        // events with this code go straight to the main screen
                        if ("aaa".equalsIgnoreCase(res.responce.event_data.unique_code)) {
                            // Only this branch stores guest_id; the other branch stores the banner
                            // URL instead.
                            Util.setSharedPreference(this,"guest_id",res.responce.event_data.guest_id);
                            startActivity(new Intent(this, NavigationActivity.class));
                        }else{
                            Util.setSharedPreference(this,"banner_url",res.responce.img_url);
                            startActivity(new Intent(this, SocialLogin_Activity.class));
                        }


                        // Runs after either branch, so both destinations see the stored colour and
                        // the login screen closes.
                        Util.setSharedPreference(this, "color",res.responce.event_data.color);
                        finish();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.error_try_again, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
                }

            } else {
                // Unlike the object path, any code other than 100 shows a fixed "Event not found."
                // message.
                Toast.makeText(mContext, "Event not found.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.error_try_again, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        // One unregister call removes the receiver for both actions registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
