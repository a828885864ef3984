/*
 * Checks where the drawer item nav_camera leads after an itinerary save. First, under PRIYA30, the
 * editor opens and saves. Then the same device joins DEMO, and the drawer opens
 * SavedTravelItinerary. Because the demo guest has no data, that screen shows a toast, finishes
 * and starts the editor.
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.drawer;
import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SavedTravelItineraryTest extends ServerTest {

    @Test
    public void afterASaveTheDrawerOpensTheSavedItineraryOrTheEditorWhenNoneIsThere() {
        Intent next = drawer(main(join("PRIYA30")), R.id.nav_camera);
        TravelItineraryActivity editor = open(TravelItineraryActivity.class, next);
        RecyclerView contacts = editor.findViewById(R.id.contact_recyclerview);
        // Saving waits until the contact list has been loaded.
        await(() -> contacts.getAdapter() != null);
        editor.findViewById(R.id.rel_save).performClick();
        // The save starts the next screen only after its request returns.
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);

        // the same device joins the demo event: its guest has no itinerary
        next = drawer(main(join("DEMO")), R.id.nav_camera);
        SavedTravelItinerary saved = open(SavedTravelItinerary.class, next);
        await(saved::isFinishing);
        assertEquals("No Travel Data Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(TravelItineraryActivity.class.getName(),
                shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        // The showtravel_info call at index 1 carries the demo guest 301, so the lookup is made
        // for the newly joined guest and not for the one who saved.
        assertEquals("301", server.calls("showtravel_info").get(1).params().get("guest_id").getAsString());
    }
}
