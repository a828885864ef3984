/*
 * Drives the travel itinerary editor end to end on the PRIYA30 event. editor() reaches the screen
 * through the drawer helpers of NavigationActivityTest and waits for it to prefill. pick() plays
 * the system contact picker by stubbing a ContentResolver cursor and feeding the result back. The
 * main test changes mode, ticket, date, time, child count and contacts, then saves. It checks the
 * row the server stored and the SavedTravelItinerary screen that opens next. The second test
 * checks that the ticket field is shown only for the Flight and Train modes, on both arrival and
 * departure.
 */
package com.zenrerio.activities;

import static com.zenrerio.activities.NavigationActivityTest.drawer;
import static com.zenrerio.activities.NavigationActivityTest.main;
import static com.zenrerio.activities.NavigationActivityTest.open;
import static com.zenrerio.activities.NavigationActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrerio.R;
import com.zenrerio.ServerTest;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

public class TravelItineraryActivityTest extends ServerTest {

    /** Joins PRIYA30 and opens the travel editor from the drawer; waits for its prefill (one adult). */
    private TravelItineraryActivity editor() {
        // The intent returned by the drawer's nav_camera item is opened with the helper open(),
        // which gives the editor as the app would launch it.
        Intent next = drawer(main(join("PRIYA30")), R.id.nav_camera);
        TravelItineraryActivity screen = open(TravelItineraryActivity.class, next);
        RecyclerView contacts = screen.findViewById(R.id.contact_recyclerview);
        // The adapter is set only after the saved trip arrives. Returning earlier would let the
        // tests read empty rows.
        await(() -> contacts.getAdapter() != null);
        return screen;
    }

    /** Taps "add" and, as the contact picker, returns this contact. */
    private static void pick(TravelItineraryActivity screen, String name, String phone) {
        screen.findViewById(R.id.rel_addbtn).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The Uri only has to be the same one the cursor is registered under and the result
        // carries. Deriving it from the phone's hashCode gives each test contact its own Uri.
        Uri picked = Uri.withAppendedPath(Phone.CONTENT_URI, String.valueOf(phone.hashCode()));
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        row.setResults(new Object[][]{{name, phone}});
        shadowOf(screen.getContentResolver()).setCursor(picked, row);
        // receiveResult sends the picked Uri to the screen as a RESULT_OK answer to the
        // ACTION_PICK request, as the picker would. The screen then reads the name and number
        // through the stubbed cursor.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static String text(View row, int id) {
        // The cast assumes the id is a TextView inside this view. Any other view type throws
        // ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void plansATripAndSavesIt() {
        TravelItineraryActivity screen = editor();
        RecyclerView contacts = screen.findViewById(R.id.contact_recyclerview);
        assertEquals("Chloe Martin", text(row(contacts, 0), R.id.name_contact));
        View decor = screen.getWindow().getDecorView();
        // These values come from the saved trip that the prefill loads. They show the screen
        // starts from the stored data, with one child.
        assertEquals("2025-08-08 14:05", text(decor, R.id.tv_arrival_date));          // the saved trip
        assertEquals("1", text(decor, R.id.textview_child_count));

        ((Spinner) screen.findViewById(R.id.spinner_arrival)).setSelection(2);          // Train
        // Idling the main looper runs the spinner's selection callback, which is queued rather
        // than run inside setSelection.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edittext_Arrival_tikitNo_travelItinerary)).setText("TR77");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        screen.findViewById(R.id.tv_arrival_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, Calendar.JUNE, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date is followed by a TimePickerDialog, so the latest dialog after this
        // idle is the time picker.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar.JUNE is the zero-based month 5, and the label shows it as 06. Date and time are
        // joined as "yyyy-MM-dd HH:mm", for example 9 and 5 become 09:05.
        assertEquals(year + "-06-01 09:05", text(decor, R.id.tv_arrival_date));

        for (int id : new int[]{R.id.iv_plus, R.id.iv_plus, R.id.iv_plus, R.id.iv_minus})
            screen.findViewById(id).performClick();
        // The count starts at the prefilled 1. Three plus taps and one minus tap give 1 + 3 - 1 =
        // 3.
        assertEquals("3", text(decor, R.id.textview_child_count));

        pick(screen, "Dan Okafor", "+1 512 555 0300");
        pick(screen, "Eve Stone", "+1 512 555 0400");
        screen.findViewById(R.id.rel_addbtn).performClick();                               // a fourth
        // Chloe plus two picks make three contacts. The fourth tap starts no picker activity and
        // shows the limit toast instead.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Cant add more the 3", ShadowToast.getTextOfLatestToast());
        row(contacts, 0).findViewById(R.id.cancel_contact).performClick();                 // remove Chloe
        // Removing the row at index 0 drops Chloe and leaves Dan and Eve, in the order they were
        // picked.
        assertEquals(2, contacts.getAdapter().getItemCount());

        screen.findViewById(R.id.rel_save).performClick();
        // The save answer starts the next screen. Waiting for that intent means the server has
        // stored the travel row read below.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject kept = server.table("travel").get(0).getAsJsonObject();
        assertEquals("Train", kept.get("arrival_type").getAsString());
        assertEquals("TR77", kept.get("arrival_ticketno").getAsString());
        // The stored row keeps date and time apart, so the combined label is split into
        // "yyyy-06-01" and "09:05".
        assertEquals(year + "-06-01", kept.get("arrival_date").getAsString());
        assertEquals("09:05", kept.get("arrival_time").getAsString());
        assertEquals("3", kept.get("childrens").getAsString());

        // the saved screen lists both adults with their numbers
        SavedTravelItinerary saved = open(SavedTravelItinerary.class,
                shadowOf(screen).getNextStartedActivity());
        RecyclerView adults = saved.findViewById(R.id.contact_recyclerview);
        await(() -> adults.getAdapter() != null);
        assertEquals(2, adults.getAdapter().getItemCount());
        assertEquals(year + "-06-01 09:05", text(saved.getWindow().getDecorView(), R.id.tv_arrival_date));
        // Index 1 is Eve Stone, so the saved screen keeps the order in which the contacts were
        // picked.
        View second = row(adults, 1);
        assertEquals("Eve Stone", text(second, R.id.name_contact));
        assertEquals("+1 512 555 0400", text(second, R.id.phoneNo_contact));
    }

    @Test
    public void ticketFieldOnlyForFlightAndTrain() {
        TravelItineraryActivity screen = editor();
        int[][] pairs = {{R.id.spinner_arrival, R.id.edittext_Arrival_tikitNo_travelItinerary},
                {R.id.spinner_departure, R.id.edittext_Departure_tikitNo_travelItinerary}};
        for (int[] pair : pairs) {
            Spinner mode = screen.findViewById(pair[0]);
            EditText ticket = screen.findViewById(pair[1]);
            // Indexes follow the spinner entries listed here. Only 1 (Flight) and 2 (Train) should
            // show the ticket field.
            for (int i = 0; i < 5; i++) {                    // Select Mode, Flight, Train, BUS, Car
                // "X1" is typed again before each selection. This is what lets the test see
                // whether a hidden field also loses its text.
                ticket.setText("X1");
                mode.setSelection(i);
                // Without this idle the selection listener would not have run yet, and visibility
                // would still reflect the previous mode.
                shadowOf(Looper.getMainLooper()).idle();
                boolean shown = i == 1 || i == 2;
                assertEquals("mode " + i, shown ? View.VISIBLE : View.GONE, ticket.getVisibility());
                // A hidden ticket field must also be emptied. The "mode i" message names the
                // spinner index that failed.
                assertEquals("mode " + i, shown ? "X1" : "", ticket.getText().toString());
            }
        }
    }
}
