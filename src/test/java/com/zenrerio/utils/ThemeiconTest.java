/*
 * Checks which icon, colour and style resources Themeicon and the static helper class Test give
 * for the event colour kept in shared preferences under "color". One test joins a green event. The
 * other sets each of five colours in mixed letter case, makes a fresh Themeicon, calls each
 * lookup, and then reads every key from the single map call_b returns. Finally it checks that an
 * unknown colour yields only the camera fallback, and no colour yields nothing.
 */
package com.zenrerio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class ThemeiconTest extends ServerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void joinedEventsColourPicksItsIconsAndColour() {
        join("PRIYA30"); // a green event
        Themeicon theme = new Themeicon(ctx);
        // For green, Themeicon gives appcolor while Test gives green_theme; the two classes differ
        // for the same colour.
        assertEquals(R.color.appcolor, (int) theme.textcolor(ctx).get("text"));
        assertEquals(R.mipmap.heart_32, (int) theme.like_b_blue(ctx).get("like"));
        assertEquals(R.mipmap.camra_green, (int) theme.camera(ctx).get("camera"));
        assertEquals(R.color.green_theme, (int) com.zenrerio.utils.Test.textcolor(ctx).get("text"));
    }

    /** Per colour, in any letter case: heart, unliked heart, home, camera, text colour, style, call icon; and Test's. */
    @Test
    public void eachColourMapsToItsOwnResources() {
        // Columns: the colour name, then the seven Themeicon values in the order of keys below,
        // then Test's text colour and story icon; every colour but green shares book_b_32.
        Object[][] rows = {
                {"gray", R.mipmap.heart_gray_32, R.mipmap.heart_new_g_32, R.mipmap.home_g_32, R.mipmap.camra_g,
                        R.color.gray, R.style.White, R.mipmap.call_g_24, R.color.gray, R.mipmap.book_b_32},
                {"PURPLE", R.mipmap.heart_p_32, R.mipmap.heart_new_p_32, R.mipmap.home_new_p_32, R.mipmap.camra_p,
                        R.color.purple, R.style.Purple, R.mipmap.call_p_24, R.color.purple, R.mipmap.book_b_32},
                {"Blue", R.mipmap.heart_b_32, R.mipmap.heart_new_b_32, R.mipmap.home_new_b_32, R.mipmap.camra_b,
                        R.color.blue, R.style.Blue, R.mipmap.call_b_24, R.color.blue, R.mipmap.book_b_32},
                {"green", R.mipmap.heart_32, R.mipmap.heart_new_32, R.mipmap.home_new_32, R.mipmap.camra_green,
                        R.color.appcolor, R.style.TextAppearance44, R.mipmap.call_24, R.color.green_theme, R.mipmap.book_32},
                {"Pink", R.mipmap.heart_pink_32, R.mipmap.heart_new_pink_32, R.mipmap.home_new_pink_32, R.mipmap.camra_pink,
                        R.color.pink, R.style.Pink, R.mipmap.call_pink_24, R.color.pink, R.mipmap.book_b_32},
        };
        for (Object[] row : rows) {
            // Set before each new Themeicon so its lookups see this row's colour.
            Util.setSharedPreference(ctx, "color", (String) row[0]);
            Themeicon t = new Themeicon(ctx);
            // Return values are ignored: each call adds its key to the map that call_b returns, so
            // that one map is checked for every key.
            t.like_b_blue(ctx);
            t.unlike_b_blue(ctx);
            t.homelike(ctx);
            t.camera(ctx);
            t.textcolor(ctx);
            t.style(ctx);
            Map<String, Integer> map = t.call_b();
            String[] keys = {"like", "unlike", "home", "camera", "text", "style", "call_b"};
            // The message names colour and key, e.g. "PURPLE camera", so a failure shows which
            // pair broke.
            for (int i = 0; i < keys.length; i++) assertEquals(row[0] + " " + keys[i], row[i + 1], map.get(keys[i]));
            assertEquals(row[0] + " Test text", row[8], com.zenrerio.utils.Test.textcolor(ctx).get("text"));
            assertEquals(row[0] + " Test story", row[9], com.zenrerio.utils.Test.story(ctx).get("story"));
            // Test keeps one static map; clearing it keeps earlier rows' entries out of the
            // unliked lookup below.
            com.zenrerio.utils.Test.map.clear();
            // Test's unliked heart is heart_new_b_32 for every colour.
            assertEquals(row[0] + " Test unliked", R.mipmap.heart_new_b_32, (Object) com.zenrerio.utils.Test.unlike_b_blue(ctx).get("unlike"));
        }

        // another name: only the camera has a fallback; no name at all: not even that
        Util.setSharedPreference(ctx, "color", "orange");
        Themeicon other = new Themeicon(ctx);
        assertFalse(other.textcolor(ctx).containsKey("text"));
        assertEquals(R.mipmap.icon_camera, (int) other.camera(ctx).get("camera"));
        Util.RemoveSharedPreference(ctx, "color");
        Themeicon none = new Themeicon(ctx);
        assertFalse(none.textcolor(ctx).containsKey("text"));
        assertFalse(none.camera(ctx).containsKey("camera"));
    }
}
