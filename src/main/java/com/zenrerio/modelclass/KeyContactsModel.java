/*
 * Gson-mapped key contact, listed under keycontact_data in ObjectResPonceModel. It maps every key
 * that UserDataModel maps, plus image and discription.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class KeyContactsModel {
    @SerializedName("id")
    public String  id;
    @SerializedName("event_id")
    public String   event_id;
    @SerializedName("manager_id")
    public String     manager_id;
    @SerializedName("team_id")
    public String  team_id;
    @SerializedName("name")
    public String      name;
    @SerializedName("email")
    public String      email;
    @SerializedName("mobile")
    public String     mobile;
    @SerializedName("address")
    public String  address;
    @SerializedName("image")
    public String    image;
    /**
     * Gson matches the key discription exactly as spelled.
     */
    @SerializedName("discription")
    public String   discription;
    @SerializedName("event_relation")
    public String    event_relation;
    @SerializedName("login_type")
    public String     login_type;
    @SerializedName("about")
    public String      about;
    @SerializedName("social_id")
    public String    social_id;
    /**
     * From here down, fields are package-private. Code outside com.zenrerio.modelclass can't read
     * them, while Gson still fills them by reflection.
     */
    @SerializedName("marital_status")
    String   marital_status;
    @SerializedName("latitude")
    String   latitude;
    @SerializedName("longitude")
    String   longitude;
    @SerializedName("fcm_token")
    String    fcm_token;
    @SerializedName("device_type")
    String     device_type;
    @SerializedName("status")
    String     status;
    @SerializedName("user_role")
    String    user_role;
    @SerializedName("device_id")
    String    device_id;


}
