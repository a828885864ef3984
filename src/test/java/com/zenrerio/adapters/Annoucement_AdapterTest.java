/*
 * Builds one row from each of the announcement, notification and schedule adapters for a single
 * model, and reads the date text each shows. join("PRIYA30") runs first for the stored theme the
 * rows are drawn in. The first test fixes the parsed formats, and the second checks that strings
 * that don't parse reach the row unchanged or, for the schedule day, empty.
 */
package com.zenrerio.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.modelclass.Annoucement_Model;
import com.zenrerio.modelclass.Eventschedule_Model;
import com.zenrerio.modelclass.Notification_data;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The date labels the announcement, notification and schedule rows build from the server's dates. */
public class Annoucement_AdapterTest extends ServerTest {

    private static String text(View row, int id) {
        // The cast assumes the id is a TextView in this row. A different view type throws
        // ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row an announcement with this create_date gets. */
    private static View announcement(Context c, String createDate) {
        Annoucement_Model a = new Annoucement_Model();
        a.create_date = createDate;
        // getView is called with a null convertView, so the adapter inflates a fresh row into a
        // throwaway ListView parent.
        return new Annoucement_Adapter(new ArrayList<>(List.of(a)), c, "").getView(0, null, new ListView(c));
    }

    /** The row a notification with this create_date gets. */
    private static View notification(Context c, String createDate) {
        Notification_data n = new Notification_data();
        n.create_date = createDate;
        n.user_action = "1";
        return new AllNotification_Adapter(new ArrayList<>(List.of(n)), c, "").getView(0, null, new ListView(c));
    }

    /** The row a schedule entry with this date gets, bound in a list as the screen sets it up. */
    private static View schedule(Context c, String date) {
        Eventschedule_Model e = new Eventschedule_Model();
        e.date = date;
        RecyclerView list = new RecyclerView(c);
        list.setLayoutManager(new LinearLayoutManager(c));
        EventSchedule_Adapter1 schedule = new EventSchedule_Adapter1(new ArrayList<>(List.of(e)), c, "");
        // The holder is created and then bound by hand, the same two calls a RecyclerView makes,
        // so the row's texts are set without any layout pass.
        EventSchedule_Adapter1.ViewHolder h = schedule.onCreateViewHolder(list, 0);
        schedule.onBindViewHolder(h, 0);
        return h.itemView;
    }

    @Test
    public void dateLabelsOfTheRows() {
        join("PRIYA30");                                    // the stored theme the rows are drawn in
        Context c = RuntimeEnvironment.getApplication();

        // Announcement rows use "MMM dd 'at' HH:mm" in 24-hour time. For example "2025-07-20
        // 18:30:00" becomes "Jul 20 at 18:30".
        assertEquals("Jul 20 at 18:30", text(announcement(c, "2025-07-20 18:30:00"), R.id.tv_datatime));
        // Notification rows keep only day and short month, so "2025-03-05 09:00:00" becomes "05
        // Mar".
        assertEquals("05 Mar", text(notification(c, "2025-03-05 09:00:00"), R.id.tv_date));
        View day = schedule(c, "2025-12-31");
        // A schedule date "2025-12-31" is split into the day "31" and "Dec 2025" for the month and
        // year.
        assertEquals("31", text(day, R.id.tv_day));
        assertEquals("Dec 2025", text(day, R.id.tv_date));
    }

    @Test
    public void unreadableDatesAreShownAsTheyCame() {
        join("PRIYA30");
        Context c = RuntimeEnvironment.getApplication();

        // A date without a time doesn't match the announcement pattern and is shown exactly as
        // received.
        assertEquals("2025-07-20", text(announcement(c, "2025-07-20"), R.id.tv_datatime));
        assertEquals("05/03/2025", text(notification(c, "05/03/2025"), R.id.tv_date));
        View day = schedule(c, "31 Dec 2025");
        // When the schedule date can't be parsed, the day label is left empty and the whole raw
        // string goes in the date label.
        assertEquals("", text(day, R.id.tv_day));
        assertEquals("31 Dec 2025", text(day, R.id.tv_date));
    }
}
