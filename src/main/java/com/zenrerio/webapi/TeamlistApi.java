/*
 * Fetches the teams of one event with a Volley JSON POST and passes either the reply object or the
 * error message to an OnServiceResponse listener. The constructor only gets the shared request
 * queue and builds a progress dialog. Nothing is sent until loadTeamList shows the dialog and
 * queues the request. The Volley listeners then report the outcome and dismiss the dialog.
 */
package com.zenrerio.webapi;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenrerio.interfaces.OnServiceResponse;
import com.zenrerio.utils.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TeamlistApi {
    private Context mContext;
    private ProgressDialog dialog;
    private RequestQueue requestQueue;
    private OnServiceResponse callback;

    String event_id="";



    public TeamlistApi(Context context, OnServiceResponse callback, String event_id) {
        this.mContext = context;
        this.callback = callback;
        this.event_id=event_id;
        requestQueue = AppController.getInstance().getRequestQueue();
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("....");
    }

    public void loadTeamList() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("event_id", event_id);
        // The body is the single event_id field serialized as a JSON object, for example
        // {"event_id":"12"}.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://events.example/api/users/teambyevent", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any reply that parses as JSON counts as success here, and checking its
                        // contents is left to the listener.
                        callback.onSuccess(response);
                        dialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error.getMessage());
                dialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;

            }
        };
        // With Volley's default of one retry and a backoff multiplier of 1, the first attempt
        // waits 30000 ms and the retry waits 60000 ms before the error listener runs.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        requestQueue.add(req);
    }

}
