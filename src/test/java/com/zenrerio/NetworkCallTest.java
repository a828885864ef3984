/*
 * Checks how NetworkCall hands the answer of each of its five JSON request methods to its listener
 * type. One Recorder implements all three callback interfaces and notes the name and value of
 * every call, so a test can see which single callback fired. callAll sends the same body with
 * event_id "22" through all five methods, each to its own Recorder, then runs the main looper
 * until every Recorder has heard something. The success test checks the method-to-callback
 * mapping, code 100 with the expected event title in each answer, and the server's log of five
 * eventdetail calls. The failure test uses an unresolvable host and expects the matching error
 * callbacks with nothing logged.
 */
package com.zenrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenrerio.interfaces.Getcomment_list;
import com.zenrerio.interfaces.InetworkResponce;
import com.zenrerio.interfaces.ResponseCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NetworkCallTest extends ServerTest {

    /** Notes which callback got the answer and what it held. */
    static class Recorder implements ResponseCallback, InetworkResponce, Getcomment_list {
        final List<String> got = new ArrayList<>();
        Object answer;

        private void got(String name, Object value) { got.add(name); answer = value; }
        @Override public void onSuccess(String r) { got("onSuccess(String)", r); }
        @Override public void onSuccess(JsonObject r) { got("onSuccess(JsonObject)", r); }
        @Override public void onError(String m) { got("onError", m); }
        @Override public void onISuccess(JsonObject r) { got("onISuccess(JsonObject)", r); }
        @Override public void onISuccess(String r) { got("onISuccess(String)", r); }
        @Override public void onIError(String m) { got("onIError", m); }
        @Override public void on_successlistget(JsonObject r) { got("on_successlistget(JsonObject)", r); }
        @Override public void on_successlistget(String r) { got("on_successlistget(String)", r); }
    }

    private final Context c = RuntimeEnvironment.getApplication();
    private final NetworkCall call = new NetworkCall(c);
    /**
     * Index i pairs a Recorder with the i-th call in callAll and with expected[i] in both tests.
     */
    private final Recorder[] r = {new Recorder(), new Recorder(), new Recorder(), new Recorder(), new Recorder()};

    private void callAll(String url) {
        JsonObject json = new JsonObject();
        json.addProperty("event_id", "22");
        call.jsonFormateCall(c, url, r[0], json);
        call.jsonFormateCall1(c, url, r[1], json);
        call.jsonFormateCall2(c, url, r[2], json);
        call.jsonFormatesHOWDATA(c, url, r[3], json);
        call.jsonGetCommnetLIst(c, url, r[4], json);
        await(() -> {
            // The wait ends on any callback, not the expected one, so a wrong route still finishes
            // and is caught by the assertion.
            for (Recorder x : r) if (x.got.isEmpty()) return false;
            return true;
        });
    }

    @Test
    public void routesEachAnswerToItsCallback() {
        callAll("http://events.example/api/users/eventdetail");
        String[] expected = {"onSuccess(JsonObject)", "onSuccess(String)", "onISuccess(JsonObject)",
                "onISuccess(String)", "on_successlistget(JsonObject)"};
        for (int i = 0; i < 5; i++) {
            // Comparing with a one-element list also proves that exactly one callback fired for
            // each call.
            assertEquals(List.of(expected[i]), r[i].got);
            String answer = r[i].answer.toString();
            assertTrue(answer, answer.contains("\"code\":100") && answer.contains("Priya's 30th Birthday"));
        }
        assertEquals(5, server.calls("eventdetail").size());
        // The fifth logged call's parameters show the body's event_id arrives as the string "22".
        assertEquals("22", server.calls("eventdetail").get(4).params().get("event_id").getAsString());
    }

    @Test
    public void routesAFailureToTheErrorCallback() {
        callAll("http://no-such-host.invalid/api/users/eventdetail");
        String[] expected = {"onError", "onError", "onIError", "onIError", "onError"};
        for (int i = 0; i < 5; i++) assertEquals(List.of(expected[i]), r[i].got);
        // An unresolvable host fails before any request is sent, so the server logs nothing.
        assertTrue(server.calls().isEmpty());
    }
}
