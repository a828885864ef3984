/*
 * Drives the photo discussion screen against the test server. tapPhoto joins an event by its code,
 * opens the home timeline and returns the intent that tapping one row's photo starts. discussion
 * then builds the screen from that intent. The first test takes one live photo through a comment,
 * a like and an unlike, the full view, the download and the share, checking both the widgets and
 * the requests the server recorded. The second test checks that on the demo event each action only
 * shows a toast, and that an empty comment on a live event is refused before any request is sent.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.fragments.Home_Timeline_FragmentTest;
import com.zenrerio.modelclass.Event_Comment_model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EventDiscussion_ActivityTest extends ServerTest {

    /** Joins the event, opens its timeline and taps the photo of that row; returns the intent it starts. */
    private Intent tapPhoto(String code, int row) {
        NavigationActivity nav = Home_Timeline_FragmentTest.open(join(code));
        RecyclerView list = Home_Timeline_FragmentTest.timeline(nav, 4);
        // A row has no view holder until it is scrolled into view and bound, so the wait polls
        // until findViewHolderForAdapterPosition stops returning null.
        list.scrollToPosition(row);
        await(() -> list.findViewHolderForAdapterPosition(row) != null);
        // Starts queued while the timeline opened are dropped here, so getNextStartedActivity
        // returns the one started by the photo tap.
        shadowOf(nav).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_post_image).performClick();
        return shadowOf(nav).getNextStartedActivity();
    }

    private EventDiscussion_Activity discussion(Intent i) {
        // setup() takes the activity through create, start and resume, so the screen begins
        // loading its comments at once.
        EventDiscussion_Activity d = Robolectric.buildActivity(EventDiscussion_Activity.class, i).setup().get();
        shadowOf(d).clearNextStartedActivities(); // the permission request
        return d;
    }

    @Test
    public void showsCommentsAddsOneLikesOpensDownloadsAndSharesThePhoto() throws Exception {
        EventDiscussion_Activity d = discussion(tapPhoto("PRIYA30", 4)); // oldest photo, 2001
        ListView comments = d.findViewById(R.id.list_item);
        // The comments arrive asynchronously, so the wait covers both a missing adapter and a list
        // that is still empty before the single stored comment is read.
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("Best party ever", ((Event_Comment_model) comments.getAdapter().getItem(0)).comments);

        ((EditText) d.findViewById(R.id.et_comment)).setText("Happy birthday!");
        d.findViewById(R.id.rel_sent).performClick();
        await(() -> comments.getAdapter().getCount() == 2);
        // The server keeps each request's parameters; the first "comments" call must carry image
        // 2001, guest 201 (the guest the PRIYA30 join stores) and the typed text, joined so that
        // one assertion checks all three.
        JsonObject sent = server.calls("comments").get(0).params();
        assertEquals("2001 201 Happy birthday!", sent.get("image_id").getAsString() + " "
                + sent.get("guest_id").getAsString() + " " + sent.get("comments").getAsString());
        assertEquals("Happy birthday!", ((Event_Comment_model) comments.getAdapter().getItem(1)).comments);

        d.findViewById(R.id.iv_heart_like).performClick();
        await(() -> server.calls("likes").size() == 1);
        assertEquals("2001", server.calls("likes").get(0).params().get("image_id").getAsString());
        assertEquals("201", server.calls("likes").get(0).params().get("guest_id").getAsString());
        // Unliking goes through the second heart view and a separate endpoint, which is why the
        // "likes" call count stays at 1 afterwards.
        d.findViewById(R.id.iv_heart_like1).performClick();                  // and unlikes it
        await(() -> server.calls("UnlikesImage").size() == 1);
        assertEquals(1, server.calls("likes").size());
        // The likes table must no longer hold the pair of image 2001 and guest 201 after the
        // unlike.
        assertFalse(server.table("likes").toString().contains("{\"image_id\":\"2001\",\"guest_id\":\"201\""));

        d.findViewById(R.id.iv_event_img).performClick();
        Intent full = shadowOf(d).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), full.getComponent().getClassName());
        // The full view receives the base URL and the file name as two extras; concatenated they
        // must give the server's image base plus "photo_2001.png".
        assertEquals(server.imgUrl() + "photo_2001.png", full.getStringExtra("imageurl") + full.getStringExtra("image"));

        d.findViewById(R.id.download).performClick();
        await(() -> "Picture saved to Gallery ..!!".equals(ShadowToast.getTextOfLatestToast()));
        // The download writes into "eventDirectory" under external storage; exactly one non-empty
        // file must be there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "eventDirectory").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        d.findViewById(R.id.iv_share).performClick();
        await(() -> shadowOf(d).peekNextStartedActivity() != null);          // fetched off the main thread
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/jpeg", share.getAction() + " " + share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);                // the picture written for it
        assertTrue(d.getContentResolver().openInputStream(stream).read() != -1);
    }

    @Test
    public void demoEventAndEmptyCommentOnlyShowTheirMessages() {
        // The intent is kept so that it can later be reused with an extra added.
        Intent demoRow = tapPhoto("DEMO", 1);
        EventDiscussion_Activity d = discussion(demoRow);
        ((EditText) d.findViewById(R.id.et_comment)).setText("Congratulations!");
        // The same demo toast is expected from send, like, download and share. The toast is reset
        // before each click so the assertion reads that click's toast and not a leftover one.
        for (int id : new int[]{R.id.rel_sent, R.id.iv_heart_like, R.id.download, R.id.iv_share}) {
            ShadowToast.reset();
            d.findViewById(id).performClick();
            assertEquals("This feature is not available for demo app..!", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset(); // the same row as a live event sends it
        // putExtra changes demoRow itself and returns it, so the same row opens with event_status
        // "1". The comment field on this new screen is empty, so sending is refused with a toast.
        EventDiscussion_Activity real = discussion(demoRow.putExtra("event_status", "1"));
        real.findViewById(R.id.rel_sent).performClick();
        assertEquals("Please give comment first", ShadowToast.getTextOfLatestToast());
        // Neither screen reached the comment, like or unlike endpoints.
        assertTrue(server.calls("comments").isEmpty() && server.calls("likes").isEmpty()
                && server.calls("UnlikesImage").isEmpty());
    }
}
