/*
 * Opens the key contacts screen from the drawer of the event joined with PRIYA30. It checks the
 * first of its two rows, then checks that tapping the number starts a call only once CALL_PHONE is
 * granted.
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.drawer;
import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class KeyContactActivityTest extends ServerTest {

    @Test
    public void listsKeyContactsAndCallsOne() {
        Intent next = drawer(main(join("PRIYA30")), R.id.nav_keycontact);
        KeyContactActivity screen = open(KeyContactActivity.class, next);
        ListView list = screen.findViewById(R.id.list_item);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates and binds row 0 on its own, without waiting for
        // the ListView to lay it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Meera Nair", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        TextView number = row.findViewById(R.id.tv_mobileno);
        assertEquals("+1 512 555 0210", number.getText().toString());

        number.performClick();                                     // CALL_PHONE not granted: no call
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        // After the grant, the same click starts an ACTION_CALL intent.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI is the shown number with its spaces removed, so "+1 512 555 0210" becomes
        // "tel:+15125550210".
        assertEquals("tel:+15125550210", call.getDataString());
    }
}
