// Stand-in for the Facebook SDK's com.facebook.GraphRequest: answers the "me" request on the main thread
// with the signed-in account's fields (those named in the "fields" parameter, when it is set).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers from the token's account properties, with no network request, on the main looper.
     * Names are matched against the fields list with spaces removed, e.g. "id, name" keeps id and
     * name.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                String fields = parameters.getString("fields");
                try {
                    for (String name : accessToken.account.stringPropertyNames()) {
                        if (fields == null || ("," + fields.replace(" ", "") + ",").contains("," + name + ",")) {
                            me.put(name, accessToken.account.getProperty(name));
                        }
                    }
                } catch (JSONException e) {
                    throw new FacebookException("me", e);
                }
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse(me));
                }
            }
        });
    }
}
