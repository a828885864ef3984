/*
 * Gson-mapped announcement listed under post_data in ObjectResPonceModel. The key description
 * fills desc, while date, time and create_date stay unparsed strings, so any date logic must parse
 * them and handle null when a key is absent.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class Annoucement_Model {
    @SerializedName("id")
    public String id;
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("manager_id")
    public String manager_id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String desc;
    @SerializedName("date")
    public String date;
    @SerializedName("time")
    public String time;
    @SerializedName("create_date")
    public String create_date;
    @SerializedName("image")
    public String image;


}
