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
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A schedule list as the screen sets it up, a parent for its rows. */
    private static RecyclerView list(Context c) {
        RecyclerView list = new RecyclerView(c);
        list.setLayoutManager(new LinearLayoutManager(c));
        return list;
    }

    @Test
    public void dateLabelsOfTheRows() {
        join("PRIYA30");                                    // the stored theme the rows are drawn in
        Context c = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(c);

        Annoucement_Model a = new Annoucement_Model();
        a.create_date = "2025-07-20 18:30:00";
        View row = new Annoucement_Adapter(new ArrayList<>(List.of(a)), c, "").getView(0, null, parent);
        assertEquals("Jul 20 at 18:30", text(row, R.id.tv_datatime));

        Notification_data n = new Notification_data();
        n.create_date = "2025-03-05 09:00:00";
        n.user_action = "1";
        row = new AllNotification_Adapter(new ArrayList<>(List.of(n)), c, "").getView(0, null, parent);
        assertEquals("05 Mar", text(row, R.id.tv_date));

        Eventschedule_Model e = new Eventschedule_Model();
        e.date = "2025-12-31";
        EventSchedule_Adapter1 schedule = new EventSchedule_Adapter1(new ArrayList<>(List.of(e)), c, "");
        EventSchedule_Adapter1.ViewHolder h = schedule.onCreateViewHolder(list(c), 0);
        schedule.onBindViewHolder(h, 0);
        assertEquals("31", text(h.itemView, R.id.tv_day));
        assertEquals("Dec 2025", text(h.itemView, R.id.tv_date));
    }

    @Test
    public void unreadableDatesAreShownAsTheyCame() {
        join("PRIYA30");
        Context c = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(c);

        Annoucement_Model a = new Annoucement_Model();
        a.create_date = "2025-07-20";
        View row = new Annoucement_Adapter(new ArrayList<>(List.of(a)), c, "").getView(0, null, parent);
        assertEquals("2025-07-20", text(row, R.id.tv_datatime));

        Notification_data n = new Notification_data();
        n.create_date = "05/03/2025";
        n.user_action = "1";
        row = new AllNotification_Adapter(new ArrayList<>(List.of(n)), c, "").getView(0, null, parent);
        assertEquals("05/03/2025", text(row, R.id.tv_date));

        Eventschedule_Model e = new Eventschedule_Model();
        e.date = "31 Dec 2025";
        EventSchedule_Adapter1 schedule = new EventSchedule_Adapter1(new ArrayList<>(List.of(e)), c, "");
        EventSchedule_Adapter1.ViewHolder h = schedule.onCreateViewHolder(list(c), 0);
        schedule.onBindViewHolder(h, 0);
        assertEquals("", text(h.itemView, R.id.tv_day));
        assertEquals("31 Dec 2025", text(h.itemView, R.id.tv_date));
    }
}
