/*
 * Holds the static helpers that the other screen tests import, plus tests for drawer items that
 * open a dialog or another app: contact by mail, request an event, that request failing, and rate
 * and recommend. The helpers chain together. join or relaunch yields an intent. main builds the
 * main screen from it. drawer picks an item and returns the intent it starts. open checks that
 * intent and builds the screen it names. row binds one row of a list.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NavigationActivityTest extends ServerTest {

    /** The main screen as the app opens it after joining (the intent join() returned). */
    static NavigationActivity main(Intent joined) {
        return open(NavigationActivity.class, joined);
    }

    /** Builds the screen the intent names, after checking that it names this one. */
    static <T extends Activity> T open(Class<T> screen, Intent next) {
        // On a wrong screen, the test fails showing both class names before anything is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Row i of a list, bound as the list binds it. */
    static View row(RecyclerView list, int i) {
        // The unchecked cast lets createViewHolder and bindViewHolder accept the holder. Building
        // a fresh holder outside the RecyclerView's layout lets any index be read without
        // scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Relaunches the app with an event joined (the login screen is skipped); returns the main screen's intent. */
    static Intent relaunch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next;
        // Starts made before the main screen's intent, such as the permission request, are taken
        // off the queue and discarded until the main screen's intent comes up.
        do next = shadowOf(login).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(NavigationActivity.class.getName()));
        return next;
    }

    /** Selects a drawer item as the user does; returns the screen it starts (null if none). */
    static Intent drawer(NavigationActivity main, int item) {
        // Clearing first means the returned intent is the one this item started, or null if it
        // started nothing.
        shadowOf(main).clearNextStartedActivities();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void contactTheMakersByMail() {
        NavigationActivity main = main(join("PRIYA30"));
        drawer(main, R.id.nav_contact_eventapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's button must have the app colour as a plain ColorDrawable background.
        assertEquals(ContextCompat.getColor(main, R.color.appcolor),
                ((ColorDrawable) dialog.findViewById(R.id.btn_update).getBackground()).getColor());
        dialog.findViewById(R.id.txt_email).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void asksForAnEventOfOnesOwn() {
        NavigationActivity main = main(join("PRIYA30"));
        drawer(main, R.id.nav_create_event);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Kim Lane");
        ((EditText) dialog.findViewById(R.id.et_mob)).setText("5550199");
        ((EditText) dialog.findViewById(R.id.et_email)).setText("kim@example.com");
        dialog.findViewById(R.id.btn_submit).performClick();
        await(() -> "Request Submit Successfully.!".equals(ShadowToast.getTextOfLatestToast()));
        // The submitted request is kept as the first row of the server's contact_requests table.
        JsonObject kept = server.table("contact_requests").get(0).getAsJsonObject();
        // user_id carries the guest id that the PRIYA30 join stored.
        assertEquals("201", kept.get("user_id").getAsString());
        assertEquals("Kim Lane", kept.get("name").getAsString());
        assertEquals("kim@example.com", kept.get("email").getAsString());
    }

    @Test
    public void saysSoWhenTheRequestForAnEventFails() {
        NavigationActivity main = main(join("PRIYA30"));
        drawer(main, R.id.nav_create_event);
        server.stop();                                                       // no connection
        // The form is submitted with its fields left empty; the only check is that the app's retry
        // string appears once the request fails.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        await(() -> main.getString(R.string.error_try_again).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ratesAndRecommendsTheApp() {
        NavigationActivity main = main(join("PRIYA30"));
        String store = "https://play.google.com/store/apps/details?id=com.zenrerio";
        Intent rate = drawer(main, R.id.nav_rate_evnt_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        Intent share = drawer(main, R.id.nav_rec_event_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The recommendation text must carry the same store link that the rate item opens.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));
    }
}
