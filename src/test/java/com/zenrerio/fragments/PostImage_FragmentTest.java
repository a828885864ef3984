/*
 * Drives the picture upload page of NavigationActivity against the stub event server. One helper
 * writes a small PNG into the shared Pictures folder and opens the joined event's tab at index 2.
 * The other taps capture, takes ImagePickerActivity through choosing its first grid item and
 * confirming, then hands the picker's result back to the navigation activity. One test checks a
 * successful upload's guest and event ids, the stored bytes, the toast and the dialog. The other
 * checks that posting with nothing picked sends no request, and that the DEMO event refuses a
 * picked picture.
 */
package com.zenrerio.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.gun0912.tedpicker.ImagePickerActivity;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.activities.NavigationActivity;
import com.zenrerio.stubserver.EventServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Native graphics: the picked picture is shown through ImageDecoder, which the legacy graphics shadows cannot decode from a file. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostImage_FragmentTest extends ServerTest {

    /**
     * The app shows this text both as a toast and as the dialog message after an accepted upload;
     * it is compared exactly, so its spacing and wording must match the app's own string.
     */
    private static final String ADDED = "Picture has been added successfully ,It will be display on time line after approval";

    /** The camera tab of the joined event, with a small PNG in the device's Pictures folder. */
    private NavigationActivity cameraTab(String code, File picture) throws Exception {
        NavigationActivity nav = Home_Timeline_FragmentTest.open(join(code));
        // mkdirs comes first because ImageIO.write cannot create a missing Pictures folder in the
        // test file system.
        picture.getParentFile().mkdirs();
        // A tiny blank image keeps the file small; the first test compares its bytes with what the
        // server stored.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Runs pending main-looper work so the tab's page is created and its start request is
        // queued before the next line clears it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(nav).clearNextStartedActivities(); // the permission request
        return nav;
    }

    /** Taps the capture button, picks the only picture in the picker and hands its result back. */
    private static void pick(NavigationActivity nav) {
        Home_Timeline_FragmentTest.page(nav, PostImage_Fragment.class).getView()
                .findViewById(R.id.btn_capture_img).performClick();
        // The capture button must have started the picker; checking the intent's class proves that
        // before the picker is built from it.
        Intent picker = shadowOf(nav).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the very intent the fragment sent, so it sees the same extras.
        ImagePickerActivity p = Robolectric.buildActivity(ImagePickerActivity.class, picker).setup().get();
        GridView grid = p.findViewById(android.R.id.list);
        // performItemClick needs a row view, so one is made from the adapter for position 0, the
        // first picture listed.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Pressing button1 is expected to set the picker's result code and intent, which the next
        // line reads.
        p.findViewById(android.R.id.button1).performClick();
        // receiveResult delivers the picker's result to the navigation activity as
        // onActivityResult for the request matched by the picker intent.
        shadowOf(nav).receiveResult(picker, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void picksAPictureAndUploadsIt() throws Exception {
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "party.png");
        NavigationActivity nav = cameraTab("PRIYA30", png);
        pick(nav);

        // The upload is asynchronous; await polls until the success toast appears before the
        // server's recorded calls are read.
        await(() -> ADDED.equals(ShadowToast.getTextOfLatestToast()));
        EventServer.Call up = server.calls("uploadimage").get(0);
        // 201 and 22 are the guest and event ids the PRIYA30 join leads to; joining them into one
        // string checks both in one assertion.
        assertEquals("201 22", up.params().get("guest_id").getAsString() + " " + up.params().get("event_id").getAsString());
        // The file the server stored under the name in the file_name part must equal the PNG on
        // disk byte for byte.
        assertArrayEquals(Files.readAllBytes(png.toPath()),
                Files.readAllBytes(server.uploadDir().resolve(up.files().get("file_name"))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ADDED, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void postWithNothingPickedSendsNothingAndTheDemoEventRefusesThePicture() throws Exception {
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "demo.png");
        NavigationActivity nav = cameraTab("DEMO", png);
        Home_Timeline_FragmentTest.page(nav, PostImage_Fragment.class).getView()
                .findViewById(R.id.btn_post_img).performClick();
        // The latest dialog is the progress dialog the post opened; waiting for it to close shows
        // the fragment finished handling the empty post.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        // No toast and no uploadimage call: an empty post is dropped without a message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("uploadimage").size());

        pick(nav);
        // The DEMO refusal comes after the request: one uploadimage call is recorded, yet the
        // upload folder stays empty.
        await(() -> "This is feature is not available for Demo..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.calls("uploadimage").size());
        assertEquals(0, server.uploadDir().toFile().list().length);
    }
}
