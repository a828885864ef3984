/*
 * Gson-mapped story together with its images, listed under stroy_data in ObjectResPonceModel. The
 * storiesImage array fills mImageData with nested ImageData entries.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryModel implements Serializable {
    @SerializedName("id")
    public String story_id;
    @SerializedName("name")
    public String story_name;
    @SerializedName("discription")
    public String story_desc;
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("event_status")
    public String event_status;
    @SerializedName("manager_id")
    public String manager_id;
    @SerializedName("storiesImage")
    public ArrayList<ImageData> mImageData;



    /**
     * Nested non-static class for one story image. The key image fills ImageName, and story_id
     * holds the id of its story.
     */
    public class ImageData implements Serializable{

        @SerializedName("id")
        public String id;
        @SerializedName("story_id")
        public String story_id;
        @SerializedName("image")
        public String ImageName;
    }


}
