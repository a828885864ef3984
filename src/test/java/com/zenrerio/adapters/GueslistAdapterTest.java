/*
 * Checks GueslistAdapter.filter on three guests by reading the adapter's visible items after each
 * call. The results show three rules. Matching ignores case, as "nAIr" finds both Nairs. An empty
 * query restores everyone. Each call filters the full original list rather than the last result,
 * so "jordan" still finds Jordan after a "nair" filter.
 */
package com.zenrerio.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenrerio.modelclass.GuestlistModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GueslistAdapterTest {

    private static List<String> shown(GueslistAdapter adapter) {
        List<String> out = new ArrayList<>();
        // Reads names through getCount and getItem, so the list reflects only what the adapter
        // currently shows after filtering.
        for (int i = 0; i < adapter.getCount(); i++) out.add(((GuestlistModel) adapter.getItem(i)).name);
        return out;
    }

    @Test
    public void filterIgnoresCaseGivesAllBackForNoTextAndAlwaysStartsFromTheFullList() {
        ArrayList<GuestlistModel> guests = new ArrayList<>();
        for (String name : new String[]{"Priya Nair", "Jordan Lee", "Arjun Nair"}) {
            GuestlistModel g = new GuestlistModel();
            g.name = name;
            guests.add(g);
        }
        // The adapter only needs an Activity context, so a bare Activity is built without setup.
        GueslistAdapter adapter = new GueslistAdapter(guests, Robolectric.buildActivity(Activity.class).get(), "");

        adapter.filter("nAIr");
        assertEquals(List.of("Priya Nair", "Arjun Nair"), shown(adapter));
        adapter.filter("jordan");
        assertEquals(List.of("Jordan Lee"), shown(adapter));
        adapter.filter("");
        assertEquals(List.of("Priya Nair", "Jordan Lee", "Arjun Nair"), shown(adapter));
        adapter.filter("nobody");
        // A query that matches nobody leaves zero items rather than falling back to the full list.
        assertEquals(List.of(), shown(adapter));
    }
}
