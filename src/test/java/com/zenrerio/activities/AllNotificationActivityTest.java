/*
 * Opens the notification screen through the bell on the main screen and checks both outcomes of
 * its load. bell builds the main screen from a join result and clears the activities it started.
 * It then taps the bell and starts the screen from the intent that tap produced. The first test
 * expects two rows, the first row's text and a request with guest_id "201". The second relaunches
 * with no signed-in guest and expects the screen to finish with a toast.
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static com.zenrerio.activities.NavigationActivityTest.relaunch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AllNotificationActivityTest extends ServerTest {

    /** Taps the bell of the main screen; returns the notification screen it opens. */
    private AllNotificationActivity bell(Intent joined) {
        NavigationActivity main = main(joined);
        // Without this, getNextStartedActivity would return an activity started earlier instead of
        // the bell's intent.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_noti).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return open(AllNotificationActivity.class, next);
    }

    @Test
    public void listsTheGuestsNotifications() {
        AllNotificationActivity screen = bell(join("PRIYA30"));
        ListView list = screen.findViewById(R.id.list_item);
        // The adapter is only set once the answer arrives, so counting before that would fail.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Priya Nair liked your photo", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("201", server.calls("notification").get(0).params().get("guest_id").getAsString());
    }

    @Test
    public void noNotificationsClosesTheScreen() {
        // joined the Facebook event, back before signing in: the main screen without a guest
        join("MAYALEO");
        AllNotificationActivity screen = bell(relaunch());
        // The screen finishing is the observable end of the empty-answer path; the toast is
        // checked after it.
        await(screen::isFinishing);
        assertEquals("Notification not found..", ShadowToast.getTextOfLatestToast());
    }
}
