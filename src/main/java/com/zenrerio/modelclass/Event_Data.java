/*
 * Gson-mapped event details, reached through event_data in ObjectResPonceModel. Every value is a
 * string, including latitude, longitude and both dates. Numeric or date use therefore needs
 * parsing, and Gson leaves a field null when the response omits its key.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event_Data  implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("theme_id")
    public String theme_id;
    @SerializedName("guest_id")
    public String guest_id;
    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address ;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("start_date")
    public String start_date;
    @SerializedName("end_date")
    public String end_date;
    @SerializedName("img_url")
    public String img_url;
    @SerializedName("banner_image")
    public String banner_image;
    @SerializedName("status")
    public String status;
    @SerializedName("create_date")
    public String create_date;
    @SerializedName("modify_date")
    public String modify_date;
    @SerializedName("color")
    public String color;
    @SerializedName("color_code")
    public String color_code;
    /**
     * Holds whatever string the server sends; nothing here checks its format or uniqueness.
     */
    @SerializedName("unique_code")
    public String unique_code;
}
