/*
 * Gson-mapped gallery photo listed under gallery_data. It has Albumimage_data's keys plus
 * guest_id, and Gson skips unknown keys by default, so the same JSON object could fill either
 * class.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class All_photo_model {
    @SerializedName("id")
   public String id ;
    @SerializedName("guest_id")
   public String guest_id;
    @SerializedName("file_id")
   public String file_id;
    @SerializedName("file_name")
   public String file_name;
    @SerializedName("like_status")
    public String like_status;
    @SerializedName("event_status")
    public String event_status;
 }
