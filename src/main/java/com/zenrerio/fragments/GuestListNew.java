/*
 * Shows an event's guests in a searchable list, with a bar of team rows above it that narrows the
 * list to one team. On creation it reads the event id from shared preferences, asks TeamlistApi
 * for the teams, and shortly afterwards requests every guest of the event. onSuccess(JSONObject)
 * turns the team reply into tappable rows. Guest replies, for all guests or for one team, are
 * parsed with Gson in onSuccess(JsonObject), which refills mArraylist and attaches a new adapter.
 * The fields id, event_id and isclick are shared by the tap handlers, the "everyone" item and the
 * search box. The search box re-requests the chosen team or the whole event when its text is
 * cleared.
 */
package com.zenrerio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.GueslistAdapter;
import com.zenrerio.interfaces.OnServiceResponse;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.GuestlistModel;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.zenrerio.webapi.TeamlistApi;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestListNew extends Fragment implements OnServiceResponse,ResponseCallback, View.OnClickListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    EditText et_searchh;
    ListView list_item;
    ImageView iv_everyone;
    ProgressDialog mProgressDialog;
    LinearLayout ll_package;
    NetworkCall mNetworkCall;
    /**
     * mArraylist is the list handed to each adapter this fragment builds, and every guest reply
     * clears it before refilling it.
     */
    ArrayList<GuestlistModel> mArraylist, mArraylist1;
    GueslistAdapter adapter;

    Context mContext;
    TextView tv_everyone;
    RelativeLayout rel_firstitem;
    ArrayList<ImageView> teamIconViews;
    /**
     * Name labels of the team rows in the order they were added, used to recolor every name when a
     * team or the everyone item is chosen.
     */
    ArrayList<TextView> teamNameViews;

    /**
     * id holds the team whose guests were last requested by a tap. event_id starts from shared
     * preferences but is overwritten with each team row's event_id while the team list is read,
     * and later requests use whatever value it then holds.
     */
    String team_name="", id ="", event_id ="", all_data ="";
    /**
     * Base URL for guest images, taken from the latest guest reply and passed to each new adapter.
     */
    String image_base_url ="";
    /**
     * True after a team name or icon is tapped, false after the "everyone" item.
     */
    boolean isclick =false;


    /**
     * Builds the fragment with the page number stored in its arguments under ARG_PAGE.
     */
    public static GuestListNew newInstance(int pageNo) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNo);
        GuestListNew fragment = new GuestListNew();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guestlist1, container, false);
        init(v);
        // Read before both requests below, which send this value.
        event_id = Util.getSharedPreferences(getActivity(),"event_id");
        new TeamlistApi(getActivity(), this, event_id).loadTeamList();

        // The Runnable is posted to a Handler created on the main thread, and it reads event_id
        // when it runs rather than when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // time: 10 millisecond
                JsonObject json = new JsonObject();
                json.addProperty("event_id",event_id);
                mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/allguests", GuestListNew.this, json);
            }
        }, 10);


        // all_data holds the raw JSON of the last successful guest reply, which
        // onSuccess(JsonObject) saves under the getdata key.
        all_data = Util.getSharedPreferences(getActivity(),"getdata");

        return v;
    }

    private void init(View v) {
        // Network calls, theme lookups and image loads in this fragment use the application
        // context rather than the activity.
        mContext = getActivity().getApplicationContext();
        teamIconViews = new ArrayList<>();
        teamNameViews = new ArrayList<>();
        ll_package = (LinearLayout) v.findViewById(R.id.ll_package);
        et_searchh = (EditText) v.findViewById(R.id.et_searchh);
        tv_everyone = (TextView) v.findViewById(R.id.tv_everyone);

        // The everyone label starts in the theme's text color because the full guest list is what
        // loads first; team taps turn it black.
        tv_everyone.setTextColor(ContextCompat.getColor(mContext, new Themeicon(getActivity()).textcolor(mContext).get("text")));
        list_item = (ListView) v.findViewById(R.id.list_item);
        rel_firstitem = (RelativeLayout) v.findViewById(R.id.rel_firstitem);
        iv_everyone = (ImageView) v.findViewById(R.id.iv_everyone);

        iv_everyone.setImageResource(new Themeicon(getActivity()).guest_list(mContext).get("glist"));

        // Both views go to onClick(View), which switches on the view id.
        rel_firstitem.setOnClickListener(this);
        iv_everyone.setOnClickListener(this);


        mArraylist = new ArrayList<>();
        mArraylist1 = new ArrayList<>();
        mNetworkCall = new NetworkCall(mContext);

        mProgressDialog = new ProgressDialog(getActivity());

        mProgressDialog.setMessage("Loading...");
        // The dialog stays up until a guest reply reaches onSuccess(JsonObject) or an error
        // reaches onError; the team reply does not close it.
        mProgressDialog.show();


        et_searchh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased with the device's default locale before it is passed to
                // the adapter's filter.
                String text = et_searchh.getText().toString().toLowerCase(Locale.getDefault());
                if (text != null && !text.isEmpty()) {
                    // adapter is null until the first guest response arrives, so typing before
                    // then filters nothing.
                    if (adapter != null) adapter.filter(text);
                } else {

                    // Clearing the box reloads from the server instead of resetting a filter. For
                    // example, after a tap on a team whose id is 7, the team request is sent again
                    // with team_id 7; otherwise all guests of event_id are requested.
                    if(isclick){
                        JsonObject json = new JsonObject();
                        json.addProperty("team_id", id);
                        mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/teambyid", GuestListNew.this, json);
                    }
                    if (!isclick){
                        JsonObject json = new JsonObject();
                        json.addProperty("event_id",event_id);
                        mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/allguests", GuestListNew.this, json);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * A new adapter is built on each guest reply, so text typed afterwards filters the newest
     * data.
     */
    private void setAdapter() {
        adapter = new GueslistAdapter(mArraylist, getActivity(),image_base_url);
        list_item.setAdapter(adapter);

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onSuccess(JSONObject obj) {
        try {
            // Only code 100 builds team rows; any other code leaves the team bar as it is.
            if (obj.optInt("code") == 100) {


                JSONObject res = obj.getJSONObject("response");
                // Each team's icon URL is this base joined directly to the team's icon_image
                // value.
                String url = res.getString("img_url");
                JSONArray team_data = res.getJSONArray("team_data");
                for (int i = 0; i < team_data.length(); i++) {
                    final JSONObject object = team_data.getJSONObject(i);
                    // After the loop these shared fields hold the last team's values. Each tap
                    // handler reads id again from its own captured object, so a tap sends its own
                    // team.
                    team_name = object.optString("team_name");
                    id = object.optString("id");
                    event_id = object.optString("event_id");
                    // The row is inflated with a null parent, and it receives default layout
                    // params when ll_package.addView adds it.
                    View v = getActivity().getLayoutInflater().inflate(R.layout.packlist_item, null);
                    final TextView name = (TextView) v.findViewById(R.id.type);
                    final ImageView iv = (ImageView) v.findViewById(R.id.iv_teamlogo);
                    name.setText(team_name);
                    // Ion loads the icon asynchronously and shows team_32 while it loads and if
                    // the load fails.
                    Ion.with(mContext)
                            .load(url+object.getString("icon_image"))
                            .withBitmap()
                            .placeholder(R.mipmap.team_32)
                            .error(R.mipmap.team_32)
                            .intoImageView(iv);

                    // The tag is the row's index, which matches its slot in teamNameViews only if
                    // this response is the first to fill the list. Rows from a second response are
                    // appended after the old ones.
                    name.setTag(i);
                    iv.setTag(i);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pos is the row index stored in the tag and decides which name gets
                            // highlighted.
                            final int pos = (Integer) v.getTag();
                            // With isclick set, a search box cleared later reloads this team
                            // instead of all guests.
                            isclick = true;
                            JsonObject json = new JsonObject();
                            try {

                                // Kept in id so that clearing the search box can request this team
                                // again.
                                id = object.getString("id");
                                json.addProperty("team_id", object.getString("id"));
                                mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/teambyid", GuestListNew.this, json);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Example: with three teams and pos 1, name 1 takes the theme text
                            // color and names 0 and 2 turn black. The everyone label is set black
                            // only inside the matching branch, so it stays unchanged when no slot
                            // matches pos.
                            for (int i = 0; i < teamNameViews.size(); i++){
                                if (i == pos) {
                                    teamNameViews.get(i).setTextColor(ContextCompat.getColor(getActivity(), new Themeicon(getActivity()).textcolor(mContext).get("text")));
                                    tv_everyone.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));



                                } else {
                                    teamNameViews.get(i).setTextColor(getResources().getColor(R.color.black));
                                }

                            }

                              }
                    });

                    // A tap on the name does the same as a tap on the icon: it sends the team
                    // request and recolors the names.
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int pos = (Integer) v.getTag();

                            isclick = true;
                            JsonObject json = new JsonObject();
                            try {
                                id = object.getString("id");
                                json.addProperty("team_id", object.getString("id"));
                                mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/teambyid", GuestListNew.this, json);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            for (int i = 0; i < teamNameViews.size(); i++){
                                if (i == pos) {
                                    teamNameViews.get(i).setTextColor(ContextCompat.getColor(getActivity(), new Themeicon(getActivity()).textcolor(mContext).get("text")));
                                    tv_everyone.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

                                } else {
                                    teamNameViews.get(i).setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                    });

                    ll_package.addView(v);


                    // Added after addView, so during the loop teamNameViews's size always equals
                    // the current index i.
                    teamNameViews.add(name);
                }
            }
        } catch(Exception ex){
            // A missing key or a wrong type stops the loop here, and the rows already added stay
            // on screen.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        // The list is cleared before the code is checked. A reply with code 100 and another
        // message therefore empties the list but builds no new adapter, so the previous adapter
        // stays attached.
        mArraylist.clear();

        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        // Every guest reply closes the loading dialog, whatever its code.
        mProgressDialog.dismiss();

        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                // The raw reply is cached under getdata and read straight back into all_data.
                Util.setSharedPreference(getActivity(), "getdata", Jsonobject.toString());
                all_data = Util.getSharedPreferences(getActivity(),"getdata");
                mArraylist.addAll(res.responce.guestList);

                image_base_url = res.responce.img_url;
                setAdapter();

            }
        } else if (res.code == 101){
            // Code 101 shows an empty list, still using the image base URL from the reply.
            mArraylist.clear();
            image_base_url = res.responce.img_url;
            setAdapter();
        }
    }

    @Override
    public void onError(String result) {
        // Errors only close the dialog; the list and the team bar keep their current contents.
        mProgressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_firstitem:


               // event_id here is whatever the team-list loop last left in it, or the stored value
               // if no team reply has arrived.
               JsonObject json1 = new JsonObject();
               json1.addProperty("event_id",event_id);
                mNetworkCall.jsonFormateCall(mContext, "https://api.example/api/users/allguests", GuestListNew.this, json1);

                iv_everyone.setImageResource(new Themeicon(getActivity()).guest_list(mContext).get("glist"));
                tv_everyone.setTextColor(ContextCompat.getColor(getActivity(), new Themeicon(getActivity()).textcolor(mContext).get("text")));


                // Choosing everyone clears every team highlight, and isclick is reset so that a
                // cleared search reloads all guests.
                for (int i = 0; i < teamNameViews.size(); i++){
                    teamNameViews.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
                isclick = false;

                break;
            default:
                break;
        }

    }
}
