/*
 * Tests the all-photos grid and the photo slideshow, and holds the navigation and grid helpers
 * that AlbumFragmentTest also uses. openTab builds NavigationActivity from a join intent, selects
 * a tab and returns the first fragment of the wanted type once it has a view. tapGridItem waits
 * for an exact item count and a laid-out holder before tapping, then consumes the intent the tap
 * started. The slideshow test reads the heart state from which of two views is visible. It waits
 * for a new pager adapter after each like or unlike, then saves and shares the current photo.
 */
package com.zenrerio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.activities.NavigationActivity;
import com.zenrerio.activities.SlideshowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class Gallery_FragmentTest extends ServerTest {

    /** Opens the screen the join led to, taps tab {@code index} and returns its fragment of that type. */
    static <T extends Fragment> T openTab(Intent joined, int index, Class<T> type) {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, joined).setup().get();
        ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Fragments are attached asynchronously after the tab is selected, so find is polled until
        // it returns one whose view exists.
        await(() -> find(nav.getSupportFragmentManager(), type) != null);
        return find(nav.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Fragments without a view yet are skipped, so callers can use getView() on the result. It
        // returns null when none matches.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    /** Taps the picture of grid row {@code pos} once the grid shows {@code count} rows; returns what starter started. */
    static Intent tapGridItem(Activity starter, RecyclerView grid, int count, int pos) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so all three
        // conditions are needed before the tap below.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count
                && grid.findViewHolderForAdapterPosition(pos) != null);
        grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_image).performClick();
        // getNextStartedActivity removes the intent from the starter's queue, so a second call
        // would not see it again.
        return shadowOf(starter).getNextStartedActivity();
    }

    private static View shown(SlideshowActivity s) {
        // Whichever of imgh and imgh1 is visible is the heart in use. The test expects imgh when
        // the photo is liked and imgh1 when it isn't.
        return s.findViewById(R.id.imgh).getVisibility() == View.VISIBLE ? s.findViewById(R.id.imgh) : s.findViewById(R.id.imgh1);
    }

    /** Taps the heart; the slideshow reloads its photos (a new pager adapter) once the server answered. */
    private static void tapAndAwaitReload(View heart, ViewPager pager) {
        // The check is by reference: the reload installs a new adapter object, so only an identity
        // change proves the server's answer arrived.
        Object before = pager.getAdapter();
        heart.performClick();
        await(() -> pager.getAdapter() != before);
    }

    @Test
    public void allPhotosOpenTheSlideshowWhereAPhotoIsLikedUnlikedSavedAndShared() {
        Gallery_Fragment gallery = openTab(join("PRIYA30"), 3, Gallery_Fragment.class);
        All_PhotosFragment all = find(gallery.getChildFragmentManager(), All_PhotosFragment.class);
        // The grid must hold exactly 4 photos. Position 1 is tapped, which the "pos" extra then
        // reports as "1".
        Intent open = tapGridItem(all.getActivity(), all.getView().findViewById(R.id.recycler_view), 4, 1);
        assertEquals(SlideshowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("pos"));
        assertEquals(server.imgUrl(), open.getStringExtra("base_url"));

        SlideshowActivity slides = Robolectric.buildActivity(SlideshowActivity.class, open).setup().get();
        ViewPager pager = slides.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.imgh1, shown(slides).getId()); // photo 2003, not liked by guest 201

        tapAndAwaitReload(shown(slides), pager);
        JsonObject like = server.calls("likes").get(0).params();
        assertEquals("2003", like.get("image_id").getAsString());
        assertEquals("201", like.get("guest_id").getAsString());
        // After the reload the liked photo 2003 shows the other heart view, imgh.
        assertEquals(R.id.imgh, shown(slides).getId());

        tapAndAwaitReload(shown(slides), pager);
        assertEquals("2003", server.calls("UnlikesImage").get(0).params().get("image_id").getAsString());
        assertEquals(R.id.imgh1, shown(slides).getId());

        slides.findViewById(R.id.image_download).performClick();
        await(() -> "Picture saved to Gallery ..!!".equals(ShadowToast.getTextOfLatestToast()));
        // Counts entries in the external "eventDirectory", so exactly one saved picture is
        // expected there.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "eventDirectory").list().length);

        // Earlier intents queued by the slideshow are dropped, so the next intent read is the
        // share chooser.
        shadowOf(slides).clearNextStartedActivities();
        slides.findViewById(R.id.rel_share).performClick();
        await(() -> shadowOf(slides).peekNextStartedActivity() != null);     // fetched off the main thread
        Intent chooser = shadowOf(slides).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. That inner intent carries the
        // JPEG type and the image stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
