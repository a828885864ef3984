package com.zenrerio.activities;

import com.zenrerio.NetworkCall;
import com.google.gson.JsonObject;

/**
 * SlideshowActivity for one album: the images come from albumimages (album "id" of the intent)
 * instead of galleryimage; layout, pager, like, download and share are SlideshowActivity's.
 */
public class SlideshowALbum_idActivity extends SlideshowActivity {

    @Override
    protected void networkCall() {

        NetworkCall mNetworkCall = new NetworkCall(mContext);
        JsonObject json = new JsonObject();
        json.addProperty("album_id", getIntent().getStringExtra("id"));
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormateCall(mContext, "https://zenrerio.example/api/users/albumimages", this, json);

    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        // the album's images arrive as albumimage_data; SlideshowActivity reads gallery_data
        JsonObject response = Jsonobject.getAsJsonObject("response");
        if (response != null) {
            response.add("gallery_data", response.get("albumimage_data"));
        }
        super.onSuccess(Jsonobject);
    }
}
