/*
 * Binds three timeline rows by hand and reads their date labels. Row 0 is the banner and gets its
 * text from the event JSON handed to the adapter. Rows 1 and 2 are photos. label() creates a
 * holder of the row's view type and binds it, so no RecyclerView layout is involved.
 */
package com.zenrerio.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.modelclass.Hometimeline_model;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The date labels of the timeline: the banner's "day to day" and each photo's "Mon dd at hh:mm". */
public class Hometiline_AdapterTest extends ServerTest {

    private static Hometimeline_model photo(String date) {
        Hometimeline_model m = new Hometimeline_model();
        m.date = date;
        m.bg_image = "photo.png";
        m.user_image = "user.png";
        m.like_status = "0";
        m.event_status = "1";
        return m;
    }

    private static String label(Hometiline_Adapter adapter, int row, int id) {
        // The view type comes from getItemViewType(row), so row 0 inflates the banner layout and
        // later rows inflate photo layouts. A FrameLayout is enough of a parent for inflation.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(adapter.context), adapter.getItemViewType(row));
        adapter.onBindViewHolder(h, row);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerAndPhotoDatesAreLabelledAndTextThatDoesNotParseIsShownAsItCame() {
        join("PRIYA30"); // the stored theme the hearts are drawn in
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Hometimeline_model> rows = new ArrayList<>();
        // An empty model at index 0 stands where the fragment puts the banner. Its fields are not
        // read for the banner text, which comes from the JSON argument.
        rows.add(new Hometimeline_model()); // the fragment's banner placeholder
        rows.add(photo("2025-07-12 21:10:00"));
        rows.add(photo("yesterday"));
        Hometiline_Adapter adapter = new Hometiline_Adapter(rows, a, "http://events.example/uploads/",
                "{\"title\":\"Party\",\"start_date\":\"2025-08-09\",\"end_date\":\"soon\",\"banner_image\":\"b.png\"}", null) {
            // The like hook is emptied, so nothing this protected method normally does runs in the
            // test.
            @Override
            protected void like_netwok_call(String like_status, String imageid) {
            }
        };
        // A parsed start date "2025-08-09" becomes "09-Aug-2025". The end date "soon" doesn't
        // parse and is joined unchanged with " to ".
        assertEquals("09-Aug-2025 to soon", label(adapter, 0, R.id.tv_banner_date));
        // Photo labels use 12-hour time with no AM/PM, so 21:10 on 2025-07-12 shows as "Jul 12 at
        // 09:10".
        assertEquals("Jul 12 at 09:10", label(adapter, 1, R.id.tv_date));
        assertEquals("yesterday", label(adapter, 2, R.id.tv_date));
    }
}
