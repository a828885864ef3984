/*
 * Reaches the announcement screen through the drawer item nav_gallery after joining the first
 * event. It checks that the loaded list holds exactly one row showing the author's name and text.
 * It also checks that the request sent event_id "22".
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.drawer;
import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;

public class AnnouncementActivityTest extends ServerTest {

    @Test
    public void listsTheEventsAnnouncements() {
        Intent next = drawer(main(join("PRIYA30")), R.id.nav_gallery);
        AnnouncementActivity screen = open(AnnouncementActivity.class, next);
        ListView list = screen.findViewById(R.id.list_item);
        // The adapter is null until the answer is handled, so the count is read only after it is
        // set.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // Passing null as the recycled view makes the adapter build a fresh row to read the texts
        // from.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Meera Nair", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("It's a surprise! Please don't post photos before 9 PM on the day.",
                ((TextView) row.findViewById(R.id.tv_comment_txt)).getText().toString());
        assertEquals("22", server.calls("anouncementlistbyevent").get(0).params().get("event_id").getAsString());
    }
}
