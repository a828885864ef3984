/*
 * Gson-mapped user record, read under user_data in ObjectResPonceModel. It maps the same keys as
 * KeyContactsModel, minus image and discription.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataModel implements Serializable {
    @SerializedName("id")
    public String  id;
    /**
     * Only id is public. This and the remaining fields are package-private, so code outside
     * com.zenrerio.modelclass can't reach them, though Gson still fills them by reflection.
     */
    @SerializedName("event_id")
    String   event_id;
    @SerializedName("manager_id")
    String     manager_id;
    @SerializedName("team_id")
    String  team_id;
    @SerializedName("name")
    String      name;
    @SerializedName("email")
    String      email;
    @SerializedName("mobile")
    String     mobile;
    @SerializedName("address")
    String  address;
    @SerializedName("event_relation")
    String    event_relation;
    @SerializedName("login_type")
    String     login_type;
    @SerializedName("about")
    String      about;
    @SerializedName("social_id")
    String    social_id;
    @SerializedName("marital_status")
    String   marital_status;
    @SerializedName("latitude")
    String   latitude;
    @SerializedName("longitude")
    String   longitude;
    /**
     * fcm_token, device_type and device_id arrive as plain strings, with no checks here.
     */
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
