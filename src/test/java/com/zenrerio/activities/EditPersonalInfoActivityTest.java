/*
 * Exercises the personal settings screen against the server in three tests. The first loads
 * profile and teams, edits every field, picks a photo through the image picker and saves, checking
 * the guest row the server stored. It then reopens the screen to show that the saved team stays
 * selected. The second feeds a team answer straight into onSuccess before any profile has loaded
 * and checks the rows are still built. The third checks that, with no profile, the photo comes
 * from the "google_photo" preference. A selected team is recognised by its rel_list background
 * being a ColorDrawable of appcolor.
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.drawer;
import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.utils.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@GraphicsMode(GraphicsMode.Mode.NATIVE)                 // decodes the picked picture
public class EditPersonalInfoActivityTest extends ServerTest {

    @Test
    public void editsAndSavesThePersonalSettings() throws Exception {
        Intent next = drawer(main(join("PRIYA30")), R.id.personal_setting);
        EditPersonalInfoActivity screen = open(EditPersonalInfoActivity.class, next);
        EditText name = screen.findViewById(R.id.et_username);
        LinearLayout teams = screen.findViewById(R.id.ll_package);
        // Profile and teams come from separate answers, so the wait needs both rows built and the
        // name filled before anything is read.
        await(() -> teams.getChildCount() == 2 && name.getText().length() > 0);
        assertEquals("Jordan Lee", name.getText().toString());
        assertEquals("+1 512 555 0201", ((EditText) screen.findViewById(R.id.et_mob)).getText().toString());
        int green = ContextCompat.getColor(screen, R.color.appcolor);
        // At the start the guest's team is the second row, so only that row carries the highlight
        // colour.
        assertEquals(green, ((ColorDrawable) teams.getChildAt(1).findViewById(R.id.rel_list).getBackground()).getColor());

        name.setText("Jordan Lee-Park");
        ((EditText) screen.findViewById(R.id.et_description)).setText("Bringing the cake.");
        ((EditText) screen.findViewById(R.id.et_mob)).setText("+1 512 555 0999");
        screen.findViewById(R.id.rel_female).performClick();                 // gender 2
        screen.findViewById(R.id.iv_female).performClick();                  // married: 2
        TextView family = teams.getChildAt(0).findViewById(R.id.type);
        assertEquals("Family", family.getText().toString());
        // Tapping the first row, Family, selects team id 3, which the save stores as team_id.
        family.performClick();

        // a picture on the device, picked in the image picker
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The picker lists pictures from the public folder, so this copy is the only entry and
        // becomes grid position 0.
        Files.copy(Path.of("stubs/server/images/avatar_202.png"), new File(pictures, "me.png").toPath());
        screen.findViewById(R.id.user_image).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ImagePickerActivity picker = open(ImagePickerActivity.class, pick);
        GridView grid = picker.findViewById(android.R.id.list);
        grid.performItemClick(null, 0, 0);
        // button1 confirms the selection so the picker sets its result.
        picker.findViewById(android.R.id.button1).performClick();
        // The picker's result is delivered back to the screen by hand, with the same request
        // intent, so the screen handles it as the answer to its own start.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        screen.findViewById(R.id.rel_savebtn).performClick();
        // The toast text is matched exactly as the screen writes it.
        await(() -> "Pesonal Information Saved Successfully..".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = guest("201");
        assertEquals("Jordan Lee-Park", kept.get("name").getAsString());
        assertEquals("Bringing the cake.", kept.get("about").getAsString());
        assertEquals("+1 512 555 0999", kept.get("mobile").getAsString());
        assertEquals("2", kept.get("gender").getAsString());
        assertEquals("2", kept.get("marital_status").getAsString());
        assertEquals("3", kept.get("team_id").getAsString());
        // The stored image field names a file the server wrote to its upload folder, proving the
        // photo was uploaded with the save.
        assertTrue(Files.exists(server.uploadDir().resolve(kept.get("image").getAsString())));

        // opened again, a save without a tap keeps the saved team, Family, the first row
        screen = open(EditPersonalInfoActivity.class, next);
        LinearLayout again = screen.findViewById(R.id.ll_package);
        await(() -> again.getChildCount() == 2);
        assertEquals(green, ((ColorDrawable) again.getChildAt(0).findViewById(R.id.rel_list).getBackground()).getColor());
        // Resetting toasts keeps the first save's toast from ending the next wait at once.
        ShadowToast.reset();
        screen.findViewById(R.id.rel_savebtn).performClick();
        await(() -> "Pesonal Information Saved Successfully..".equals(ShadowToast.getTextOfLatestToast()));
        kept = guest("201");
        assertEquals("3", kept.get("team_id").getAsString());
    }

    @Test
    public void teamsThatComeBeforeTheProfileAreBuiltWithIt() throws Exception {
        Intent next = drawer(main(join("PRIYA30")), R.id.personal_setting);
        // Only create runs, so the screen has not received a profile when the team answer is fed
        // in.
        EditPersonalInfoActivity screen = Robolectric.buildActivity(EditPersonalInfoActivity.class, next).create().get();
        // org.json parses this relaxed syntax, accepting unquoted keys and single-quoted strings;
        // team 4, Friends, is the second row.
        screen.onSuccess(new JSONObject("{code:100,response:{img_url:'',team_data:["
                + "{id:3,event_id:22,team_name:Family,icon_image:''},{id:4,event_id:22,team_name:Friends,icon_image:''}]}}"));
        LinearLayout teams = screen.findViewById(R.id.ll_package);
        await(() -> teams.getChildCount() >= 2);
        assertEquals("Friends", ((TextView) teams.getChildAt(1).findViewById(R.id.type)).getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.appcolor),
                ((ColorDrawable) teams.getChildAt(1).findViewById(R.id.rel_list).getBackground()).getColor());
    }

    @Test
    public void showsTheStoredPhotoWhileThereIsNoProfile() {
        join("MAYALEO");                                                     // not signed in yet
        // The photo URL is stored before the screen is built, so the screen finds it when it sets
        // up.
        Util.setSharedPreference(RuntimeEnvironment.getApplication(), "google_photo", server.imgUrl() + "avatar_202.png");
        ImageView photo = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get().findViewById(R.id.user_image);
        Bitmap stored = BitmapFactory.decodeFile("stubs/server/images/avatar_202.png");
        // The photo loads asynchronously, so the wait compares the shown bitmap with the decoded
        // file pixel by pixel until they match.
        await(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(stored));
    }
}
