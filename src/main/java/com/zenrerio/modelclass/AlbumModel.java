/*
 * Gson-mapped album record in which the JSON key id fills album_id; all values, ids included,
 * arrive as strings.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

public class AlbumModel {
    @SerializedName("id")
    public String album_id;
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("album_name")
    public String album_name;
    @SerializedName("album_image")
    public String album_image;
}
