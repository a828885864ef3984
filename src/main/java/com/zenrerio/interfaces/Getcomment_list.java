/*
 * Result callback whose on_successlistget is overloaded for a Gson JsonObject or a raw string, so
 * a bare null argument won't compile; onError carries a message.
 */
package com.zenrerio.interfaces;

import com.google.gson.JsonObject;

public interface Getcomment_list {

    void on_successlistget(JsonObject jsonObject);

    void on_successlistget(String stringResponse);

    void onError(String mssg);

}
