/*
 * Follows the album path through three screens. It opens the gallery tab, switches to the albums
 * tab and taps the first of two albums, which starts AlbumById with id "3". Tapping the second
 * image there starts the album slideshow at position 1. The grid helpers come from
 * Gallery_FragmentTest. Each tapGridItem call waits for an exact item count and returns the
 * started intent, so the next screen can be built from it.
 */
package com.zenrerio.fragments;

import static com.zenrerio.fragments.Gallery_FragmentTest.find;
import static com.zenrerio.fragments.Gallery_FragmentTest.openTab;
import static com.zenrerio.fragments.Gallery_FragmentTest.tapGridItem;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.activities.AlbumById;
import com.zenrerio.activities.SlideshowALbum_idActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlbumFragmentTest extends ServerTest {

    @Test
    public void anAlbumListsItsImagesAndAnImageOpensTheAlbumSlideshow() {
        // Tab 3 of the navigation screen holds the Gallery_Fragment, and tab 1 of the gallery's
        // own sliding tabs holds the albums.
        Gallery_Fragment gallery = openTab(join("PRIYA30"), 3, Gallery_Fragment.class);
        ((TabLayout) gallery.getView().findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        AlbumFragment albums = find(gallery.getChildFragmentManager(), AlbumFragment.class);
        // The grid must show exactly 2 albums before position 0 is tapped. A different count makes
        // the wait never succeed.
        Intent album = tapGridItem(albums.getActivity(), albums.getView().findViewById(R.id.album_recycler_view), 2, 0);
        assertEquals(AlbumById.class.getName(), album.getComponent().getClassName());
        assertEquals("3", album.getStringExtra("id"));

        AlbumById byId = Robolectric.buildActivity(AlbumById.class, album).setup().get();
        assertEquals("Party Night", ((TextView) byId.findViewById(R.id.textView2)).getText().toString());
        Intent open = tapGridItem(byId, byId.findViewById(R.id.recycler_view_album_id), 2, 1);
        assertEquals(SlideshowALbum_idActivity.class.getName(), open.getComponent().getClassName());
        // The extra is a string, and its value "1" is the tapped grid index.
        assertEquals("1", open.getStringExtra("pos"));

        SlideshowALbum_idActivity slides = Robolectric.buildActivity(SlideshowALbum_idActivity.class, open).setup().get();
        ViewPager pager = slides.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager starts on the page matching the "pos" extra, 1 of the 2 images.
        assertEquals(1, pager.getCurrentItem());
        // get(1) is the second albumimages request recorded, so by now at least two have been
        // made, and this one asks for album 3.
        assertEquals("3", server.calls("albumimages").get(1).params().get("album_id").getAsString());
    }
}
