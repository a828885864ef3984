/*
 * Gson-mapped profile entry, delivered as a list under profile_data in ObjectResPonceModel. The
 * key image fills user_image, and because the class is Serializable, it can be carried with Java
 * serialization.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Edtipersonal_info implements Serializable{
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String     name;
    @SerializedName("mobile")
    public String     mobile;
    @SerializedName("about")
    public String     about;
    @SerializedName("gender")
    public String     gender;
    @SerializedName("team_id")
    public String     team_id;
    @SerializedName("image")
    public String user_image;
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("marital_status")
    public String marital_status;

}
