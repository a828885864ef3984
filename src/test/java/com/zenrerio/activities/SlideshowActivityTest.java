/*
 * Checks that on the demo event the slideshow's heart, download and share controls each show only
 * the demo toast. The screen is built directly from an intent with "pos" "0" and the server's
 * image base as "base_url". The test waits for the pager's adapter, then clicks each control in
 * turn. It checks that no like or unlike request was sent and no screen was started.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SlideshowActivityTest extends ServerTest {

    /** On the demo event the heart, download and share only say so; nothing is sent or started. */
    @Test
    public void demoEventOffersNoLikeDownloadOrShare() {
        join("DEMO");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SlideshowActivity.class)
                .putExtra("pos", "0").putExtra("base_url", server.imgUrl());
        SlideshowActivity slides = Robolectric.buildActivity(SlideshowActivity.class, open).setup().get();
        await(() -> ((ViewPager) slides.findViewById(R.id.pager)).getAdapter() != null);
        // Starts made during setup are dropped so that the final check sees only starts caused by
        // the clicks.
        shadowOf(slides).clearNextStartedActivities();

        // There are two heart views; whichever one is visible is the one a user can tap.
        View heart = slides.findViewById(R.id.imgh1).getVisibility() == View.VISIBLE
                ? slides.findViewById(R.id.imgh1) : slides.findViewById(R.id.imgh);
        for (int id : new int[]{heart.getId(), R.id.image_download, R.id.rel_share}) {
            // The count is taken before each click so that each click must add exactly one toast.
            int shown = ShadowToast.shownToastCount();
            slides.findViewById(id).performClick();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("This feature is not available for demo app..!", ShadowToast.getTextOfLatestToast());
        }
        // The heart stays visible, which shows the like was not toggled.
        assertEquals(View.VISIBLE, heart.getVisibility());
        assertTrue(server.calls("likes").isEmpty() && server.calls("UnlikesImage").isEmpty());
        assertNull(shadowOf(slides).getNextStartedActivity());
    }
}
