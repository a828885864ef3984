/*
 * Gson-mapped notification, listed under notification_data in ObjectResPonceModel. It carries
 * from_id and to_id, a username and user_image, and the image_id and file_name of the related
 * image.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification_data implements Serializable {
    @SerializedName("id")
    public String id;
    /**
     * user_action is an unparsed string; no set of allowed values is defined here.
     */
    @SerializedName("user_action")
    public String user_action;
    @SerializedName("from_id")
    public String from_id;
    @SerializedName("to_id")
    public String to_id;
    @SerializedName("message")
    public String message;
    @SerializedName("create_date")
    public String create_date;
    @SerializedName("username")
    public String username;
    @SerializedName("user_image")
    public String user_image;
    @SerializedName("image_id")
    public String image_id;
    @SerializedName("file_name")
    public String file_name;
}
