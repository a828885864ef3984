/*
 * Checks the stories page (tab index 4) of a joined event against the stub server. The story list
 * fills, and the love-the-event heart toggles through a storylike request. Tapping an image in a
 * story's pager opens StorylistfullImage_Activity at the tapped position. The DEMO event is
 * refused with a toast, and a tap before any stories load sends nothing. The heart's state is read
 * from the resource id its ImageView drawable was created from.
 */
package com.zenrerio.fragments;

import static com.zenrerio.fragments.Gallery_FragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.activities.StorylistfullImage_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Story_FragmentTest extends ServerTest {

    private static int heart(View story) {
        // Robolectric's drawable shadow reports the source resource, so the heart's state can be
        // compared with R.mipmap ids.
        return shadowOf(((ImageView) story.findViewById(R.id.love_event_imageview)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storiesShowTheirImagesLoveTheEventTogglesAndAnImageOpensFullScreen() {
        Story_Fragment story = openTab(join("PRIYA30"), 4, Story_Fragment.class);
        View v = story.getView();
        ListView list = v.findViewById(R.id.campaignListView);
        // Stories load asynchronously; waiting for one laid-out row avoids reading an empty list.
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Thirty Years of Priya", ((TextView) row.findViewById(R.id.story_title)).getText().toString());
        ViewPager images = row.findViewById(R.id.list_pager);
        // PRIYA30's story has two images; the second is tapped below to check the position.
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(R.mipmap.heart_icon_blank, heart(v));

        // A like replaces the list adapter, so a change of adapter identity marks that the
        // storylike reply was handled.
        Object before = list.getAdapter();
        v.findViewById(R.id.love_event_relativelayout).performClick();
        await(() -> list.getAdapter() != before);
        JsonObject like = server.calls("storylike").get(0).params();
        assertEquals("22", like.get("event_id").getAsString());
        assertEquals("201", like.get("guest_id").getAsString());
        assertEquals(R.mipmap.heartimg_32, heart(v));

        // The list was rebuilt after the like, so this waits for the new row's pager to hold both
        // page views before tapping the one at index 1.
        await(() -> list.getChildCount() == 1 && ((ViewPager) list.getChildAt(0).findViewById(R.id.list_pager)).getChildCount() == 2);
        ((ViewPager) list.getChildAt(0).findViewById(R.id.list_pager)).getChildAt(1).findViewById(R.id.iv_page_image).performClick();
        Intent full = shadowOf(story.getActivity()).getNextStartedActivity();
        assertEquals(StorylistfullImage_Activity.class.getName(), full.getComponent().getClassName());
        // pos carries the tapped page index; the default 0 would also fit the first image, which
        // is why index 1 is tapped to tell them apart.
        assertEquals(1, full.getIntExtra("pos", 0));

        StorylistfullImage_Activity screen = Robolectric.buildActivity(StorylistfullImage_Activity.class, full).setup().get();
        ViewPager fullPager = screen.findViewById(R.id.pager);
        // The full-screen pager must start on the passed position 1 and hold the same two images.
        await(() -> fullPager.getAdapter() != null && fullPager.getCurrentItem() == 1);
        assertEquals(2, fullPager.getAdapter().getCount());
    }

    @Test
    public void demoEventCannotLoveTheEvent() {
        Story_Fragment story = openTab(join("DEMO"), 4, Story_Fragment.class);
        ListView list = story.getView().findViewById(R.id.campaignListView);
        await(() -> list.getAdapter() != null);
        story.getView().findViewById(R.id.love_event_relativelayout).performClick();
        // The refusal is immediate: the toast is read without waiting, and no storylike call is
        // made.
        assertEquals("This feature is not available for demo app..!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("storylike").isEmpty());
    }

    @Test
    public void aTapBeforeTheStoriesArriveDoesNothing() {
        join("PRIYA30");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Story_Fragment story = new Story_Fragment();
        // The tap follows commitNow at once with no await, so it lands before stories arrive; no
        // storylike call may result.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, story).commitNow();
        story.getView().findViewById(R.id.love_event_relativelayout).performClick();
        assertTrue(server.calls("storylike").isEmpty());
    }
}
