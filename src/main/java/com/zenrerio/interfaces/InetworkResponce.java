/*
 * Result callback that overloads onISuccess for a Gson JsonObject or a raw string response, with
 * onIError for failure messages.
 */
package com.zenrerio.interfaces;

import com.google.gson.JsonObject;

public interface InetworkResponce {

    void onISuccess(JsonObject jsonObject);

    void onISuccess(String stringResponse);

    void onIError(String mssg);

}
