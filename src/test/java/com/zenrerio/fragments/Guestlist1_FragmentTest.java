/*
 * Hosts Guestlist1_Fragment alone in a bare FragmentActivity and checks that it lists every guest
 * in the seed data, the one returned by allguests. It expects 13 guests, Arjun Nair first, and
 * exactly one request.
 */
package com.zenrerio.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.modelclass.GuestlistModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Guestlist1_FragmentTest extends ServerTest {

    @Test
    public void listsEveryGuestFromAllguests() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Guestlist1_Fragment fragment = new Guestlist1_Fragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.list_item);
        await(() -> list.getAdapter() != null);

        assertEquals(13, list.getAdapter().getCount()); // every guest of the seed, all events (no event_id sent)
        assertEquals("Arjun Nair", ((GuestlistModel) list.getAdapter().getItem(0)).name);
        // Exactly one allguests call is expected, so the fragment loads its list only once while
        // created.
        assertEquals(1, server.calls("allguests").size());
    }
}
