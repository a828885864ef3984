/*
 * Result callback built on org.json's JSONObject; the string and JSON success methods have
 * different names, so neither call can be ambiguous.
 */
package com.zenrerio.interfaces;

import org.json.JSONObject;

public interface OnResponse {
    void onSuccess(String response);
    void onSuccessjson(JSONObject response);
    void onError(String error);
}
