/*
 * Runs Facebook sign-in and exchanges the result for a backend session. fbLogin asks LoginManager
 * for public_profile and email; on success fbUserDetail fetches the Graph "me" fields, passes
 * name, email and id to socialLogin and saves the profile in the fbpre preferences. socialLogin
 * posts a JSON body to SOCIAL_LOGIN through NetworkCall with this object as callback, and
 * onSuccess stores the guest id and user data, then opens NavigationActivity. The event id and FCM
 * token are captured in the constructor and reused for every later login.
 */
package com.zenrerio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.activities.NavigationActivity;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.ObjectResPonceModel;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Constant.KeyConstant;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FbLogin implements ResponseCallback {
    private CallbackManager mCallbackManager;
    private Activity mActivity;
    NetworkCall mNetworkCall;
    private Context mContext;
    /**
     * The Graph callback fills these in; they stay null until a profile has been fetched.
     */
    private String FName, FEmail, id, gender;
    String event_id = "";
    String regId = "";
    SharedPreferences pref;
    private SharedPreferences sharedPreferences;
    SharedpreferenceUtility mSharedpreferenceUtility;

    /**
     * Reads the event id and the FCM token only once, so a value saved after construction is not
     * sent. regId is null when ah_firebase has no regId entry. The Facebook SDK must already be
     * initialised, because its application context is used here.
     */
    public FbLogin(Context context, Activity mActivity, CallbackManager mCallbackManager) {
        this.mActivity = mActivity;
        this.mCallbackManager = mCallbackManager;
        this.mContext = context;
        event_id = Util.getSharedPreferences(mContext, KeyConstant.EVENT_ID);
        pref = FacebookSdk.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);

        regId = pref.getString("regId", null);
        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);
        mNetworkCall=new NetworkCall(mContext);
    }

    // login to fb
    public void fbLogin() {
        // The result reaches the registered callback only when the hosting activity forwards
        // onActivityResult to mCallbackManager.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        fbUserDetail();
                    }

                    @Override
                    public void onCancel() {

                        Toast.makeText(mContext, "Network Check ", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(FacebookException e) {
                        // Only an authorization error with a token still present is handled, by
                        // logging out so the next attempt starts without the old token; other
                        // errors show nothing.
                        if (e instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                                Toast.makeText(mContext, "Network Check", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
    }


    // fetch the fb user detail and store it in shared preferences
    private void fbUserDetail() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        Log.v("LoginActivity Response ", response.toString());
                        try {
                            // getString throws JSONException when any of the four fields is
                            // absent, for example when email was not granted, and then neither
                            // socialLogin nor the save below runs.
                            String fToken = AccessToken.getCurrentAccessToken().getToken();
                            FName = object.getString("name");
                            FEmail = object.getString("email");
                            id = object.getString("id");
                            gender = object.getString("gender");
                            try {
                                // socialLogin only queues the request; its reply arrives later in
                                // onSuccess, and a failure while queuing is caught so the profile
                                // is still saved.
                                socialLogin(FName, FEmail, "2", id, event_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.v("Email = ", " " + FEmail);
                            // Kept in its own fbpre file, apart from MyPref; commit writes
                            // synchronously on the callback thread.
                            SharedPreferences prfs = mContext.getSharedPreferences("fbpre", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prfs.edit();
                            editor.putString("fname", FName);
                            editor.putString("Femail", FEmail);
                            editor.putString("Fid", id);
                            editor.putString("ftoken", fToken);
                            editor.putString("gender", gender);
                            editor.commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // birthday is requested but the callback does not read it.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    // call social login
    private void socialLogin(String mName, String mEmail, String mType, String mID, String mEvent_Id) {

        // login_type, device_id and user_role are fixed strings sent as written; a null regId is
        // added by Gson as JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event_id", mEvent_Id);
        jsonObject.addProperty("social_id", mID);
        jsonObject.addProperty("email", mEmail);
        jsonObject.addProperty("login_type", mType);
        jsonObject.addProperty("name", mName);
        jsonObject.addProperty("device_id", "123");
        jsonObject.addProperty("device_type", "android");
        jsonObject.addProperty("fcm_token", regId);
        jsonObject.addProperty("user_role", "3");
        mNetworkCall.jsonFormateCall(mContext,Constant.SOCIAL_LOGIN,this,jsonObject);
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        Gson gson = new GsonBuilder().create();
        ResponceModel res = gson.fromJson(Jsonobject.toString(), ResponceModel.class);

        // Login succeeds only when code is 100 and message is exactly SUCCESS, compared
        // case-sensitively; otherwise the server message is shown.
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                ObjectResPonceModel obj = res.responce;
                // The guest id goes through Util under GUEST_ID, while the whole userData object
                // is serialised back to JSON under USER_DATA in MyPref.
                String guest_id=obj.userData.id;
                Util.setSharedPreference(FacebookSdk.getApplicationContext(),KeyConstant.GUEST_ID,guest_id);
               mSharedpreferenceUtility.putString(KeyConstant.USER_DATA, gson.toJson(obj.userData));
                Intent logint = new Intent(FacebookSdk.getApplicationContext(), NavigationActivity.class);
                mContext.startActivity(logint);

            } else {
                Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(String result) {

    }
}
