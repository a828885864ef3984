/*
 * Turns the theme color stored under the "color" shared preference into Android resource IDs for
 * icons, one text color and one style. Every lookup method reads that preference again through
 * Util.getSharedPreferences and compares it, ignoring case, with gray, purple, blue, green and
 * pink. It puts the matching resource ID under its own fixed key in the one shared map field and
 * returns that same map. Calls therefore add up: a screen can run several lookups on one instance
 * and then read each key from the returned map. The methods that take a Context first store it in
 * appContext, and the no-argument ones use whichever appContext was stored last.
 */
package com.zenrerio.utils;

import android.content.Context;

import com.zenrerio.R;

import java.util.HashMap;
import java.util.Map;

public class Themeicon {
    private AppController customApplication = null;
    /**
     * Theme color read once in the constructor. The lookup methods read the preference again on
     * each call, so a color change made after construction still reaches them.
     */
    public String get_color;
    /**
     * Context handed to Util.getSharedPreferences. The constructor sets it and the Context-taking
     * lookups replace it. The no-argument lookups, from call_icon on, depend on it already holding
     * a usable context.
     */
    public Context appContext;
    public Integer mResource;
    /**
     * Shared result map. Each lookup writes one key and returns this same instance, not a copy, so
     * entries from earlier calls stay and a caller holding the map sees later writes. The values
     * are not all the same kind: most are R.mipmap drawable IDs, but "text" holds an R.color ID
     * and "style" an R.style ID. It is a plain HashMap, so one instance should be filled from one
     * thread at a time.
     */
    public  Map<String, Integer> map = new HashMap<>();
    public String mResource1;


    /**
     * Stores the context and keeps a copy of the color preference. The map starts empty and only
     * the lookup calls fill it.
     */
    public  Themeicon(Context con) {
        appContext=con;
        get_color = Util.getSharedPreferences(appContext, "color");
    }
    /**
     * Sets the "like" key to the heart icon for the stored theme color. unlike_b_blue uses
     * "unlike", so both can live in the shared map at the same time.
     */
    public Map<String, Integer> like_b_blue(Context cont) {

        // Replacing appContext here also changes the context that later no-argument lookups such
        // as call_icon will read through.
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        // The gray branch returns at once, and every other branch falls through to the same return
        // below, so the result is the same either way. For a stored "Blue", equalsIgnoreCase
        // matches the blue branch and "like" becomes R.mipmap.heart_b_32.
        if (color.equalsIgnoreCase("gray")) {
            map.put("like", R.mipmap.heart_gray_32);
            return map;

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("like", R.mipmap.heart_p_32);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("like", R.mipmap.heart_32);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("like", R.mipmap.heart_b_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("like", R.mipmap.heart_pink_32);

        }
        // When the color is none of the five names, "like" is not written. The map then keeps any
        // earlier "like" value or lacks the key, map.get("like") returns null, and unboxing that
        // to int throws NullPointerException.
        return map;
    }
    /**
     * Companion to like_b_blue. It fills "unlike" with the outlined heart variant for the same
     * color.
     */
    public Map<String, Integer> unlike_b_blue(Context cont) {

        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        // For a stored "PINK", only the pink branch matches and "unlike" becomes
        // R.mipmap.heart_new_pink_32. Any "like" entry left by like_b_blue stays in place.
        if (color.equalsIgnoreCase("gray")) {
            map.put("unlike", R.mipmap.heart_new_g_32);
            return map;

        } else if (color.equalsIgnoreCase("green")) {
            map.put("unlike", R.mipmap.heart_new_32);

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("unlike", R.mipmap.heart_new_p_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("unlike", R.mipmap.heart_new_pink_32);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("unlike", R.mipmap.heart_new_b_32);

        }
        return map;
    }
    /**
     * Writes the "home" key. With an unrecognised color the key keeps its previous value or stays
     * absent, as in every lookup here that has no else branch.
     */
    public Map<String, Integer> homelike(Context cont) {

        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("home", R.mipmap.home_g_32);
            return map;

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("home", R.mipmap.home_new_p_32);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("home", R.mipmap.home_new_b_32);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("home", R.mipmap.home_new_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("home", R.mipmap.home_new_pink_32);

        }
        return map;
    }
    /**
     * Writes the "glist" key, which differs from the method name. If the preference read gives
     * null, the first equalsIgnoreCase call throws NullPointerException out of this method.
     */
    public Map<String, Integer> guest_list (Context cont) {

        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("glist", R.mipmap.guestlist_g_32);
            return map;

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("glist", R.mipmap.guestlist_new_p_32);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("glist", R.mipmap.guestlist_new_b_32);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("glist", R.mipmap.guestlist_new_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("glist", R.mipmap.guestlist_new_pink_32);

        }
        return map;
    }
    /**
     * Writes the "gallery" key, which is separate from the "icon_gallery_b" key set by
     * icon_gallery_b, so both can sit in the map together.
     */
    public Map<String, Integer> gallery_change (Context cont) {

        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("gallery", R.mipmap.gallery_g_32);
            return map;

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("gallery", R.mipmap.gallery_new_p_32);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("gallery", R.mipmap.gallery_new_b_32);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("gallery", R.mipmap.gallery_new_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("gallery", R.mipmap.gallery_new_pink_32);

        }
        return map;
    }
    /**
     * Writes the "story" key. Gray returns early as in the methods above, and the other four
     * colors fall through to the shared return.
     */
    public Map<String, Integer> story (Context cont) {

        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("story", R.mipmap.book_g_32);
            return map;

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("story", R.mipmap.book_p_24);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("story", R.mipmap.book_b_32);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("story", R.mipmap.book_32);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("story", R.mipmap.book_pink_32);

        }
        return map;
    }
    /**
     * Writes the "camera" key. For any non-null color it always writes something: a color outside
     * the five names reaches the else branch and stores R.mipmap.icon_camera.
     */
    public Map<String, Integer> camera(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");
        try{

            // With a null color, color.equalsIgnoreCase throws NullPointerException here. The
            // catch below prints the trace, and the map comes back without a new "camera" entry
            // from this call.
            if(color.equalsIgnoreCase("gray") && color!=null) {
                map.put("camera", R.mipmap.camra_g);
            } else if(color.equalsIgnoreCase("purple") && color!=null) {
                map.put("camera", R.mipmap.camra_p);
            } else if(color.equalsIgnoreCase("blue") && color!=null) {
                map.put("camera", R.mipmap.camra_b);
            } else if(color.equalsIgnoreCase("green") && color!=null) {
                map.put("camera", R.mipmap.camra_green);
            } else if(color.equalsIgnoreCase("pink") && color!=null) {
                map.put("camera", R.mipmap.camra_pink);
            } else {
                map.put("camera", R.mipmap.icon_camera);
            }


        }catch(NullPointerException ex){

            ex.printStackTrace();
        }

        return map;
    }
    /**
     * Writes the "flight" key, and the green theme stores R.mipmap.air_24. There is no else
     * branch, so unmatched colors leave the key untouched. Unlike camera, a null color is not
     * caught here, so the NullPointerException leaves the method.
     */
    public Map<String, Integer> flight(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");
        if (color.equalsIgnoreCase("gray") && color != null) {
            map.put("flight", R.mipmap.flight_g_24);
        } else if (color.equalsIgnoreCase("purple") && color != null) {
            map.put("flight", R.mipmap.flight_p_24);
        } else if (color.equalsIgnoreCase("blue") && color != null) {
            map.put("flight", R.mipmap.flight_b_24);
        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("flight", R.mipmap.air_24);
        } else if (color.equalsIgnoreCase("pink") && color != null) {
                map.put("flight", R.mipmap.flight_pink_24);

            }
            return map;
        }
    /**
     * Writes the "bus" key, with one resource for each of the five names and nothing for any other
     * value. For example, a stored "green" selects R.mipmap.bus_24.
     */
    public Map<String, Integer> bus(Context cont) {
        this.appContext = cont;

        String color = Util.getSharedPreferences(appContext, "color");

        if (color.equalsIgnoreCase("gray") && color != null) {
            map.put("bus", R.mipmap.bus_g24);
        } else if (color.equalsIgnoreCase("purple") && color != null) {
            map.put("bus", R.mipmap.bus_24_pur);
        } else if (color.equalsIgnoreCase("blue") && color != null) {
            map.put("bus", R.mipmap.bus_24b);
        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("bus", R.mipmap.bus_24);
        } else if (color.equalsIgnoreCase("pink") && color != null) {
            map.put("bus", R.mipmap.bus_pink_24);

        }
        return map;
    }

    /**
     * Writes the "train" key. Calling train and then car on one instance leaves both "train" and
     * "car" in the returned map, because each lookup adds to the one shared map.
     */
    public Map<String, Integer> train(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");
        if (color.equalsIgnoreCase("gray") && color != null) {
            map.put("train", R.mipmap.train_g_24);
        } else if (color.equalsIgnoreCase("purple") && color != null) {
            map.put("train", R.mipmap.train_p_24);
        } else if (color.equalsIgnoreCase("blue") && color != null) {
            map.put("train", R.mipmap.train_b_24);
        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("train", R.mipmap.train_24);
        } else if (color.equalsIgnoreCase("pink") && color != null) {
            map.put("train", R.mipmap.train_pink_24);

        }
            return map;
    }

    /**
     * Writes the "car" key. A stored "Purple" matches without regard to case and selects
     * R.mipmap.car_24_pur.
     */
    public Map<String, Integer> car(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");
        if (color.equalsIgnoreCase("gray") && color != null) {
            map.put("car", R.mipmap.car_24g);
        } else if (color.equalsIgnoreCase("purple") && color != null) {
            map.put("car", R.mipmap.car_24_pur);
        } else if (color.equalsIgnoreCase("blue") && color != null) {
            map.put("car", R.mipmap.car_24b);

        } else if (color.equalsIgnoreCase("green") && color != null) {
            map.put("car", R.mipmap.car_24);

        } else if (color.equalsIgnoreCase("pink") && color != null) {
            map.put("car", R.mipmap.car_pink_24);

        }
        return map;
    }


    /**
     * Writes the "text" key with an R.color resource ID, not a resolved color value. It has to be
     * resolved through the resources before it can be used as an ARGB color.
     */
    public Map<String, Integer> textcolor(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");
        // It is the only lookup that tests for null before comparing. A null color skips every
        // branch and returns the map unchanged, with no exception.
        if (color != null) {
                if (color.equalsIgnoreCase("gray"))
                    map.put("text",R.color.gray);
                else if (color.equalsIgnoreCase("purple"))
                    map.put("text",R.color.purple);
                else if (color.equalsIgnoreCase("blue"))
                    map.put("text",R.color.blue);
                else if (color.equalsIgnoreCase("green"))
                    map.put("text",R.color.appcolor);
                else if (color.equalsIgnoreCase("pink"))
                    map.put("text", R.color.pink);

            }
            return map;
    }
    /**
     * Writes the "tab_gal_album" key. Gray does not return early here, but every branch falls
     * through to the same return, so the result follows the same pattern.
     */
    public Map<String, Integer> tab_gal_album(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("tab_gal_album", R.mipmap.album_g_24);

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("tab_gal_album", R.mipmap.album_p_24);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("tab_gal_album", R.mipmap.album_b_24);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("tab_gal_album", R.mipmap.album_24);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("tab_gal_album", R.mipmap.album_pnk_24);

        }
        return map;
    }
    /**
     * Writes the "tab_gal_allphoto" key. For "gray" it stores R.mipmap.photo_24_g_new, and an
     * unmatched color leaves the key as it was.
     */
    public Map<String, Integer> tab_gal_allphoto(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_24_g_new);

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_p_24);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_b_24);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_24);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("tab_gal_allphoto", R.mipmap.photo_pink_24);

        }
        return map;
    }
    /**
     * Writes the "style" key with an R.style ID rather than a drawable. Green maps to
     * R.style.TextAppearance44 and gray to R.style.White, so a caller must treat this entry as a
     * style resource.
     */
    public Map<String, Integer> style(Context cont) {
        this.appContext = cont;
        String color = Util.getSharedPreferences(appContext, "color");


        if (color.equalsIgnoreCase("gray")) {
            map.put("style", R.style.White);

        } else if (color.equalsIgnoreCase("purple")) {
            map.put("style", R.style.Purple);

        } else if (color.equalsIgnoreCase("blue")) {
            map.put("style", R.style.Blue);

        } else if (color.equalsIgnoreCase("green")) {
            map.put("style", R.style.TextAppearance44);

        } else if (color.equalsIgnoreCase("pink")) {
            map.put("style", R.style.Pink);

        }
        return map;
    }
    /**
     * Writes the "user_image" key, which differs from the method name, so callers must read
     * map.get("user_image"). This is the last lookup that takes a Context, and every method after
     * it relies on appContext from the constructor or an earlier call.
     */
    public Map<String, Integer> user_icon(Context cont) {

        this.appContext = cont;
        String user_image = Util.getSharedPreferences(appContext, "color");


        if (user_image.equalsIgnoreCase("gray")) {
            map.put("user_image", R.mipmap.user_g_24);

        } else if (user_image.equalsIgnoreCase("purple")) {
            map.put("user_image", R.mipmap.user_p_24);


        } else if (user_image.equalsIgnoreCase("blue")) {
            map.put("user_image", R.mipmap.user_b_24);

        } else if (user_image.equalsIgnoreCase("green")) {
            map.put("user_image", R.mipmap.user_24);

        } else if (user_image.equalsIgnoreCase("pink")) {
            map.put("user_image", R.mipmap.user_pink_24);

        }
        return map;
    }
    /**
     * Writes the "call_icon" key using the stored appContext. Because it takes no Context, its
     * result follows whichever context the constructor or a Context-taking lookup stored last.
     */
    public Map<String, Integer> call_icon() {
        String phone_change = Util.getSharedPreferences(appContext, "color");


        if (phone_change.equalsIgnoreCase("gray")) {
            map.put("call_icon", R.mipmap.phone_g_new24);


        } else if (phone_change.equalsIgnoreCase("purple")) {
            map.put("call_icon", R.mipmap.phone_p_new24);


        } else if (phone_change.equalsIgnoreCase("blue")) {
            map.put("call_icon", R.mipmap.phone_b_new24);


        } else if (phone_change.equalsIgnoreCase("green")) {
            map.put("call_icon", R.mipmap.phone_24);

        } else if (phone_change.equalsIgnoreCase("pink")) {
            map.put("call_icon", R.mipmap.phone_pink_new24);

        }
        return map;
    }



    /**
     * Writes the "calender_icon" key, spelled the same as the method, so callers must use that
     * spelling with map.get.
     */
    public Map<String, Integer> calender_icon() {

        String calender_change = Util.getSharedPreferences(appContext, "color");


        if (calender_change.equalsIgnoreCase("gray")) {
            map.put("calender_icon", R.mipmap.calender_g_72);


        } else if (calender_change.equalsIgnoreCase("purple")) {
            map.put("calender_icon", R.mipmap.calender_p_72);

        } else if (calender_change.equalsIgnoreCase("blue")) {
            map.put("calender_icon", R.mipmap.calender_b_72);


        } else if (calender_change.equalsIgnoreCase("green")) {
            map.put("calender_icon", R.mipmap.calender_72);


        } else if (calender_change.equalsIgnoreCase("pink")) {
            map.put("calender_icon", R.mipmap.calender_pink_72);

        }
        return map;
    }

    /**
     * Writes the "map_icon" key into the field named map. The key text has nothing to do with that
     * field, which holds every entry.
     */
    public Map<String, Integer> map_icon() {
        String map_change = Util.getSharedPreferences(appContext, "color");


        if (map_change.equalsIgnoreCase("gray")) {
            map.put("map_icon", R.mipmap.map_g_24);


        } else if (map_change.equalsIgnoreCase("purple")) {
            map.put("map_icon", R.mipmap.map_p_24);


        } else if (map_change.equalsIgnoreCase("blue")) {
            map.put("map_icon", R.mipmap.map_b_24);


        } else if (map_change.equalsIgnoreCase("green")) {
            map.put("map_icon", R.mipmap.map_24);


        } else if (map_change.equalsIgnoreCase("pink")) {
            map.put("map_icon", R.mipmap.map_pink_24);

        }
        return map;
    }

    /*......clock icon ........*/
    public Map<String, Integer> clock_icon() {

        // Writes the "clock_icon" key. Like the other no-argument lookups, it needs appContext
        // set, which the constructor does with whatever context it was given.
        String clock_change = Util.getSharedPreferences(appContext, "color");


        if (clock_change.equalsIgnoreCase("gray")) {
            map.put("clock_icon", R.mipmap.schedule_time_g_24);


        } else if (clock_change.equalsIgnoreCase("purple")) {
            map.put("clock_icon", R.mipmap.schedule_time_p_24);


        } else if (clock_change.equalsIgnoreCase("blue")) {
            map.put("clock_icon", R.mipmap.schedule_time_b_24);


        } else if (clock_change.equalsIgnoreCase("green")) {
            map.put("clock_icon", R.mipmap.schedule_time_24);


        } else if (clock_change.equalsIgnoreCase("pink")) {
            map.put("clock_icon", R.mipmap.schedule_time_pink_24);

        }
        return map;
    }

    public Map<String, Integer> locatin_icon() {
        // Writes the "locatin_icon" key, spelled the same as the method, so a lookup with any
        // other spelling returns null.
        String add_change = Util.getSharedPreferences(appContext, "color");


        if (add_change.equalsIgnoreCase("gray")) {
            map.put("locatin_icon", R.mipmap.address_g_24);


        } else if (add_change.equalsIgnoreCase("purple")) {
            map.put("locatin_icon", R.mipmap.address_p_24);


        } else if (add_change.equalsIgnoreCase("blue")) {
            map.put("locatin_icon", R.mipmap.address_b_24);


        } else if (add_change.equalsIgnoreCase("green")) {
            map.put("locatin_icon", R.mipmap.address_g_24);


        } else if (add_change.equalsIgnoreCase("pink")) {
            map.put("locatin_icon", R.mipmap.address_pink_24);

        }
        return map;
    }
    public Map<String, Integer> pencil() {
        // Writes the "pencil" key. For "green" the stored resource is R.mipmap.pen_24, while the
        // other four colors use pencil_ resources.
        String pencilclr_change = Util.getSharedPreferences(appContext, "color");


        if (pencilclr_change.equalsIgnoreCase("gray")) {
            map.put("pencil", R.mipmap.pencil_24);


        } else if (pencilclr_change.equalsIgnoreCase("purple")) {
            map.put("pencil", R.mipmap.pencil_24_pur);


        } else if (pencilclr_change.equalsIgnoreCase("blue")) {
            map.put("pencil", R.mipmap.pencil_24b);


        } else if (pencilclr_change.equalsIgnoreCase("green")) {
            map.put("pencil", R.mipmap.pen_24);


        } else if (pencilclr_change.equalsIgnoreCase("pink")) {
            map.put("pencil", R.mipmap.pencil_pink_24);

        }
        return map;
    }

    public Map<String, Integer> contact() {
        // Writes the "contact" key. Its resources are separate from the ones call_icon stores
        // under "call_icon", so both keys can be present together.
        String contact_change = Util.getSharedPreferences(appContext, "color");


        if (contact_change.equalsIgnoreCase("gray")) {
            map.put("contact", R.mipmap.phone_g_24);


        } else if (contact_change.equalsIgnoreCase("purple")) {
            map.put("contact", R.mipmap.phone_p_24);


        } else if (contact_change.equalsIgnoreCase("blue")) {
            map.put("contact", R.mipmap.phone_b_24);


        } else if (contact_change.equalsIgnoreCase("green")) {
            map.put("contact", R.mipmap.phone_24k);


        } else if (contact_change.equalsIgnoreCase("pink")) {
            map.put("contact", R.mipmap.phone_pink_24);

        }
        return map;
    }
    /*......... filter clicked icon ..............*/

    public Map<String, Integer> single_clk() {

        // Writes the "single_clk" key. singal_unclk writes its counterpart under a different key,
        // so calling both gives a caller the two images for one filter.
        String single_change = Util.getSharedPreferences(appContext, "color");


        if (single_change.equalsIgnoreCase("gray")) {
            map.put("single_clk", R.mipmap.single_g_blue);


        } else if (single_change.equalsIgnoreCase("purple")) {
            map.put("single_clk", R.mipmap.single_purple);


        } else if (single_change.equalsIgnoreCase("blue")) {
            map.put("single_clk", R.mipmap.single_blue);


        } else if (single_change.equalsIgnoreCase("green")) {
            map.put("single_clk",R.mipmap.single);


        } else if (single_change.equalsIgnoreCase("pink")) {
            map.put("single_clk",R.mipmap.single_pink);

        }
        return map;
    }

    /*.......... filter unclicked icon ...........*/
    public Map<String, Integer> singal_unclk() {

        // Writes the "singal_unclk" key, spelled the same as the method. For example, a stored
        // "blue" selects R.mipmap.single_blue_new.
        String unche_icon = Util.getSharedPreferences(appContext, "color");


        if (unche_icon.equalsIgnoreCase("gray")) {
            map.put("singal_unclk", R.mipmap.single_g_blue_new);


        } else if (unche_icon.equalsIgnoreCase("purple")) {
            map.put("singal_unclk", R.mipmap.single_purple_new);


        } else if (unche_icon.equalsIgnoreCase("blue")) {
            map.put("singal_unclk", R.mipmap.single_blue_new);


        } else if (unche_icon.equalsIgnoreCase("green")) {
            map.put("singal_unclk", R.mipmap.single_new);


        } else if (unche_icon.equalsIgnoreCase("pink")) {
            map.put("singal_unclk", R.mipmap.single_new_pink);


        }
        return map;
    }

    /*.... filter married clicked.......*/
    public Map<String, Integer> merried_clk() {

        // Writes the "merried_clk" key. This key and "marride_uclk" are spelled differently from
        // each other, so each must be read with its own spelling.
        String mereg_icon = Util.getSharedPreferences(appContext, "color");


        if (mereg_icon.equalsIgnoreCase("gray")) {
            map.put("merried_clk", R.mipmap.married_g_blue);


        } else if (mereg_icon.equalsIgnoreCase("purple")) {
            map.put("merried_clk", R.mipmap.married_purple);


        } else if (mereg_icon.equalsIgnoreCase("blue")) {
            map.put("merried_clk", R.mipmap.married_blue);


        } else if (mereg_icon.equalsIgnoreCase("green")) {
            map.put("merried_clk", R.mipmap.married);
        } else if (mereg_icon.equalsIgnoreCase("pink")) {
            map.put("merried_clk", R.mipmap.married_new_pink);

        }
        return map;

    }

    /* unclick merriedicon*/


    public Map<String, Integer> marride_uclk () {

        // Writes the "marride_uclk" key. An unmatched color leaves any earlier "marride_uclk"
        // entry as it was, so the map can still show an icon from a previous theme.
        String mereg_unicon = Util.getSharedPreferences(appContext, "color");


        if (mereg_unicon.equalsIgnoreCase("gray")) {
            map.put("marride_uclk", R.mipmap.married_g_blue_new);


        } else if (mereg_unicon.equalsIgnoreCase("purple")) {
            map.put("marride_uclk", R.mipmap.married_purple_new);


        } else if (mereg_unicon.equalsIgnoreCase("blue")) {
            map.put("marride_uclk", R.mipmap.married_blue_new);


        } else if (mereg_unicon.equalsIgnoreCase("green")) {
            map.put("marride_uclk", R.mipmap.married_new);


        } else if (mereg_unicon.equalsIgnoreCase("pink")) {
            map.put("marride_uclk", R.mipmap.married_pink);


        }
        return map;
    }
    /*...................call ...............*/
    public Map<String, Integer> call_b() {

        // Writes the "call_b" key, which is distinct from the "call_icon" and "contact" keys, so
        // all three can be held in the map at once.
        String call_change = Util.getSharedPreferences(appContext, "color");


        if (call_change.equalsIgnoreCase("gray")) {
            map.put("call_b", R.mipmap.call_g_24);


        } else if (call_change.equalsIgnoreCase("purple")) {
            map.put("call_b", R.mipmap.call_p_24);


        } else if (call_change.equalsIgnoreCase("blue")) {
            map.put("call_b", R.mipmap.call_b_24);


        } else if (call_change.equalsIgnoreCase("green")) {
            map.put("call_b", R.mipmap.call_24);


        } else if (call_change.equalsIgnoreCase("pink")) {
            map.put("call_b", R.mipmap.call_pink_24);

        }
        return map;
    }
    /*.............mail ...........*/

    public Map<String, Integer> mail_b() {

        // Writes the "mail_b" key. For "pink" it stores R.mipmap.mail_pnk_24, and for "green"
        // R.mipmap.mail_24.
        String mail_clr = Util.getSharedPreferences(appContext, "color");


        if (mail_clr.equalsIgnoreCase("gray")) {
            map.put("mail_b", R.mipmap.mail_g_24);


        } else if (mail_clr.equalsIgnoreCase("purple")) {
            map.put("mail_b", R.mipmap.mail_p_24);


        } else if (mail_clr.equalsIgnoreCase("blue")) {
            map.put("mail_b", R.mipmap.mail_b_24);


        } else if (mail_clr.equalsIgnoreCase("green")) {
            map.put("mail_b", R.mipmap.mail_24);


        } else if (mail_clr.equalsIgnoreCase("pink")) {
            map.put("mail_b", R.mipmap.mail_pnk_24);

        }
        return map;
    }

    public Map<String, Integer> down_24() {

        // Writes the "down_24" key. The key is only a string: it matches the name of
        // R.mipmap.down_24, but that resource is the value just for green.
        String down_clr = Util.getSharedPreferences(appContext, "color");


        if (down_clr.equalsIgnoreCase("gray")) {
            map.put("down_24", R.mipmap.down_g_24);


        } else if (down_clr.equalsIgnoreCase("purple")) {
            map.put("down_24", R.mipmap.down_p_24);


        } else if (down_clr.equalsIgnoreCase("blue")) {
            map.put("down_24", R.mipmap.down_b_24);


        } else if (down_clr.equalsIgnoreCase("green")) {
            map.put("down_24", R.mipmap.down_24);


        } else if (down_clr.equalsIgnoreCase("pink")) {
            map.put("down_24", R.mipmap.down_pink_24);

        }
        return map;
    }


    public Map<String, Integer> share_24() {

        // Writes the "share_24" key. As with down_24, the key text matches the green resource
        // name, while the other four colors store their own share_ resources.
        String share_clr = Util.getSharedPreferences(appContext, "color");


        if (share_clr.equalsIgnoreCase("gray")) {
            map.put("share_24", R.mipmap.share_g_24);


        } else if (share_clr.equalsIgnoreCase("purple")) {
            map.put("share_24", R.mipmap.share_p_24);


        } else if (share_clr.equalsIgnoreCase("blue")) {
            map.put("share_24", R.mipmap.share_b_24);


        } else if (share_clr.equalsIgnoreCase("green")) {
            map.put("share_24", R.mipmap.share_24);


        } else if (share_clr.equalsIgnoreCase("pink")) {
            map.put("share_24", R.mipmap.share_pink_24);

        }
        return map;
    }

    public Map<String, Integer> callout() {
        // Writes the "callout" key. Green stores R.mipmap.callout and pink stores
        // R.mipmap.callout_p_32.
        String call_out = Util.getSharedPreferences(appContext, "color");


        if (call_out.equalsIgnoreCase("gray")) {
            map.put("callout", R.mipmap.callout_g_32);


        } else if (call_out.equalsIgnoreCase("purple")) {
            map.put("callout", R.mipmap.callout_pur_32);


        } else if (call_out.equalsIgnoreCase("blue")) {
            map.put("callout", R.mipmap.callout_b_32);


        } else if (call_out.equalsIgnoreCase("green")) {
            map.put("callout", R.mipmap.callout);


        } else if (call_out.equalsIgnoreCase("pink")) {
            map.put("callout", R.mipmap.callout_p_32);

        }
        return map;

    }
    /*................gallery change.........*/


    public Map<String, Integer> icon_gallery_b() {
        // Writes the "icon_gallery_b" key, which is separate from the "gallery" key of
        // gallery_change. Green stores R.mipmap.gallery.
        String gallery_change = Util.getSharedPreferences(appContext, "color");


        if (gallery_change.equalsIgnoreCase("gray")) {
            map.put("icon_gallery_b", R.mipmap.icon_gallery_g_32);


        } else if (gallery_change.equalsIgnoreCase("purple")) {
            map.put("icon_gallery_b", R.mipmap.icon_gallery_pur_32);


        } else if (gallery_change.equalsIgnoreCase("blue")) {
            map.put("icon_gallery_b", R.mipmap.icon_gallery_b_32);


        } else if (gallery_change.equalsIgnoreCase("green")) {
            map.put("icon_gallery_b", R.mipmap.gallery);


        } else if (gallery_change.equalsIgnoreCase("pink")) {
            map.put("icon_gallery_b", R.mipmap.icon_gallery_pnk_32);

        }
        return map;

    }
    /* thumbs up*/

    public Map<String, Integer> thumb_up() {

        // Writes the "thumb_up" key. Like every lookup except camera, it has no fallback, so a
        // caller should check the value for null before unboxing it.
        String thumbup_change = Util.getSharedPreferences(appContext, "color");


        if (thumbup_change.equalsIgnoreCase("gray")) {
            map.put("thumb_up", R.mipmap.icon_thumb_g_32);


        } else if (thumbup_change.equalsIgnoreCase("purple")) {
            map.put("thumb_up", R.mipmap.icon_thumb_up_pur_32);


        } else if (thumbup_change.equalsIgnoreCase("blue")) {
            map.put("thumb_up", R.mipmap.icon_thumb_up_b_32);


        } else if (thumbup_change.equalsIgnoreCase("green")) {
            map.put("thumb_up", R.mipmap.thumb_up);


        } else if (thumbup_change.equalsIgnoreCase("pink")) {
            map.put("thumb_up", R.mipmap.icon_thumb_up_pnk_32);

        }
        return map;
    }
}
