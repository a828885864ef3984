/*
 * Gson-mapped home timeline entry, the element type of home_data in ObjectResPonceModel. Because
 * it is Serializable, an entry can be carried through Java serialization.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Several fields are renamed: "file_name" fills bg_image, "file_id" fills image_id and "username"
 * fills name.
 */
public class Hometimeline_model implements Serializable {
    /**
     * The row's own id, separate from image_id.
     */
    @SerializedName("id")
    public String  id ;
    @SerializedName("file_id")
    public String image_id;
    @SerializedName("username")
    public String name;
    @SerializedName("image")
    public String user_image;
    @SerializedName("create_date")
    public String  date;
    @SerializedName("album_name")
    public String album_name;
    /**
     * event_status and like_status stay raw strings with no parsing here.
     */
    @SerializedName("event_status")
    public String event_status;
    @SerializedName("event_title")
    public String event_title;
    @SerializedName("file_name")
    public String bg_image;
    @SerializedName("like_status")
    public String like_status;
    @SerializedName("team_name")
    public String team_name;






}
