/*
 * Result callback that overloads onSuccess for a raw string or an org.json JSONObject, with
 * onFailure carrying a message.
 */
package com.zenrerio.interfaces;

import org.json.JSONObject;

public interface OnServiceResponse {
    void onSuccess(String response);

    void onSuccess(JSONObject jsonObject);

    void onFailure(String msg);

}
