/*
 * Maps the theme colour saved under the "color" preference to resource ids for icons and text
 * colour. Each static method stores the given context in Util.appContext, reads the colour, puts
 * one id under its own key in the shared static map and returns that same map, so results from
 * different methods accumulate and callers read the key they asked for. Colour names match without
 * regard to case; a colour outside gray, purple, blue, green and pink leaves the key at its
 * previous value, or absent, except in camera, which falls back to icon_camera.
 */
package com.zenrerio.utils;

import android.content.Context;

import com.zenrerio.R;

import java.util.HashMap;
import java.util.Map;

public class Test {
    /**
     * Read once in the constructor; it does not follow later changes to the color preference.
     */
    public String get_color;
    public String mResource1;
    public Integer mResource;
    private AppController customApplication = null;
    /**
     * One map shared by every method and caller. The returned reference is this live map, so a
     * later call with another colour changes what earlier callers hold, and concurrent calls are
     * not synchronised.
     */
    public static Map<String, Integer> map = new HashMap<String, Integer>();

    /**
     * Overwrites the static Util.appContext, which each method below also replaces on every call.
     */
    public Test(Context context) {
        Util.appContext = context;
        get_color = Util.getSharedPreferences(Util.appContext, "color");
    }

    /**
     * Sets only the like key and never removes keys set by other methods, so the returned map may
     * also hold home, camera and other entries.
     */
    public static Map<String, Integer> like_b_blue(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Example: a stored value of "Gray" matches here and selects heart_b_32, while purple,
        // green, blue and pink all select heart_32.
        if (color.equalsIgnoreCase("gray")) {
            map.put("like", R.mipmap.heart_b_32);

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("like", R.mipmap.heart_32);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("like", R.mipmap.heart_32);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("like", R.mipmap.heart_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("like", R.mipmap.heart_32);

        }
        return map;
    }

    public static Map<String, Integer> unlike_b_blue(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");
        // All five colours store the same heart_new_b_32 id, so only an unknown colour changes the
        // outcome, by leaving unlike untouched.
        if (color.equalsIgnoreCase("gray")) {
            map.put("unlike", R.mipmap.heart_new_b_32);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("unlike", R.mipmap.heart_new_b_32);

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("unlike", R.mipmap.heart_new_b_32);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("unlike", R.mipmap.heart_new_b_32);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("unlike", R.mipmap.heart_new_b_32);
        }

        return map;
    }

    public static Map<String, Integer> homelike(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");
        // gray, purple and blue map to home_new_b_32; green and pink map to home_new_32.
        if (color.equalsIgnoreCase("gray")) {
            map.put("home", R.mipmap.home_new_b_32);
        } else if (color.equalsIgnoreCase("purple")) {
            map.put("home", R.mipmap.home_new_b_32);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("home", R.mipmap.home_new_b_32);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("home", R.mipmap.home_new_32);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("home", R.mipmap.home_new_32);
        }

        return map;
    }

    public static Map<String, Integer> guest_list(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Only green gets guest_new_32; the other four colours share guestlist_new_b_32.
        if (color.equalsIgnoreCase("gray")) {
            map.put("glist", R.mipmap.guestlist_new_b_32);
        } else if (color.equalsIgnoreCase("purple")) {
            map.put("glist", R.mipmap.guestlist_new_b_32);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("glist", R.mipmap.guestlist_new_b_32);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("glist", R.mipmap.guest_new_32);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("glist", R.mipmap.guestlist_new_b_32);
        }
        return map;
    }

    public static Map<String, Integer> gallery_change (Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Green alone maps to gallery_new_32.
        if (color.equalsIgnoreCase("gray")) {
            map.put("gallery", R.mipmap.gallery_new_b_32);
        } else if (color.equalsIgnoreCase("purple")) {
            map.put("gallery", R.mipmap.gallery_new_b_32);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("gallery", R.mipmap.gallery_new_b_32);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("gallery", R.mipmap.gallery_new_32);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("gallery", R.mipmap.gallery_new_b_32);
        }
        return map;
    }

    public static Map<String, Integer> story(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Green alone maps to book_32; the rest use book_b_32.
        if (color.equalsIgnoreCase("gray")) {
            map.put("story",R.mipmap.book_b_32);
        } else if (color.equalsIgnoreCase("purple")) {
            map.put("story",R.mipmap.book_b_32);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("story",R.mipmap.book_b_32);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("story",R.mipmap.book_32);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("story",R.mipmap.book_b_32);
        }
        return map;
    }

    /**
     * Unlike the other methods, this one updates camera for any non-null colour.
     */
    public static Map<String, Integer>camera(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");
        // The first equalsIgnoreCase runs before any color != null test, so a null colour throws
        // here and the catch returns the map with camera unchanged.
        try {

            if (color.equalsIgnoreCase("gray") && color != null) {

                map.put("camera", R.mipmap.camra_b);
            } else if (color.equalsIgnoreCase("purple") && color != null) {
                map.put("camera", R.mipmap.camra_b);
            } else if (color.equalsIgnoreCase("blue") && color != null) {
                map.put("camera", R.mipmap.camra_b);
            } else if (color.equalsIgnoreCase("green") && color != null) {
                map.put("camera", R.mipmap.icon_camera);
            } else if (color.equalsIgnoreCase("pink") && color != null) {
                map.put("camera", R.mipmap.camra_b);
            } else {
                // Any other non-null colour falls back to icon_camera, the same id green gets.
                map.put("camera", R.mipmap.icon_camera);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return map;
    }

    public static Map<String, Integer> flight(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Here blue is the one colour mapped to air_24, and the other four use flight_b_24. There
        // is no catch, so a null colour throws to the caller.
        if (color.equalsIgnoreCase("gray") && color != null) {

            map.put("flight", R.mipmap.flight_b_24);
        } else if (color.equalsIgnoreCase("purple") && color != null) {
            map.put("flight", R.mipmap.flight_b_24);
        } else if (color.equalsIgnoreCase("blue") && color != null) {
            map.put("flight", R.mipmap.air_24);
        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("flight", R.mipmap.flight_b_24);
        } else if (color.equalsIgnoreCase("pink") && color != null) {
            map.put("flight", R.mipmap.flight_b_24);
        }
        return map;
    }

    public static Map<String, Integer> textcolor(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Stores R.color ids, not drawables, one per theme colour, so callers resolve this entry
        // as a colour resource.
        if (color.equalsIgnoreCase("gray") && color != null) {
            map.put("text", R.color.gray);
        } else if (color.equalsIgnoreCase("purple") && color != null) {
            map.put("text", R.color.purple);
        } else if (color.equalsIgnoreCase("blue") && color != null) {
            map.put("text", R.color.blue);
        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("text", R.color.green_theme);
        } else if (color.equalsIgnoreCase("pink") && color != null) {
            map.put("text", R.color.pink);
        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("text", R.color.green_theme);
        }
        return map;
    }


    public static Map<String, Integer> tab_gal_album(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");


        // Green alone maps to album_24.
        if (color.equalsIgnoreCase("gray")) {
            map.put("tab_gal_album", R.mipmap.album_b_24);
        } else if (color.equalsIgnoreCase("purple")) {
            map.put("tab_gal_album", R.mipmap.album_b_24);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("tab_gal_album", R.mipmap.album_b_24);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("tab_gal_album", R.mipmap.album_24);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("tab_gal_album", R.mipmap.album_b_24);
        }
        return map;
    }

    public static Map<String, Integer> tab_gal_allphoto(Context context) {
        Util.appContext = context;
        String color = Util.getSharedPreferences(Util.appContext, "color");

        // Green alone maps to photo_24; the rest use photo_b_24.
        if (color.equalsIgnoreCase("gray")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_b_24);
        } else if (color.equalsIgnoreCase("purple")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_b_24);
        } else if (color.equalsIgnoreCase("blue")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_b_24);
        } else if (color.equalsIgnoreCase("green")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_24);
        } else if (color.equalsIgnoreCase("pink")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_b_24);
        }
        return map;
    }
}
