/*
 * Result callback that overloads onSuccess for a string or a Gson JsonObject, so calling
 * onSuccess(null) is ambiguous and won't compile.
 */
package com.zenrerio.interfaces;

import com.google.gson.JsonObject;

public interface ResponseCallback {

    void onSuccess(String result);

    void onSuccess(JsonObject jsonObject);

    void onError(String message);

}
