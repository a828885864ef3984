/*
 * Gson wrapper for a single like_status string, nested under likes_data in ObjectResPonceModel.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class Event_like_data {
    @SerializedName("like_status")
    public String like_status;
}
