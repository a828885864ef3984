/*
 * Smaller envelope that reads home_data as comment records and also picks up img_url.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ObjectResPonceModel1 implements Serializable {

    @SerializedName("home_data")
    public ArrayList<Event_Comment_model> eventCommentModels;

    @SerializedName("img_url")
    public String img_url;



}
