/*
 * Sends a JSON object as the request body to a URL with Ion and hands the answer to a caller's
 * callback. The five public methods share the post helper and differ only in whether the body is
 * read as a parsed JsonObject or as a raw String, and in which callback interface and methods
 * receive it. Each request ends in exactly one call: the error method with the exception's
 * message, or the success method with the result.
 */
package com.zenrerio;

import android.content.Context;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.zenrerio.interfaces.Getcomment_list;
import com.zenrerio.interfaces.InetworkResponce;
import com.zenrerio.interfaces.ResponseCallback;

/**
 * POSTs a Gson JsonObject as a JSON body with Ion; Ion answers on the main thread.
 */
public class NetworkCall {
    /**
     * Kept from the constructor, but every method uses the context passed to it instead.
     */
    Context mContext;

    public NetworkCall(Context context) {
        this.mContext = context;
    }

    /**
     * Common request builder: Ion ties the request to the given context, and setting the JSON body
     * makes it a POST.
     */
    private Builders.Any.F post(Context context, String url, JsonObject json) {
        return Ion.with(context).load(url).setJsonObjectBody(json);
    }

    // answer parsed: onSuccess(JsonObject)
    public void jsonFormateCall(Context context, String url, final ResponseCallback callback, JsonObject json) {
        // With asJsonObject, a body that is not valid JSON fails the future, so it reaches onError
        // rather than onSuccess; the message passed there may be null when the exception carries
        // none.
        post(context, url, json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) callback.onError(e.getMessage());
                else callback.onSuccess(result);
            }
        });
    }

    // answer raw: onSuccess(String)
    public void jsonFormateCall1(Context context, String url, final ResponseCallback callback, JsonObject json) {
        // asString does no parsing, so any body the server sends, JSON or not, reaches onSuccess
        // as text.
        post(context, url, json).asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                if (e != null) callback.onError(e.getMessage());
                else callback.onSuccess(result);
            }
        });
    }

    // answer parsed: onISuccess(JsonObject)
    public void jsonFormateCall2(Context context, String url, final InetworkResponce callback, JsonObject json) {
        post(context, url, json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) callback.onIError(e.getMessage());
                else callback.onISuccess(result);
            }
        });
    }

    // answer raw: onISuccess(String)
    public void jsonFormatesHOWDATA(Context context, String url, final InetworkResponce callback, JsonObject json) {
        post(context, url, json).asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                if (e != null) callback.onIError(e.getMessage());
                else callback.onISuccess(result);
            }
        });
    }

    // answer parsed: on_successlistget(JsonObject)
    public void jsonGetCommnetLIst(Context context, String url, final Getcomment_list callback, JsonObject json) {
        post(context, url, json).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) callback.onError(e.getMessage());
                else callback.on_successlistget(result);
            }
        });
    }
}
