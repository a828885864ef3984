/*
 * Tests the guest list tab of the navigation screen. It loads every guest of event 22, shows two
 * team entries, narrows the list to a tapped team, goes back to everyone and filters by typed
 * name. names() waits for an exact count and sorts, so assertions don't depend on the order the
 * adapter shows. The other two tests check that typing before the data arrives still lets the list
 * load, and that clearing the search after a team logo tap asks for the team again.
 */
package com.zenrerio.fragments;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.activities.NavigationActivity;
import com.zenrerio.modelclass.GuestlistModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GuestListNewTest extends ServerTest {

    private static List<String> names(ListView list, int count) {
        // Waits for the exact count, so the wait also covers the reload after a team tap or a
        // search, not just the first load.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(((GuestlistModel) list.getAdapter().getItem(i)).name);
        // Sorting makes the comparison independent of the order the server or adapter returns.
        java.util.Collections.sort(out);
        return out;
    }

    /** The guest list tab of the screen the join leads to. */
    private View guestTab() {
        NavigationActivity nav = Home_Timeline_FragmentTest.open(join("PRIYA30"));
        ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // page() uses the pager's fragments from Home_Timeline_FragmentTest, and tab 1 is the
        // guest list page.
        return Home_Timeline_FragmentTest.page(nav, GuestListNew.class).getView();
    }

    @Test
    public void listsTeamsAndGuestsPicksATeamEveryoneAndFiltersByName() {
        View page = guestTab();
        ListView list = page.findViewById(R.id.list_item);

        List<String> everyone = List.of("Arjun Nair", "Chloe Martin", "Jordan Lee", "Priya Nair");
        assertEquals(everyone, names(list, 4));
        ViewGroup teams = page.findViewById(R.id.ll_package);
        await(() -> teams.getChildCount() == 2);
        TextView family = teams.getChildAt(0).findViewById(R.id.type);
        // Joining both labels checks both in one assertion: the first team's label "Family" and
        // the second's "Friends".
        assertEquals("Family Friends", family.getText() + " "
                + ((TextView) teams.getChildAt(1).findViewById(R.id.type)).getText());
        assertEquals("22", server.calls("teambyevent").get(0).params().get("event_id").getAsString());

        family.performClick();
        assertEquals(List.of("Arjun Nair", "Priya Nair"), names(list, 2));
        // Team 3 is the Family team just tapped, and its guests are the two Nairs.
        assertEquals("3", server.calls("teambyid").get(0).params().get("team_id").getAsString());

        // rel_firstitem is the entry that brings back the full list, the same four guests as
        // before any team was picked.
        page.findViewById(R.id.rel_firstitem).performClick();
        assertEquals(everyone, names(list, 4));

        ((EditText) page.findViewById(R.id.et_searchh)).setText("NAIR");
        assertEquals(List.of("Arjun Nair", "Priya Nair"), names(list, 2));
    }

    @Test
    public void typingBeforeTheGuestsArriveKeepsTheScreen() {
        View page = guestTab();
        ((EditText) page.findViewById(R.id.et_searchh)).setText("nair");
        // The test has no assertion. It passes if typing before the guests arrive throws nothing
        // and the adapter still gets set.
        await(() -> ((ListView) page.findViewById(R.id.list_item)).getAdapter() != null);
    }

    @Test
    public void clearingTheSearchAfterATeamIconReloadsThatTeam() {
        View page = guestTab();
        names(page.findViewById(R.id.list_item), 4);
        ViewGroup teams = page.findViewById(R.id.ll_package);
        await(() -> teams.getChildCount() == 2);
        teams.getChildAt(0).findViewById(R.id.iv_teamlogo).performClick();
        EditText search = page.findViewById(R.id.et_searchh);
        search.setText("a");
        search.setText("");
        // Two teambyid calls are expected by now: one for the logo tap, and one when the emptied
        // search reloads that team.
        await(() -> server.calls("teambyid").size() == 2);
    }
}
