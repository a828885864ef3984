package com.zenrerio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrerio.activities.LoginActivity;
import com.zenrerio.stubserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run a job against the server replacement of stubs/server: a fresh server
 * (fresh seed) for each test, and a wait that runs the main looper while the app's calls are under way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected EventServer server;

    @Before
    public void startServer() throws Exception {
        server = EventServer.start(Path.of(System.getProperty("test.tls.dir"), "server.p12"),
                "changeit".toCharArray(), Files.createTempDirectory("uploads"));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // FileProvider keeps each authority's folders for the whole process, but each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Joins the event of this code on the login screen as a guest does; returns the screen it opens. */
    protected Intent join(String code) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        shadowOf(activity).clearNextStartedActivities(); // the permission request
        ((android.widget.EditText) activity.findViewById(R.id.et_eventid)).setText(code);
        activity.findViewById(R.id.rel_joinevent).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The server's stored row of this guest. */
    protected JsonObject guest(String id) {
        for (JsonElement g : server.table("guests"))
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        return null;
    }
}
