/*
 * Shows and saves one guest's travel plan for an event: the number of children, up to three adult
 * contacts picked from the phone's contacts, the arrival and departure date, time, mode and ticket
 * number, and free-text details. onCreate picks a theme colour, builds the views and pickers in
 * init, and reads the guest and event ids. It then requests the stored plan from the server and
 * refills the form from the JSON kept in shared preferences. Saving copies the views into the form
 * fields and posts them as one JSON object. A successful reply stores the returned travel data,
 * records its ids and opens SavedTravelItinerary.
 */
package com.zenrerio.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.ContactRecylerView;
import com.zenrerio.adapters.CustomAdapter;
import com.zenrerio.interfaces.InetworkResponce;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.modelclass.TravelDataModel;
import com.zenrerio.modelclass.contact_model;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every tappable view registered in init, and the two callback interfaces
 * supply the onSuccess/onError and onISuccess/onIError pairs that receive server replies; both
 * network requests pass this activity as the callback.
 */
public class TravelItineraryActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback, InetworkResponce {

    /**
     * Static, so one value is shared by every instance and outlives a single screen; it is set
     * from the server's travel data and sent as "info_id" in each save request, and stays empty
     * until one of those replies sets it.
     */
    public static String info_id = "";
    /**
     * Adults shown in the contact list; the add-button check in onClick keeps it at three entries
     * or fewer, and onISuccess rebuilds it from the server's "adults" array.
     */
    ArrayList<contact_model> mArrayList_contact;
    ContactRecylerView mContactAdapter;
    /**
     * Request code that onActivityResult matches to route the picker result to contactPicked.
     */
    private static final int RESULT_PICK_CONTACT = 8;
    NetworkCall mNetworkCall;
    Context mContext;
    /**
     * Theme colour set in onCreate from the stored "color" name; if the name matches none of the
     * five branches it keeps the int default 0.
     */
    int c_color;
    LinearLayoutManager mLinearLayoutManager;
    String color;
    /**
     * Formats only the date part, as "yyyy-MM-dd" in Locale.US; times are kept separately as
     * "HH:mm".
     */
    SimpleDateFormat mSimpleDateFormat;
    RecyclerView mRecyclerView;
    JSONArray jsonArray_adluts;
    /**
     * Gson array of {name, phone} objects sent as "adults" by apiCall; getAllData rebuilds it from
     * mArrayList_contact before each save.
     */
    JsonArray mGsonArray_adluts;
    RelativeLayout mRelativeLayout_save, rel_header;
    ImageView mImageView_back, mImageView_plus, mImageView_minus, mImageView_editTravel, mImageView_userImage, mImageView_arrival_cancel, mImageView_depart_cancel;
    EditText mEditText_otherDetail, mEditText_arrival_tickitNo, mEditText_depart_tickitNo;
    TextView mTextView_childCount, mTextView_ArrivalDate, mTextView_departDate;
    RelativeLayout mRelativeLayout_add;
    SharedpreferenceUtility mSharedpreferenceUtility;

    TimePickerDialog mTimePickerDialog_arrival, mTimePickerDialog_depart;

    ImageView user_image;
    /**
     * Form state mirrored from the views: dates as "yyyy-MM-dd", times as "HH:mm", and the arrival
     * and departure types as one of the modeNames entries.
     */
    String mString_eventId, mString_otherDetail, mString_departTickitNo,
            mString_arrivalTickitNo, mString_childCount, mString_departTime, mString_departType,
            mString_arrivalTime, mString_arrivalType, mString_arrivalDate, mString_departDate,
            mString_guestId;
    DatePickerDialog mDatePickerDialog_arrival, mDatePickerDialog_depart;
    /**
     * guest_id is filled from preferences by getEventId and sent with both requests.
     */
    String guest_id = "", imgurl = "";


    CustomAdapter arrivalModeAdapter;
    CustomAdapter departureModeAdapter;
    Spinner spinner_arrival, spinner_departure;
    /**
     * Scratch index used by onISuccess to turn a stored type name into a spinner position; starts
     * at 0.
     */
    int modeIndex;

    /**
     * Counter behind the child count text; the minus button never takes it below 0.
     */
    int mInt_childCount = 0;
    /**
     * Read from preferences in onCreate and written as the travel id after a successful save.
     */
    String check_submit = "";

    /**
     * Index 0 is the "no mode chosen" entry. The position of each name must match the icon at the
     * same position in modeIcons and the index checks in the spinner listeners.
     */
    String[] modeNames =
            {"Select Mode", "Flight", "Train", "BUS", "Car"};
    /**
     * Drawable resource ids built in init; null until init runs, which is why the spinner adapters
     * in onCreate are created after it.
     */
    int[] modeIcons;

    /**
     * The theme colour must be resolved before init, because init tints the add and save button
     * backgrounds with c_color.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_itinerary);

        // "green" maps to R.color.appcolor rather than a colour of that name; every other branch
        // uses the matching colour resource.
        color = Util.getSharedPreferences(this, "color");
        if (color.equalsIgnoreCase("pink")) {
            c_color = ContextCompat.getColor(this, R.color.pink);

        } else if (color.equalsIgnoreCase("gray")) {
            c_color = ContextCompat.getColor(this, R.color.gray);

        } else if (color.equalsIgnoreCase("green")) {
            c_color = ContextCompat.getColor(this, R.color.appcolor);

        } else if (color.equalsIgnoreCase("purple")) {
            c_color = ContextCompat.getColor(this, R.color.purple);

        } else if (color.equalsIgnoreCase("blue")) {
            c_color = ContextCompat.getColor(this, R.color.blue);
        }

        // init must run first because it builds modeIcons and the views. getEventId must run before
        // getdata_toprifill so the request carries the ids.
        init();
        getEventId();
        getdata_toprifill();

        // Each spinner gets its own adapter over the same icon and name arrays, so a position
        // means the same mode in both.
        arrivalModeAdapter = new CustomAdapter(TravelItineraryActivity.this, modeIcons, modeNames);
        spinner_arrival.setAdapter(arrivalModeAdapter);

        departureModeAdapter = new CustomAdapter(TravelItineraryActivity.this, modeIcons, modeNames);
        spinner_departure.setAdapter(departureModeAdapter);

        // Needs mSimpleDateFormat from init, since the date listeners format with it.
        dateTimePicker();
        // If no JSON was saved or a field it reads is missing, the resulting NullPointerException
        // is caught and the form keeps its defaults.
        try {
            check_submit = Util.getSharedPreferences(TravelItineraryActivity.this, "check_submit");
            String ti_data = mSharedpreferenceUtility.getString("travel_itinerary", "");
            getAndSetData(ti_data);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends {event_id, guest_id} to the travel-info fetch endpoint with this activity as the
     * callback; the form is not changed until a reply arrives.
     */
    private void getdata_toprifill() {
        JsonObject object = new JsonObject();
        object.addProperty("event_id", mString_eventId);
        object.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormatesHOWDATA(mContext,
                "https://backend.example/api/users/showtravel_info", this, object);
    }


    /**
     * This fills the form from the JSON saved after the last successful save. Only the child
     * count, the dates, the modes and the ticket numbers are restored here.
     */
    private void getAndSetData(String ti_data) {
        // Example: {"childrens":"2","arrival_type":"Train"} shows 2 children, selects arrival
        // position 2 and sets mInt_childCount to 2, so the plus and minus buttons continue from
        // the shown value.
        TravelDataModel model = new GsonBuilder().create().fromJson(ti_data, TravelDataModel.class);
        mTextView_childCount.setText(model.childrens);
        mTextView_ArrivalDate.setText(model.arrival_date);
        mTextView_departDate.setText(model.departure_date);
        mEditText_arrival_tickitNo.setText(model.arrival_ticketno);
        mEditText_depart_tickitNo.setText(model.departure_ticketno);
        // The spinners' first selection is the stored mode, so a ticket number of Flight or
        // Train stays.
        spinner_arrival.setSelection(Math.max(0, Arrays.asList(modeNames).indexOf(model.arrival_type)));
        spinner_departure.setSelection(Math.max(0, Arrays.asList(modeNames).indexOf(model.departure_type)));
        // An empty count becomes 0; otherwise the stored text is parsed so the counter matches
        // what is shown.
        mInt_childCount = model.childrens.isEmpty() ? 0 : Integer.parseInt(model.childrens);
    }

    /**
     * Both ids come from preferences; an id never stored is sent as whatever Util returns for a
     * missing key.
     */
    private void getEventId() {
        guest_id = Util.getSharedPreferences(TravelItineraryActivity.this, "guest_id");
        mString_eventId = Util.getSharedPreferences(TravelItineraryActivity.this, "event_id");
    }

    /**
     * Builds four dialogs: each date dialog opens its time dialog when a date is set. Date dialogs
     * start at today and time dialogs at the current hour and minute, in 24-hour mode, all read
     * once when this runs.
     */
    private void dateTimePicker() {


        Calendar newCalendar = Calendar.getInstance();
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);


        mTimePickerDialog_arrival = new TimePickerDialog(TravelItineraryActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The text shown is the date picked just before and this time, for example
                // "2024-03-01 09:05". If the time is set without a date first, the date part reads
                // "null".
                mString_arrivalTime = String.format("%02d:%02d", selectedHour, selectedMinute);
                String s = mString_arrivalDate + " " + mString_arrivalTime;
                mTextView_ArrivalDate.setText(s);
            }
        }, hour, minute, true);


        // Same scheme as the arrival time dialog, writing mString_departTime and the departure
        // text.
        mTimePickerDialog_depart = new TimePickerDialog(TravelItineraryActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mString_departTime = String.format("%02d:%02d", selectedHour, selectedMinute);
                String s = mString_departDate + " " + mString_departTime;
                mTextView_departDate.setText(s);
            }
        }, hour, minute, true);


        // Picking a date opens the matching time picker right after
        mDatePickerDialog_arrival = new DatePickerDialog(TravelItineraryActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so it is passed without
                // adjustment; month index 2 and day 5 format as "-03-05". The time of day left in
                // newDate is ignored because the format prints only the date.
                newDate.set(year, monthOfYear, dayOfMonth);
                // The date is stored without a time. The time picker then adds it as "HH:mm".
                mString_arrivalDate = mSimpleDateFormat.format(newDate.getTime());
                mTimePickerDialog_arrival.show();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Days before the moment the dialog was built cannot be chosen.
        mDatePickerDialog_arrival.getDatePicker().setMinDate(System.currentTimeMillis());


        mDatePickerDialog_depart = new DatePickerDialog(TravelItineraryActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // Same as arrival: the departure date is formatted, and the departure time dialog
                // then completes the text.
                mString_departDate = mSimpleDateFormat.format(newDate.getTime());
                mTimePickerDialog_depart.show();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog_depart.getDatePicker().setMinDate(System.currentTimeMillis());

    }

    /**
     * Creates the views, listeners and helpers used by every other method; onCreate calls it after
     * resolving c_color.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext = getApplicationContext();

        // Icons in the same order as modeNames
        modeIcons = new int[]{R.mipmap.sort_down_16,
                new Themeicon(TravelItineraryActivity.this).flight(this).get("flight"),
                new Themeicon(TravelItineraryActivity.this).train(this).get("train"),
                new Themeicon(TravelItineraryActivity.this).bus(this).get("bus"),
                new Themeicon(TravelItineraryActivity.this).car(this).get("car")};

        // The status bar is recoloured from API 21 on. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must
        // be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        }
        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_button);
        // LIGHTEN with the theme colour tints the add button background; the save button gets the
        // same filter on its own drawable below.
        mDrawable.setColorFilter(new PorterDuffColorFilter(c_color, PorterDuff.Mode.LIGHTEN));

        Drawable nDrawable = ContextCompat.getDrawable(mContext, R.drawable.edit_bg);
        nDrawable.setColorFilter(new PorterDuffColorFilter(c_color, PorterDuff.Mode.LIGHTEN));


        rel_header = findViewById(R.id.rel_header);
        // The header uses the same "text" colour resource as the status bar.
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));


        mRelativeLayout_add = findViewById(R.id.rel_addbtn);
        mRelativeLayout_add.setOnClickListener(this);
        mRelativeLayout_add.setBackground(mDrawable);

        mTextView_ArrivalDate = findViewById(R.id.tv_arrival_date);
        mTextView_ArrivalDate.setOnClickListener(this);

        mTextView_departDate = findViewById(R.id.tv_departure_date);
        mTextView_departDate.setOnClickListener(this);

        mTextView_childCount = findViewById(R.id.textview_child_count);

        mImageView_minus = findViewById(R.id.iv_minus);
        mImageView_minus.setOnClickListener(this);

        mImageView_plus = findViewById(R.id.iv_plus);
        mImageView_plus.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.contact_recyclerview);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mEditText_otherDetail = findViewById(R.id.et_enter_another_details);

        mEditText_arrival_tickitNo = findViewById(R.id.edittext_Arrival_tikitNo_travelItinerary);
        // Both ticket fields start hidden; the spinner listeners show them only for Flight and
        // Train.
        mEditText_arrival_tickitNo.setVisibility(View.GONE);

        mEditText_depart_tickitNo = findViewById(R.id.edittext_Departure_tikitNo_travelItinerary);
        mEditText_depart_tickitNo.setVisibility(View.GONE);


        spinner_arrival = (Spinner) findViewById(R.id.spinner_arrival);
        spinner_departure = (Spinner) findViewById(R.id.spinner_departure);


        mRelativeLayout_save = findViewById(R.id.rel_save);
        mRelativeLayout_save.setOnClickListener(this);
        mRelativeLayout_save.setBackground(nDrawable);

        // Built with the application context, which both requests also pass.
        mNetworkCall = new NetworkCall(mContext);

        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mArrayList_contact = new ArrayList<>();

        user_image = findViewById(R.id.user_image);

        mImageView_editTravel = (ImageView) findViewById(R.id.iv_edit);
        mImageView_editTravel.setOnClickListener(this);

        mImageView_back = findViewById(R.id.iv_back);
        mImageView_back.setOnClickListener(this);

        mImageView_arrival_cancel = findViewById(R.id.iv_cancel_arrival);
        mImageView_arrival_cancel.setOnClickListener(this);

        mImageView_depart_cancel = findViewById(R.id.iv_cancel_departure);
        mImageView_depart_cancel.setOnClickListener(this);

        // Must exist before onCreate reads "travel_itinerary" from it, and before a successful
        // save writes to it.
        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);

        jsonArray_adluts = new JSONArray();

        mGsonArray_adluts = new JsonArray();

        spinner_arrival.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen name is what gets sent, so position 0 sends "Select Mode". Positions
                // 1 and 2, Flight and Train, show the ticket field; any other position hides it
                // and clears both the field and the stored number. Selections set from code reach
                // this listener too, so a restored Bus or Car clears a ticket number set just
                // before.
                mString_arrivalType = modeNames[i];

                if (i == 1 || i == 2) {
                    mEditText_arrival_tickitNo.setVisibility(View.VISIBLE);
                } else {
                    mEditText_arrival_tickitNo.setVisibility(View.GONE);
                    mString_arrivalTickitNo = "";
                    mEditText_arrival_tickitNo.setText("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_departure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Mirrors the arrival listener for the departure mode and ticket field.
                mString_departType = modeNames[i];

                if (i == 1 || i == 2) {
                    mEditText_depart_tickitNo.setVisibility(View.VISIBLE);
                } else {
                    mEditText_depart_tickitNo.setVisibility(View.GONE);
                    mString_departTickitNo = "";
                    mEditText_depart_tickitNo.setText("");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        // Each case matches a view that init registered with this listener; any other id falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.iv_cancel_arrival:
                mTextView_ArrivalDate.setText("");
                // The stored date becomes a single space while the stored time is kept, so a save
                // after cancelling sends arrival_date " " with the earlier arrival_time.
                mString_arrivalDate = " ";
                break;

            case R.id.iv_cancel_departure:
                mTextView_departDate.setText("");
                // Same as arrival: the departure date is stored as a single space and the
                // departure time is kept.
                mString_departDate = " ";
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_minus:
                // At 0 the tap is ignored, so the count never goes negative.
                if (mInt_childCount != 0) {
                    mInt_childCount--;
                    mTextView_childCount.setText(mInt_childCount + "");
                }
                break;

            case R.id.iv_plus:
                mInt_childCount++;
                mTextView_childCount.setText(mInt_childCount + "");
                break;

            case R.id.rel_addbtn:
                // A pick is allowed with 0, 1 or 2 contacts, so at most three can be added.
                if (mArrayList_contact.size() <= 2) {
                    pickContact();
                } else {
                    Toast.makeText(TravelItineraryActivity.this, "Cant add more the 3", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.rel_save:
                // getAllData must run first, because apiCall reads the fields and the adults array
                // it fills.
                getAllData();
                apiCall();
                break;

            case R.id.tv_arrival_date:
                mDatePickerDialog_arrival.show();
                break;
            case R.id.tv_departure_date:
                mDatePickerDialog_depart.show();
                break;
        }
    }

    public void pickContact() {
        // Picking from the phone-number content URI returns the URI of a single number row, which
        // contactPicked reads.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including the user backing out, is only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_PICK_CONTACT:
                    contactPicked(data);
                    break;
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    /**
     * Reads the number and display name from the first row of the picked URI, adds them as one
     * contact and rebuilds the list. Any exception, such as a null intent, an empty cursor or a
     * missing column, is printed and nothing is added; the cursor is closed in every case.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();

            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            String phoneNo = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);

            contact_model model = new contact_model(name, phoneNo);
            mArrayList_contact.add(model);
            setAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    /**
     * Builds a new adapter over mArrayList_contact on each call. Its cancelContact removes the
     * item at that position from the activity's list and then refreshes this adapter.
     */
    private void setAdapter() {

        mContactAdapter = new ContactRecylerView(mContext, mArrayList_contact) {
            @Override
            protected void cancelContact(int position) {
                TravelItineraryActivity.this.mArrayList_contact.remove(position);
                notifyDataSetChanged();
            }
        };
        mRecyclerView.setAdapter(mContactAdapter);
    }


    /**
     * Reads every text view into the form fields, trimmed; the child count is taken from the shown
     * text, not from mInt_childCount.
     */
    private void getAllData() {
        mString_otherDetail = mEditText_otherDetail.getText().toString().trim();
        mString_departTickitNo = mEditText_depart_tickitNo.getText().toString().trim();
        mString_arrivalTickitNo = mEditText_arrival_tickitNo.getText().toString().trim();
        // Example: a count shown as "3" is sent as the string "3" under "childrens".
        mString_childCount = mTextView_childCount.getText().toString().trim();

        // Start from empty arrays so a repeated save does not send the adults twice
        jsonArray_adluts = new JSONArray();
        mGsonArray_adluts = new JsonArray();

        // One {name, phone} object per contact, in list order.
        for (int i = 0; i < mArrayList_contact.size(); i++) {
            contact_model model = mArrayList_contact.get(i);
            makeJsonArray(model.getName(), model.getPhone_no());
        }
    }


    /**
     * Appends the same pair to both the org.json and the Gson arrays. A JSONException from put is
     * printed and the object is still appended.
     */
    void makeJsonArray(String name, String phoneNO) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", name);
            jo.put("phone", phoneNO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray_adluts.put(jo);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("phone", phoneNO);
        mGsonArray_adluts.add(jsonObject);
    }


    /**
     * Builds the save body from the form fields and the adults array. A field that was never set,
     * such as a time never picked, is added through addProperty with a null value and so is sent
     * as JSON null.
     */
    private void apiCall() {
        JsonObject json = new JsonObject();

        json.addProperty("event_id", mString_eventId);
        json.addProperty("guest_id", guest_id);
        json.addProperty("childrens", mString_childCount);
        json.add("adults", mGsonArray_adluts);
        json.addProperty("arrival_date", mString_arrivalDate);
        json.addProperty("arrival_type", mString_arrivalType);
        json.addProperty("arrival_ticketno", mString_arrivalTickitNo);
        json.addProperty("arrival_time", mString_arrivalTime);
        json.addProperty("departure_date", mString_departDate);
        json.addProperty("departure_type", mString_departType);
        json.addProperty("departure_time", mString_departTime);
        json.addProperty("departure_ticketno", mString_departTickitNo);
        json.addProperty("other_details", mString_otherDetail);
        json.addProperty("info_id", info_id);

        mNetworkCall.jsonFormateCall1(mContext, "https://backend.example/api/users/addtravel_info", this, json);
    }

    /**
     * Code 100 with message "SUCCESS" stores the returned travel data under "travel_itinerary",
     * stores its travel_id as "check_submit" and opens SavedTravelItinerary with
     * FLAG_ACTIVITY_CLEAR_TOP before closing this screen. Any other code or message shows the
     * message. If the reply has no travel data, the caught NullPointerException leaves the screen
     * open.
     */
    @Override
    public void onSuccess(JsonObject Jsonobject) {

        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);

        int responseCode = res.code;
        if (responseCode == 100) {
            if (res.message.equals("SUCCESS")) {
                try {
                    TravelDataModel sss = res.responce.travel_data;
                    mSharedpreferenceUtility.putString("travel_itinerary", sss.toString());

                    Util.setSharedPreference(mContext, "check_submit", sss.travel_id);

                    Intent intent = new Intent(TravelItineraryActivity.this, SavedTravelItinerary.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the error text as given.
     */
    @Override
    public void onError(String result) {
        Toast.makeText(mContext, "" + result, Toast.LENGTH_LONG).show();
    }

    /**
     * Parses the reply twice: org.json gives the raw "travel_data" JSON text to store, and Gson
     * gives the code, message and travel id. optString on an object value returns its JSON text,
     * which is the form getAndSetData parses later. On success, info_id takes the travel id so a
     * later save sends it, and SavedTravelItinerary opens without extra flags.
     */
    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            ResponceModel res = new GsonBuilder().create().fromJson(s, ResponceModel.class);
            int responseCode = res.code;
            if (responseCode == 100) {
                if (res.message.equals("SUCCESS")) {
                    try {
                        mSharedpreferenceUtility.putString("travel_itinerary", jsonObject.optJSONObject("response").optString("travel_data"));
                        Util.setSharedPreference(mContext, "check_submit", res.responce.travel_data.travel_id);
                        info_id = res.responce.travel_data.travel_id;
                        Intent intent = new Intent(TravelItineraryActivity.this, SavedTravelItinerary.class);
                        startActivity(intent);
                        finish();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
                }
            } else {
                // On a code other than 100, the server's error label is shown instead of the
                // message.
                Toast.makeText(mContext, "" + res.responce.error_lable, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onISuccess(JsonObject Jsonobject) {

    }

    @Override
    public void onIError(String result) {
    }

    /**
     * Fills the whole form from a reply with code 100, read as response.travel_data and
     * response.img_url. The contact list is cleared first so the server's adults replace rather
     * than extend it; on any other code the list stays empty. info_id is read with getString
     * before anything else, so if it is missing the JSONException skips the entire fill.
     */
    @Override
    public void onISuccess(String stringResponse) {
        mArrayList_contact.clear();
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            int code = jsonObject.optInt("code");

            if (code == 100) {

                JSONObject res = jsonObject.getJSONObject("response");

                JSONObject travel_data = jsonObject.getJSONObject("response").getJSONObject("travel_data");

                info_id = travel_data.getString("info_id");


                mTextView_childCount.setText(travel_data.optString("childrens"));
                // optInt also accepts a numeric string such as "2" and gives 0 when the key is
                // missing.
                mInt_childCount = travel_data.optInt("childrens");
                // Date and time are joined with a space; missing keys give empty strings, so the
                // text becomes " ".
                mTextView_ArrivalDate.setText(travel_data.optString("arrival_date") + " " + travel_data.optString("arrival_time"));
                mTextView_departDate.setText(travel_data.optString("departure_date") + " " + travel_data.optString("departure_time"));
                mString_arrivalDate = travel_data.optString("arrival_date");
                mString_arrivalTime = travel_data.optString("arrival_time");
                mString_departDate = travel_data.optString("departure_date");
                mString_departTime = travel_data.optString("departure_time");
                mEditText_otherDetail.setText(travel_data.optString("other_details"));
                mString_otherDetail = travel_data.optString("other_details");
                mEditText_arrival_tickitNo.setText(travel_data.optString("arrival_ticketno"));
                mEditText_depart_tickitNo.setText(travel_data.optString("departure_ticketno"));
                mString_departTickitNo = travel_data.optString("arrival_ticketno");
                mString_arrivalTickitNo = travel_data.optString("departure_ticketno");
                mString_arrivalType = travel_data.optString("arrival_type");
                mString_departType = travel_data.optString("departure_type");
                mString_childCount = travel_data.optString("childrens");

                // The loop leaves modeIndex at the last entry whose name matches
                // case-insensitively. "flight" from the server selects index 1, "Flight". If
                // nothing matches, the value from before the loop is kept.
                for (int i = 0; i < modeNames.length; i++) {
                    if (mString_arrivalType.equalsIgnoreCase(modeNames[i])) {
                        modeIndex = i;
                    }
                }
                spinner_arrival.setSelection(modeIndex);
                // A departure type that matches no name selects "Select Mode", not the arrival's.
                modeIndex = 0;
                for (int i = 0; i < modeNames.length; i++) {
                    if (mString_departType.equalsIgnoreCase(modeNames[i])) {
                        modeIndex = i;
                    }
                }

                spinner_departure.setSelection(modeIndex);

                // getJSONArray throws if "adults" is absent, which skips the list rebuild and the
                // image load.
                JSONArray jsonArray = travel_data.getJSONArray("adults");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject adult = jsonArray.getJSONObject(i);
                    String name = adult.optString("name");
                    String phone = adult.optString("phone");
                    contact_model model = new contact_model(name, phone);
                    mArrayList_contact.add(model);

                }
                setAdapter();

                // The image URL is the response's img_url followed by the travel data's
                // user_image; the placeholder shows until Picasso loads it.
                Picasso.with(TravelItineraryActivity.this).load(res.optString("img_url") + travel_data.optString("user_image"))
                        .placeholder(R.mipmap.user_placeholder).into(user_image);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();

        }
    }
}
