/*
 * Gson-mapped comment record. It is the element type both of comments_data in ObjectResPonceModel
 * and of home_data in ObjectResPonceModel1.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class Event_Comment_model {
    @SerializedName("id")
    public String id ;
    @SerializedName("image_id")
    public String image_id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("comments")
    public String comments;
    @SerializedName("status")
    public String status;
}
