/*
 * Gson-mapped schedule item, listed under eventschedule_data in ObjectResPonceModel. Several JSON
 * keys differ from the field names, and Gson matches only the annotation strings, so those strings
 * must equal the server's keys exactly.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class Eventschedule_Model {
    @SerializedName("id")
    public String schedule_event_id;
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("team_member")
    public String team_member;
    /**
     * The key string is tittle; changing it to match the field name would leave title null.
     */
    @SerializedName("tittle")
    public String title;
    /**
     * The key string is vanue; Gson fills venue only under that exact spelling.
     */
    @SerializedName("vanue")
    public String venue;
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("date")
    public String date;
    @SerializedName("time")
    public String time;
    /**
     * The key string is desciption; it fills desc.
     */
    @SerializedName("desciption")
    public String desc;
    @SerializedName("image")
    public String image_name;
}
