/*
 * Checks the Facebook sign-in path of SocialLogin_Activity for an event. The activity is built
 * from the intent that join("MAYALEO") returns, and the test taps the Facebook button and waits
 * for NavigationActivity to start. It then reads the SocialuserLogin request the test server
 * recorded and checks what was saved on the device: guest id 101 in two stores and the email in
 * the "fbpre" preferences.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SocialLogin_ActivityTest extends ServerTest {

    @Test
    public void signsInWithFacebookForTheEvent() {
        Intent social = join("MAYALEO");
        SocialLogin_Activity a = Robolectric.buildActivity(SocialLogin_Activity.class, social).setup().get();
        a.findViewById(R.id.btn_fb_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below can still read it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        assertEquals(NavigationActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // get(0) is the first SocialuserLogin request the server recorded. The event id 21 belongs
        // to the event that "MAYALEO" led to, and 1000001 is the social id the login sent.
        JsonObject sent = server.calls("SocialuserLogin").get(0).params();
        assertEquals("21", sent.get("event_id").getAsString());
        assertEquals("1000001", sent.get("social_id").getAsString());
        Context app = RuntimeEnvironment.getApplication();
        // The same id, 101, has to appear both under "guest_id" and as the "id" inside the stored
        // user_data JSON. A mismatch between the two stores fails one of these assertions.
        assertEquals("101", Util.getSharedPreferences(app, "guest_id"));
        String userData = new SharedpreferenceUtility(app).getString("user_data", "");
        assertEquals("101", new Gson().fromJson(userData, JsonObject.class).get("id").getAsString());
        assertEquals("sam@example.com",
                app.getSharedPreferences("fbpre", Context.MODE_PRIVATE).getString("Femail", null));
    }
}
