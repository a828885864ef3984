/*
 * Gson-mapped image entry listed under albumimage_data in ObjectResPonceModel. like_status and
 * event_status stay raw strings, so any check on them is a string comparison.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class Albumimage_data {
    @SerializedName("id")
    public String id ;
    @SerializedName("file_name")
    public String file_name;
    @SerializedName("file_id")
    public String file_id;
    @SerializedName("like_status")
    public String like_status;
    @SerializedName("event_status")
    public String event_status;
}
