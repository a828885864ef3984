/*
 * Compile-time string constants: backend endpoint URLs, each built by appending an api/users path
 * to BASE_URL, and, in KeyConstant, the key names used for values kept in SharedPreferences.
 */
package com.zenrerio.utils;

public class Constant {

    //API
    public static final String BASE_URL = "https://backend.example/";
    /**
     * Each URL is a constant expression folded at compile time, so a change to BASE_URL reaches
     * every endpoint below only after the classes that use them are recompiled.
     */
    public static final String LOGIN_API = BASE_URL + "api/users/eventlogin";
    public static final String STORY_LIKE=BASE_URL+"api/users/storylike";
    public static final String HOME=BASE_URL+"api/users/postimagelist";
    public static final String HOME_IMAGE_unlike=BASE_URL+"api/users/UnlikesImage";
    public static final String GET_ALL_GUESTS = BASE_URL + "api/users/allguests";
    public static final String GET_TEAM_byid = BASE_URL + "api/users/teambyid";
    public static final String GET_TEAM_list = BASE_URL + "api/users/teambyevent";
    public static final String eventdetail = BASE_URL + "api/users/eventdetail";
    public static final String UPLOAD_IMAGE = BASE_URL + "api/users/uploadimage";
    /**
     * FbLogin.socialLogin posts to this URL with the Facebook profile, event id and FCM token as a
     * JSON body.
     */
    public static final String SOCIAL_LOGIN = BASE_URL + "api/users/SocialuserLogin";
    public static final String demologin = BASE_URL + "api/users/demologin";
    public static final String getProfile = BASE_URL + "api/users/getprofile";
    public static final String contactform = BASE_URL + "api/users/contactform";
    public static final String notification = BASE_URL + "api/users/notification";
    public static final String HOME_IMAGE_LIKE=BASE_URL+"api/users/likes";
    public static final String HOME_IMAGE_COMMENTS=BASE_URL+"api/users/comments";
    public static final String KEY_CONTACTS=BASE_URL+"api/users/keycontact";
    public static final String ANNOUNCEMENT=BASE_URL+"api/users/anouncementlistbyevent";
    public static final String SHOW_TRAVEL_INFO = BASE_URL + "api/users/showtravel_info";
    public static final String ADD_TRAVEL_INFO = BASE_URL + "api/users/addtravel_info";
    public static final String UPDATE_TRAVELINFO = BASE_URL + "api/users/updatetravel_info";
    public static final String EDIT_USER_PROFILE = BASE_URL + "api/users/updateguestuser";
    public static final String EVENT_SCHEDULE = BASE_URL + "api/users/eventschedule";
    public static final String ALBUM_IMAGES = BASE_URL + "api/users/albumimages";
    public static final String ALBUMLIST = BASE_URL + "api/users/albumlist";
    public static final String STORY = BASE_URL + "api/users/stories";
    public static final String All_PHOTO = BASE_URL + "api/users/galleryimage";


    // SharedPreferences
    public class KeyConstant {
        /**
         * FbLogin stores the Gson-serialised userData object from a successful social login under
         * this key, in the MyPref file of SharedpreferenceUtility.
         */
        public static final String USER_DATA = "user_data";
        public static final String BANNER_IMAGE = "banner_image";
        /**
         * Read once in the FbLogin constructor and sent as event_id in the social login body.
         */
        public static final String EVENT_ID = "event_id";
        public static final String TRAVEL_ITINERARY = "travel_itinerary";
        /**
         * FbLogin writes this key through Util.setSharedPreference with the user id returned by
         * social login.
         */
        public static final String GUEST_ID = "guest_id";
        public static final String EVENT_LIKE = "event_like";

    }
}
