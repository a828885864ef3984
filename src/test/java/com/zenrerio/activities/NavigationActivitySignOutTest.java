/*
 * Checks the two confirmation dialogs in the drawer. When "join another event" is cancelled, the
 * guest id stays. When logout is confirmed, the stored keys are cleared and the login screen is
 * started. pick selects a menu item as the user does and returns the dialog that this shows.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class NavigationActivitySignOutTest extends ServerTest {

    private AlertDialog pick(NavigationActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The cast assumes the item just picked opened an AlertDialog as the latest dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signsOutOrJoinsAnotherEventAfterConfirming() {
        join("PRIYA30");
        // The screen is built without an intent; the event that join stored is enough for it to
        // open.
        NavigationActivity a = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // Starts made during setup are dropped so that the later checks only see starts caused by
        // the dialogs.
        shadowOf(a).clearNextStartedActivities();

        AlertDialog ask = pick(a, R.id.join_another_event);
        assertEquals("Are you sure you want to join another event?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is idled so any work posted by the button runs before the test checks that
        // nothing changed.
        ShadowLooper.idleMainLooper();
        assertEquals("201", Util.getSharedPreferences(app, "guest_id"));
        assertNull(shadowOf(a).getNextStartedActivity());

        ask = pick(a, R.id.nav_signout);
        assertEquals("Are you sure you want to logout?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logout clears the guest, event and color keys from Util's store and also clears event_id
        // in "MyPref".
        assertNull(Util.getSharedPreferences(app, "guest_id"));
        assertNull(Util.getSharedPreferences(app, "event_id"));
        assertNull(Util.getSharedPreferences(app, "color"));
        assertNull(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("event_id", null));
    }
}
