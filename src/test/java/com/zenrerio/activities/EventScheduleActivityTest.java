/*
 * Checks the event schedule screen that the drawer item nav_slideshow starts. schedule builds the
 * main screen from an intent, picks that item and builds the screen it starts. One test reads
 * PRIYA30's two schedule rows and follows the first row's map link into WebviewActivity. It then
 * opens that screen with no coordinates at all. The other test checks the toast for a row without
 * coordinates and the toast for a stored event id that the server does not know.
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.drawer;
import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static com.zenrerio.activities.NavigationActivityTest.relaunch;
import static com.zenrerio.activities.NavigationActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.utils.SharedpreferenceUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EventScheduleActivityTest extends ServerTest {

    private EventScheduleActivity schedule(Intent main) {
        Intent next = drawer(main(main), R.id.nav_slideshow);
        // open fails unless the drawer's intent names EventScheduleActivity.
        return open(EventScheduleActivity.class, next);
    }

    @Test
    public void listsTheScheduleAndOpensTheVenueMap() {
        EventScheduleActivity screen = schedule(join("PRIYA30"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The rows load asynchronously, so the test waits for any row before asserting the exact
        // count of 2.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Birthday Party", ((TextView) row.findViewById(R.id.tv_heading)).getText().toString());
        row.findViewById(R.id.rel_mapclik).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        WebviewActivity web = open(WebviewActivity.class, map);
        // The WebView must load a maps query built from the first row's latitude and longitude.
        assertEquals("http://maps.google.com/maps?q=30.2672,-97.7431",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(web.isFinishing());                        // it stays to show the map
        web = open(WebviewActivity.class, new Intent(screen, WebviewActivity.class)); // no coordinates: the GPS fix
        assertEquals("http://maps.google.com/maps?q=0.0,0.0", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void rowWithoutAddressAndEventWithoutSchedule() {
        join("MAYALEO");                                       // its brunch has no coordinates
        // The event is already stored, so relaunch goes past the login screen straight to the main
        // screen's intent.
        EventScheduleActivity screen = schedule(relaunch());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // row() binds index 3 directly, so no scrolling is needed. Its map click shows a toast
        // instead of starting a screen.
        row(list, 3).findViewById(R.id.rel_mapclik).performClick();
        assertEquals("No Address Found", ShadowToast.getTextOfLatestToast());

        // the stored event is one the server no longer knows
        new SharedpreferenceUtility(RuntimeEnvironment.getApplication()).putString("event_id", "99");
        schedule(relaunch());
        // This toast only comes after the schedule request returns, so it is awaited rather than
        // read at once.
        await(() -> "No Event Found..".equals(ShadowToast.getTextOfLatestToast()));
    }
}
