/*
 * Shows a guest's saved travel itinerary: arrival and departure details, a children count, other
 * details and a list of adult co-travellers. onCreate builds the views, reads guest and event ids
 * from shared preferences, and posts them as a JSON body through NetworkCall, passing this
 * activity as the InetworkResponce listener. onISuccess(String) parses the string reply into the
 * text views and a RecyclerView of contacts, or sends the user to TravelItineraryActivity when the
 * reply says nothing is saved. A second path, getSp → getAllData → setAllData, fills the same
 * views from a Gson-serialized TravelDataModel kept in preferences.
 */
package com.zenrerio.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.ContactRecylerView;
import com.zenrerio.interfaces.InetworkResponce;
import com.zenrerio.modelclass.TravelDataModel;
import com.zenrerio.modelclass.contact_model;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedTravelItinerary extends AppCompatActivity implements View.OnClickListener, InetworkResponce {
    /**
     * Arrival and departure values copied from a TravelDataModel by getAllData; setAllData
     * displays all of them except the two times.
     */
    String mString_ADate, mString_AType, mString_ATickitNo, mString_ATime;
    String mString_DDate, mString_DType, mString_DTickitNo, mString_DTime;
    String mString_childCount, mString_other, mString_guestId, mString_infoId;


    ContactRecylerView mContactAdapter;
    /**
     * Adults from the stored model; the list actually bound to the RecyclerView is
     * mArrayList_contact, filled from the network reply.
     */
    ArrayList<TravelDataModel.addultInfo> mArrayList_adult;

    ArrayList<contact_model> mArrayList_contact;
    ImageView mImageView_back, mImageView_edit;

    SharedpreferenceUtility mSharedpreferenceUtility;
    RecyclerView mRecyclerView;

    LinearLayoutManager mLinearLayoutManager;

    Context mContext;
    TextView mTextView_otherDetail, mTextView_childCount, mTextView_ArrivalDate, mTextView_departDate,
            mTextView_arrival_tickitNo, mTextView_depart_tickitNo,
            mTextView_arrival_type, mTextView_depart_type;

    RelativeLayout rel_header;

    String guest_id;
    NetworkCall mNetworkCall;
    String mString_eventID, mString_eventId;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_travel_itinerary);
        init();
        // The ids are read after init and before the request, since getdata_toprifill sends both
        // and calls mNetworkCall, which init creates.
        guest_id = Util.getSharedPreferences(SavedTravelItinerary.this, "guest_id");
        mString_eventId = Util.getSharedPreferences(SavedTravelItinerary.this, "event_id");
        getdata_toprifill();

    }

    /**
     * Builds the body {event_id, guest_id} from the ids read in onCreate and hands it to
     * NetworkCall together with this activity as the InetworkResponce listener.
     */
    private void getdata_toprifill() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event_id", mString_eventId);
        jsonObject.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormatesHOWDATA(mContext, "https://travel-service.example/api/users/showtravel_info", this, jsonObject);

    }

    /**
     * Reads the model stored as a JSON string under travel_itinerary; the empty-string default
     * means nothing is stored, and then fields and views are left untouched. A non-empty value is
     * parsed by Gson into TravelDataModel and passed on to getAllData.
     */
    private void getSp() {
        String travel_itinerary = mSharedpreferenceUtility.getString("travel_itinerary", "");

        if (!travel_itinerary.isEmpty()) {
            TravelDataModel travelDataModel = new GsonBuilder().create().fromJson(travel_itinerary, TravelDataModel.class);
            getAllData(travelDataModel);
        }


    }

    /**
     * Copies the model's fields into the activity fields, then setAllData pushes them into the
     * views; the adults list replaces the one created in init.
     */
    private void getAllData(TravelDataModel travelDataModel) {

        mString_ADate = travelDataModel.arrival_date;
        mString_AType = travelDataModel.arrival_type;
        mString_ATickitNo = travelDataModel.arrival_ticketno;
        mString_ATime = travelDataModel.arrival_time;

        mString_DDate = travelDataModel.departure_date;
        mString_DType = travelDataModel.departure_type;
        mString_DTickitNo = travelDataModel.departure_ticketno;
        mString_DTime = travelDataModel.departure_time;

        mString_childCount = travelDataModel.childrens;
        mString_other = travelDataModel.other_detail;

        mArrayList_adult = travelDataModel.adults_list;

        setAllData();


    }

    /**
     * A TextView missing from the layout would be null and throw here; the catch keeps the
     * activity running with whatever views were already set.
     */
    private void setAllData() {
        try {
            mTextView_ArrivalDate.setText(mString_ADate);
            mTextView_arrival_type.setText(mString_AType);
            mTextView_arrival_tickitNo.setText(mString_ATickitNo);


            mTextView_departDate.setText(mString_DDate);
            mTextView_depart_type.setText(mString_DType);
            mTextView_depart_tickitNo.setText(mString_DTickitNo);


            // A count of "2" shows as "2  Children/Infants travelling with you"; a null count
            // shows as "null  Children/..." because string concatenation prints null.
            mTextView_childCount.setText(mString_childCount + "  Children/Infants travelling with you");
            mTextView_otherDetail.setText(mString_other);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        // The application context is reused for theme colours, the layout manager, NetworkCall,
        // preferences and the toast in onISuccess.
        mContext = this.getApplicationContext();

        // setStatusBarColor exists from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Unboxing fails at runtime if the "text" entry is missing, and getColor fails if it
            // is not a colour resource id.
            window.setStatusBarColor(ContextCompat.getColor(mContext,
                    new Themeicon(mContext).textcolor(mContext).get("text")));
        }
        // The header takes the same themed colour as the status bar; setBackgroundColor works on
        // every API level, so it sits outside the version check.
        rel_header = (RelativeLayout) findViewById(R.id.rel_header);
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext,
                new Themeicon(mContext).textcolor(mContext).get("text")));

        mTextView_ArrivalDate = (TextView) findViewById(R.id.tv_arrival_date);
        mTextView_departDate = (TextView) findViewById(R.id.tv_departure_date);

        mTextView_arrival_tickitNo = (TextView) findViewById(R.id.tv_Arrival_tikitNo);
        mTextView_depart_tickitNo = (TextView) findViewById(R.id.tv_Departure_tikitNo);

        mTextView_arrival_type = (TextView) findViewById(R.id.tv_arrival_type);
        mTextView_depart_type = (TextView) findViewById(R.id.tv_departure_type);

        mTextView_otherDetail = (TextView) findViewById(R.id.another_details_textview);
        mTextView_childCount = (TextView) findViewById(R.id.child_count_textview);

        mRecyclerView = (RecyclerView) findViewById(R.id.contact_recyclerview);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Created here, so init must run before getdata_toprifill or the request would call
        // through a null reference.
        mNetworkCall = new NetworkCall(mContext);
        // Both lists start empty so later code can append without null checks.
        mArrayList_contact = new ArrayList<>();
        mArrayList_adult = new ArrayList<>();

        mImageView_edit = (ImageView) findViewById(R.id.iv_edit);
        mImageView_edit.setOnClickListener(this);
        mImageView_back = (ImageView) findViewById(R.id.iv_back);
        mImageView_back.setOnClickListener(this);

        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Edit opens the entry form and finishes this activity, so Back from the form does not
            // return here.
            case R.id.iv_edit:
                Intent in = new Intent(SavedTravelItinerary.this, TravelItineraryActivity.class);
                startActivity(in);
                finish();
                break;

            default:
                break;

        }
    }

    @Override
    public void onISuccess(JsonObject Jsonobject) {

    }

    @Override
    public void onIError(String result) {

    }

    /**
     * Expects {code, response:{travel_status, travel_data:{...}}}; optInt gives 0 when code is
     * absent, so any reply whose code is not 100 leaves the screen unchanged.
     */
    @Override
    public void onISuccess(String stringResponse) {
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            if (jsonObject.optInt("code") == 100) {
                JSONObject response = jsonObject.getJSONObject("response");
                String mString_status = response.getString("travel_status");
                // travel_status "0" means no saved data: a toast is shown, the entry form is
                // opened and this activity is finished.
                if (mString_status.equalsIgnoreCase("0")) {
                    Toast.makeText(mContext, "No Travel Data Found..", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(SavedTravelItinerary.this, TravelItineraryActivity.class);
                    startActivity(in);
                    finish();

                }
                // A missing response, travel_data or adults entry throws JSONException, caught
                // below; views set before the throw keep their text.
                JSONObject travel_data = jsonObject.getJSONObject("response").getJSONObject("travel_data");
                mTextView_childCount.setText(travel_data.optString("childrens") + "  Children/Infants travelling with you");
                // optString yields "" for absent keys, so a date d with no time shows as "d " with
                // a trailing space.
                mTextView_ArrivalDate.setText(travel_data.optString("arrival_date") + " " + travel_data.optString("arrival_time"));
                mTextView_departDate.setText(travel_data.optString("departure_date") + " " + travel_data.optString("departure_time"));
                mTextView_otherDetail.setText(travel_data.optString("other_details"));


                mTextView_arrival_tickitNo.setText(travel_data.optString("arrival_ticketno"));
                mTextView_depart_tickitNo.setText(travel_data.optString("departure_ticketno"));


                mTextView_arrival_type.setText(travel_data.optString("arrival_type"));
                mTextView_depart_type.setText(travel_data.optString("departure_type"));

                mString_childCount = travel_data.optString("childrens");

                // Each adult's name and phone becomes a contact_model appended to
                // mArrayList_contact; the list is not cleared first, so a repeated reply appends
                // its adults again.
                JSONArray array = travel_data.getJSONArray("adults");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject adult = array.getJSONObject(i);
                    String ms_name = adult.optString("name");
                    String ms_phno = adult.optString("phone");
                    contact_model contact_model = new contact_model(ms_name, ms_phno);
                    mArrayList_contact.add(contact_model);
                }
                // The anonymous subclass supplies cancelContact: it removes the entry at the given
                // position from the activity's list and calls notifyDataSetChanged so the
                // RecyclerView redraws.
                mContactAdapter = new ContactRecylerView(mContext, mArrayList_contact) {
                    @Override
                    protected void cancelContact(int position) {
                        SavedTravelItinerary.this.mArrayList_contact.remove(position);
                        notifyDataSetChanged();
                    }
                };
                mRecyclerView.setAdapter(mContactAdapter);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }


    }
}
