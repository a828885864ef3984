/*
 * Tests the home timeline, tab 0 of NavigationActivity, and provides the open/page/timeline
 * helpers that GuestListNewTest also uses. Each test joins PRIYA30, opens the navigation screen
 * and waits for the list to hold the banner row plus as many rows as event 22 has approved photos
 * in the server's table. The tests then check banner text, theme colours and icons, a like and
 * unlike round trip on the first photo, and that the loading dialog closes when the server is
 * down.
 */
package com.zenrerio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.activities.NavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Home_Timeline_FragmentTest extends ServerTest {

    /** NavigationActivity as the app opens it after joining (intent of join()). */
    public static NavigationActivity open(Intent next) {
        return Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
    }

    /** The fragment of the given class among the pager's pages. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(NavigationActivity nav, Class<T> type) {
        // Unlike Gallery_FragmentTest.find, this returns the first fragment of the type even if it
        // has no view yet. It throws an AssertionError when there is none.
        for (Fragment f : nav.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Tab 0's list once it shows the banner and this many photos. */
    public static RecyclerView timeline(NavigationActivity nav, int photos) {
        RecyclerView list = page(nav, Home_Timeline_Fragment.class).getView().findViewById(R.id.recycler_view);
        // The list holds one banner row at index 0 plus one row per photo, so the expected size is
        // photos + 1. Row 1 must also be laid out before the tests read it.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == photos + 1
                && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        // The row must be laid out, otherwise findViewHolderForAdapterPosition returns null and
        // this throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private int approvedPhotos(String eventId) {
        int n = 0;
        // Counts rows of the server's photos table whose event_id matches and whose approved field
        // is the string "1". Each row needs both fields.
        for (JsonElement p : server.table("photos"))
            if (p.getAsJsonObject().get("event_id").getAsString().equals(eventId)
                    && p.getAsJsonObject().get("approved").getAsString().equals("1")) n++;
        return n;
    }

    @Test
    public void showsTheBannerThenTheApprovedPhotosInTheEventColour() {
        NavigationActivity nav = open(join("PRIYA30"));
        // The expected row count is derived from the seed, so adding approved photos for event 22
        // needs no change here.
        RecyclerView list = timeline(nav, approvedPhotos("22"));

        assertEquals(1, server.calls("eventdetail").size());
        assertEquals("22", server.calls("postimagelist").get(0).params().get("event_id").getAsString());
        assertEquals("Priya's 30th Birthday", text(list, 0, R.id.tv_banner_title));
        assertEquals("Casa Verde, 210 Congress Avenue, Austin", text(list, 0, R.id.tv_banner_address));
        // newest first: photo 2004 of Arjun Nair (Family)
        assertEquals("Arjun Nair", text(list, 1, R.id.tv_name));
        assertEquals("Family", text(list, 1, R.id.tv_team_name));

        assertEquals(ContextCompat.getColor(nav, R.color.green_theme),
                ((ColorDrawable) nav.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(nav, R.color.appcolor), nav.getWindow().getStatusBarColor());
        TextView camera = (TextView) ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(2).getCustomView();
        // Compound drawable index 1 is the top drawable of the camera tab's custom view. It is
        // checked by the resource it was created from.
        assertEquals(R.mipmap.camra_green, shadowOf(camera.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void heartLikesThenUnlikesThePhotoAndTheTimelineReloads() {
        NavigationActivity nav = open(join("PRIYA30"));
        RecyclerView list = timeline(nav, approvedPhotos("22"));
        // heart_new_32 marks a photo not liked by this guest, and heart_32 marks one that is
        // liked.
        assertEquals(R.mipmap.heart_new_32, heart(list));

        tapHeart(list);
        assertEquals("2004", server.calls("likes").get(0).params().get("image_id").getAsString());
        assertEquals("201", server.calls("likes").get(0).params().get("guest_id").getAsString());
        // The substring check relies on the stored like being serialised with image_id before
        // guest_id.
        assertTrue(server.table("likes").toString().contains("{\"image_id\":\"2004\",\"guest_id\":\"201\""));
        assertEquals(R.mipmap.heart_32, heart(list));

        tapHeart(list);
        assertEquals("2004", server.calls("UnlikesImage").get(0).params().get("image_id").getAsString());
        assertFalse(server.table("likes").toString().contains("{\"image_id\":\"2004\",\"guest_id\":\"201\""));
        assertEquals(R.mipmap.heart_new_32, heart(list));
    }

    /** Taps the first photo's heart and waits for the timeline the answer reloads. */
    private static void tapHeart(RecyclerView list) {
        RecyclerView.Adapter<?> before = list.getAdapter();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_like).performClick();
        // The answer installs a new adapter, and row 1 must be laid out again before heart() can
        // read it.
        await(() -> list.getAdapter() != before && list.findViewHolderForAdapterPosition(1) != null);
    }

    private static int heart(RecyclerView list) {
        ImageView h = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_like);
        // getCreatedFromResId tells which mipmap the drawable came from, which is how the test
        // tells the two heart states apart.
        return shadowOf(h.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFailedImageListClosesTheLoadingDialog() {
        Intent joined = join("PRIYA30");
        // Stopping the server after join makes the timeline's requests fail from the start.
        server.stop();
        Home_Timeline_Fragment home = page(open(joined), Home_Timeline_Fragment.class);
        // The fragment's mProgressDialog field is read directly. The test passes once the failed
        // request has closed the dialog.
        await(() -> !home.mProgressDialog.isShowing());
    }
}
