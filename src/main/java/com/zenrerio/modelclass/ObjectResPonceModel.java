/*
 * Single envelope that Gson fills from backend responses, with each field keyed to one top-level
 * JSON key. A key absent from a response leaves its field null, while an empty JSON array gives an
 * empty list, so a null list and an empty list mean different things.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ObjectResPonceModel implements Serializable {
    /**
     * The key error_label fills error_lable, and success_lables is matched under that exact
     * spelling.
     */
    @SerializedName("error_label")
    public String error_lable;
    @SerializedName("success_lables")
    public String  success_lables;
    @SerializedName("likes_data")
    public Event_like_data likes;
    @SerializedName("user_data")
    public UserDataModel userData;
    @SerializedName("eventschedule_data")
    public ArrayList<Eventschedule_Model> event_schedule_model;
    @SerializedName("keycontact_data")
    public ArrayList<KeyContactsModel> keyContacts_list;
    @SerializedName("post_data")
    public ArrayList<Annoucement_Model> announcement_list;
    @SerializedName("comments_data")
    public ArrayList<Event_Comment_model> commentList;
    @SerializedName("travel_data")
    public TravelDataModel travel_data;
    @SerializedName("profile_data")
    public ArrayList<Edtipersonal_info> infos;
    @SerializedName("album_data")
    public ArrayList<AlbumModel> albumList;
    @SerializedName("albumimage_data")
    public ArrayList<Albumimage_data> albumImageById_List;
    @SerializedName("guest_data")
    public ArrayList<GuestlistModel> guestList;
    @SerializedName("gallery_data")
    public ArrayList<All_photo_model> all_photo_list;
    /**
     * home_data here yields Hometimeline_model entries, whereas ObjectResPonceModel1 reads the
     * same key as Event_Comment_model, so the envelope class chosen decides the element type.
     */
    @SerializedName("home_data")
    public ArrayList<Hometimeline_model> homeList;
    @SerializedName("notification_data")
    public ArrayList<Notification_data> notificationDatas;
    /**
     * Gson matches the key stroy_data exactly, so the annotation must keep that spelling.
     */
    @SerializedName("stroy_data")
    public ArrayList<StoryModel> storyList;
    @SerializedName("img_url")
    public String img_url;
    /**
     * Two message keys: error fills msg and message fills msg_travel; the fields can be renamed,
     * but the annotation strings must stay.
     */
    @SerializedName("error")
    public String   msg;
    @SerializedName("message")
    public String   msg_travel;
    @SerializedName("event_data")
    public Event_Data event_data;
    @SerializedName("like_status")
    public String like_status;

}
