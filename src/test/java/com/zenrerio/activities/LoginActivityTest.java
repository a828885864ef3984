/*
 * Covers the login screen: joining by event code, refusals, the demo event, coming back with an
 * event already stored, answers handled by onSuccess, and the messaging service. util reads
 * through Util.getSharedPreferences, while stored reads the "MyPref" file directly, so a test can
 * check both stores that a join writes. The codes lead to different screens. PRIYA30 goes straight
 * to NavigationActivity with guest 201, and MAYALEO goes to SocialLogin_Activity with no guest
 * yet.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.zenrerio.R;
import com.zenrerio.ServerTest;
import com.zenrerio.fragments.Home_Timeline_FragmentTest;
import com.zenrerio.utils.MyFirebaseMessagingService;
import com.zenrerio.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private String util(String key) {
        return Util.getSharedPreferences(app, key);
    }

    private String stored(String key) {
        // Returns null when the key is unset, which the tests use to prove that nothing was
        // stored.
        return app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, null);
    }

    private LoginActivity login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities(); // the permission request
        return a;
    }

    @Test
    public void joinsAnEventWithCodeAaaStraightIn() {
        Intent next = join("PRIYA30");
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // The typed code is sent as event_id, while the id stored afterwards is the server's id
        // for the event, 22.
        assertEquals("PRIYA30", server.calls("eventlogin").get(0).params().get("event_id").getAsString());
        assertEquals("22", stored("event_id"));
        assertEquals("22", util("event_id"));
        assertEquals("201", util("guest_id"));
        assertEquals("Priya's 30th Birthday", util("title"));
        assertEquals("1", util("status"));
        assertEquals("green", util("color"));
    }

    @Test
    public void joinsAnEventWithAnotherCodeThroughSocialLogin() {
        Intent next = join("MAYALEO");
        assertEquals(SocialLogin_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", stored("event_id"));
        assertEquals("Maya & Leo's Wedding", util("title"));
        assertEquals("purple", util("color"));
        assertEquals(server.imgUrl(), util("banner_url"));
        // No guest id exists until the social login completes.
        assertNull(util("guest_id"));
    }

    @Test
    public void refusesAnEmptyOrUnknownEventId() {
        LoginActivity a = login();
        // With the field empty, the click only shows a toast and sends no request.
        a.findViewById(R.id.rel_joinevent).performClick();
        assertEquals("Please enter event id...", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the next wait can only end on a new toast.
        ShadowToast.reset();

        ((EditText) a.findViewById(R.id.et_eventid)).setText("NOSUCH");
        a.findViewById(R.id.rel_joinevent).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Event not found.", ShadowToast.getTextOfLatestToast());
        // Exactly one eventlogin request was made, which shows the empty click sent none.
        assertEquals(1, server.calls("eventlogin").size());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(stored("event_id"));
    }

    @Test
    public void triesTheDemoEvent() {
        LoginActivity a = login();
        a.findViewById(R.id.tv_demoapp).performClick();
        // The demo login starts the next screen only after its request returns, so the test waits
        // for it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The demo request sends a fixed event name as event_id rather than a typed code.
        assertEquals("Alex Weds Jamie", server.calls("demologin").get(0).params().get("event_id").getAsString());
        assertEquals("23", stored("event_id"));
        assertEquals("301", util("guest_id"));
        assertEquals("pink", util("color"));
    }

    @Test
    public void comesBackToAJoinedEvent() {
        join("PRIYA30");
        // A fresh login screen finds the stored event, forwards to the main screen and finishes
        // itself, without a new request.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(1, server.calls("eventlogin").size());
    }

    /** The answer envelope: code 100 with a message other than "SUCCESS" shows the message and joins nothing. */
    @Test
    public void handlesAnAnswerOtherThanSuccess() {
        LoginActivity a = login();
        // The raw JSON goes straight to onSuccess, so the answer envelope is tested without any
        // network call.
        a.onSuccess("{\"code\":100,\"message\":\"Event closed\",\"response\":{\"event_data\":{\"id\":\"22\"}}}");
        assertEquals("Event closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(stored("event_id"));
    }

    @Test
    public void theMessagingServiceStoresTheTokenAndShowsPushMessages() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        // The token is kept in the "ah_firebase" preferences under "regId".
        assertEquals("token-1", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));

        Intent social = join("MAYALEO");                                    // on the login screen
        ShadowToast.reset();
        service.onMessageReceived(new RemoteMessage.Builder("zenrerio").addData("message", "Cake at 8").build());
        // The message's toast is posted to the main looper, so the looper must run before the
        // toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("Push notification: Cake at 8", ShadowToast.getTextOfLatestToast());
        // The count is kept so a later assertion can show exactly one more toast appears.
        int screens = ShadowToast.shownToastCount();

        SocialLogin_Activity s = Robolectric.buildActivity(SocialLogin_Activity.class, social).setup().get();
        s.findViewById(R.id.btn_fb_login).performClick();
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        // The social login sends the token the service stored earlier as fcm_token.
        assertEquals("token-1", server.calls("SocialuserLogin").get(0).params().get("fcm_token").getAsString());
        Home_Timeline_FragmentTest.open(shadowOf(s).getNextStartedActivity());
        ShadowToast.reset();
        service.onMessageReceived(new RemoteMessage.Builder("zenrerio").addData("message", "Cake at 9").build());
        ShadowLooper.idleMainLooper();
        assertEquals("Push notification: Cake at 9", ShadowToast.getTextOfLatestToast());
        assertEquals(screens + 1, ShadowToast.shownToastCount());           // one more: the home timeline's

        service.onNewToken("token-2");                                      // the timeline subscribes to "global"
        // The looper is idled so any work the new token posts runs within the test.
        ShadowLooper.idleMainLooper();
    }
}
