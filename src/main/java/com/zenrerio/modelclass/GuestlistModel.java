/*
 * Gson-mapped guest entry for guest_data lists. team_id fills teamId, and team_name and team_icon
 * arrive inline with each guest.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class GuestlistModel {
    @SerializedName("team_id")
    public String teamId;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("image")
    public String image;
    @SerializedName("team_name")
    public String team_name;
    @SerializedName("team_icon")
    public String team_icon;

}
