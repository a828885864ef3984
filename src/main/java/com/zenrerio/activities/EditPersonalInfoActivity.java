/*
 * Loads the signed-in guest's profile and the event's team list, shows them in an editable form,
 * and sends the edited values back. onCreate reads the theme colour and stored ids, binds the
 * views in init, requests the profile through NetworkCall and, 10 ms later, the team list through
 * TeamlistApi. The profile reply fills the form and the model field. The team reply builds
 * tappable rows in ll_package and highlights the profile's team, or waits in teamlist until the
 * profile has arrived. Taps update ck_gender, merrital_status, id and path, and the save button
 * passes them with the text fields to Editpersonalinfo_api.
 */
package com.zenrerio.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.interfaces.OnResponse;
import com.zenrerio.interfaces.OnServiceResponse;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.zenrerio.webapi.Editpersonalinfo_api;
import com.zenrerio.webapi.TeamlistApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user edit their personal profile info and pick a team
 */

public class EditPersonalInfoActivity extends AppCompatActivity implements View.OnClickListener, OnResponse, ResponseCallback, OnServiceResponse {
    /**
     * Set by the profile reply and null until then; the team-list handler checks it for null to
     * decide whether to build rows now or defer them.
     */
    ResponceModel model;
    ImageView back;
    /**
     * Request code passed to startActivityForResult for the image picker, so onActivityResult can
     * tell that result apart.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    EditText et_username, et_description, et_mob, et_code;
    ImageView iv_male, iv_female, user_image, iv_capture_img;
    RelativeLayout rel_savebtn, rel_header;
    Context mContext;
    NetworkCall mNetworkCall;
    /**
     * Stays 0, a fully transparent colour, when the stored colour name matches none of the five
     * names in onCreate; it tints the save button and fills the selected team row.
     */
    int c_color;

    RelativeLayout rel_male, rel_female, rel_team;
    /**
     * Index i in this list and in teamRowViews always comes from the same inflated row, because
     * both are appended together.
     */
    ArrayList<TextView> teamNameViews;
    ArrayList<RelativeLayout> teamRowViews;
    CheckBox malecheck, femalecheck;
    SharedpreferenceUtility mSharedpreferenceUtility;
    /**
     * Set to "1" by call_permission only when all four permissions below are already granted.
     */
    String falg_camera_permission = "0";
    /**
     * Requested together in one call with request code 1 when any of them is missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

    };
    /**
     * merrital_status holds "1" or "2" once set, and path is the picked image's file path; both
     * are empty until the user or the profile reply sets them.
     */
    String merrital_status = "", path = "", event_id = "", guest_id = "", google_photo = "";
    ImageView radio_black, radio_check, radio_fblack, radio_fcheck;
    /**
     * ck_gender is "1" for male and "2" for female; it stays empty if neither the stored social
     * gender nor the profile nor a tap sets it.
     */
    String color, genderfb = "", ck_gender = "";

    LinearLayout ll_package;
    SharedPreferences fbpre;
    /**
     * Team ids of the current team response in row order; the highlight pass matches them against
     * the profile's team_id.
     */
    ArrayList<String> idlist;
    /**
     * A team-list response that arrived before the profile, kept so the profile handler can build
     * it afterwards.
     */
    JSONObject teamlist;
    /**
     * id is the team id sent on save; it stays empty until the saved team is matched or a row is
     * tapped.
     */
    String team_name = "", id = "";
    /**
     * True until the picker is opened; onActivityResult reads it to choose the fallback when the
     * returned uri has no path.
     */
    boolean ischeck = true;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        call_permission();

        mSharedpreferenceUtility = new SharedpreferenceUtility(this);
        // The stored event id is what the delayed TeamlistApi call below asks for.
        event_id = mSharedpreferenceUtility.getString("event_id", "");

        fbpre = getSharedPreferences("fbpre", MODE_PRIVATE);
        genderfb = fbpre.getString("gender", "");

        teamNameViews = new ArrayList<>();
        teamRowViews = new ArrayList<>();
        idlist = new ArrayList<>();

        // The match ignores case, so a stored "Green" maps to R.color.appcolor; any other value
        // leaves c_color at 0.
        color = Util.getSharedPreferences(EditPersonalInfoActivity.this,
                "color");
        if (color.equalsIgnoreCase("pink")) {
            c_color = ContextCompat.getColor(EditPersonalInfoActivity.this, R.color.pink);
        } else if (color.equalsIgnoreCase("gray")) {
            c_color = ContextCompat.getColor(EditPersonalInfoActivity.this, R.color.gray);
        } else if (color.equalsIgnoreCase("green")) {
            c_color = ContextCompat.getColor(EditPersonalInfoActivity.this, R.color.appcolor);
        } else if (color.equalsIgnoreCase("purple")) {
            c_color = ContextCompat.getColor(EditPersonalInfoActivity.this, R.color.purple);
        } else if (color.equalsIgnoreCase("blue")) {
            c_color = ContextCompat.getColor(EditPersonalInfoActivity.this, R.color.blue);
        }
        // init must run after c_color is known, because it tints the save button with it. It must
        // also run before the profile request, because it creates mContext and mNetworkCall.
        init();
        guest_id = Util.getSharedPreferences(this, "guest_id");
        // The request body is a single "id" property holding the guest id; the same guest_id is
        // sent again on save.
        JsonObject json = new JsonObject();
        json.addProperty("id", guest_id);
        mNetworkCall.jsonFormateCall(mContext, "https://app-backend.example/api/users/getprofile", this, json);

        // The team list is started 10 ms later on the main thread. Either reply may still arrive
        // first, which is why onSuccess(JSONObject) defers when the model is not yet set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new TeamlistApi(EditPersonalInfoActivity.this, EditPersonalInfoActivity.this, event_id).loadTeamList();
            }
        }, 10);
    }

    /**
     * All four permissions must be granted for the flag to become "1". If any is missing, a
     * request is made unless a rationale is due for every one of them, in which case nothing is
     * requested.
     */
    private void call_permission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            falg_camera_permission = "1";
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
            } else {
                ActivityCompat.requestPermissions(this, permissions,
                        1);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext = getApplicationContext();
        // The status bar colour is applied from Lollipop on, because setStatusBarColor needs
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Themeicon's textcolor map gives a colour resource id under "text", resolved here to
            // the status bar colour and later to the header background.
            window.setStatusBarColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        }
        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_buttonround);
        // LIGHTEN keeps, per channel, the lighter of the drawable's pixel and c_color, so the
        // rounded button takes the theme colour wherever it is lighter.
        mDrawable.setColorFilter(new PorterDuffColorFilter(c_color, PorterDuff.Mode.LIGHTEN));
        back = (ImageView) findViewById(R.id.back);

        radio_black = (ImageView) findViewById(R.id.radio_black);
        radio_check = (ImageView) findViewById(R.id.radio_check);

        radio_fblack = (ImageView) findViewById(R.id.radio_fblack);
        radio_fcheck = (ImageView) findViewById(R.id.radio_fcheck);
        rel_female = (RelativeLayout) findViewById(R.id.rel_female);
        rel_female.setOnClickListener(this);
        rel_male = (RelativeLayout) findViewById(R.id.rel_male);
        rel_male.setOnClickListener(this);


        et_mob = (EditText) findViewById(R.id.et_mob);
        et_code = (EditText) findViewById(R.id.et_code);
        et_username = (EditText) findViewById(R.id.et_username);
        et_description = (EditText) findViewById(R.id.et_description);
        rel_savebtn = (RelativeLayout) findViewById(R.id.rel_savebtn);
        rel_savebtn.setBackgroundDrawable(mDrawable);
        rel_header = (RelativeLayout) findViewById(R.id.rel_header);

        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        iv_capture_img = (ImageView) findViewById(R.id.iv_capture_img);
        user_image = (ImageView) findViewById(R.id.user_image);
        iv_male = (ImageView) findViewById(R.id.iv_male);
        iv_male.setOnClickListener(this);
        iv_female = (ImageView) findViewById(R.id.iv_female);
        iv_female.setOnClickListener(this);


        user_image.setOnClickListener(this);
        iv_capture_img.setOnClickListener(this);

        rel_savebtn.setOnClickListener(this);
        back.setOnClickListener(this);
        ll_package = (LinearLayout) findViewById(R.id.ll_package);
        rel_team = (RelativeLayout) findViewById(R.id.rel_team);
        rel_team.setOnClickListener(this);

        // Created here rather than in onCreate, which is why onCreate may call jsonFormateCall
        // only after init.
        mNetworkCall = new NetworkCall(mContext);

        // An empty stored photo shows the placeholder; any other value is loaded by Picasso, which
        // shows the placeholder until the image arrives.
        google_photo = Util.getSharedPreferences(this, "google_photo");

        // A null google_photo throws on equalsIgnoreCase and is caught below, which also skips the
        // gender preset.
        try {
            if (google_photo.equalsIgnoreCase("")) {
                user_image.setImageResource(R.mipmap.user_placeholder);
            } else if (google_photo.length() != 0 && !google_photo.isEmpty()) {
                if (!google_photo.equalsIgnoreCase("")) {
                    Picasso.with(this).load(google_photo).placeholder(R.mipmap.user_placeholder).into(user_image);
                }

            }
            // The stored social gender presets the radios: "male" in any case gives "1", and any
            // other non-empty value, such as "female", gives "2". The profile reply can still
            // overwrite this.
            if (genderfb != null) {
                if (!genderfb.equalsIgnoreCase("")) {
                    if (genderfb.equalsIgnoreCase("male")) {
                        ck_gender = "1";
                        radio_black.setVisibility(View.GONE);
                        radio_check.setVisibility(View.VISIBLE);
                        radio_fblack.setVisibility(View.VISIBLE);
                        radio_fcheck.setVisibility(View.GONE);
                    } else {
                        ck_gender = "2";
                        radio_black.setVisibility(View.VISIBLE);
                        radio_check.setVisibility(View.GONE);
                        radio_fblack.setVisibility(View.GONE);
                        radio_fcheck.setVisibility(View.VISIBLE);
                    }

                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // The two marital icons act as a pair: tapping one shows it in its clicked image from
            // Themeicon and the other unclicked, then records "2" for iv_female or "1" for
            // iv_male.
            case R.id.iv_female:
                iv_male.setImageResource(new Themeicon(mContext).singal_unclk().get("singal_unclk"));
                iv_female.setImageResource(new Themeicon(mContext).merried_clk().get("merried_clk"));
                merrital_status = "2";

                break;

            case R.id.iv_male:

                iv_male.setImageResource(new Themeicon(mContext).single_clk().get("single_clk"));
                iv_female.setImageResource(new Themeicon(mContext).marride_uclk().get("marride_uclk"));

                merrital_status = "1";

                break;

            // Each gender row has a plain and a checked radio image; the visible one shows the
            // state, and ck_gender records it for save.
            case R.id.rel_female:
                radio_black.setVisibility(View.VISIBLE);
                radio_check.setVisibility(View.GONE);

                radio_fblack.setVisibility(View.GONE);
                radio_fcheck.setVisibility(View.VISIBLE);
                ck_gender = "2";
                break;
            case R.id.rel_male:
                radio_black.setVisibility(View.GONE);
                radio_check.setVisibility(View.VISIBLE);

                radio_fblack.setVisibility(View.VISIBLE);
                radio_fcheck.setVisibility(View.GONE);
                ck_gender = "1";
                break;

            case R.id.rel_savebtn:
                try {
                    // Arguments go in order: guest id, name, description, marital status, image
                    // path, gender, mobile and team id. Any exception thrown while building the
                    // request is printed and the screen stays as it is.
                    new Editpersonalinfo_api(this, guest_id, et_username.getText().toString(), et_description.getText().toString(), merrital_status, path, ck_gender, et_mob.getText().toString(), id);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rel_team:
                // Tapping the team header only reveals the row container; the rows themselves are
                // filled by the team-list handler.
                ll_package.setVisibility(View.VISIBLE);

                break;
            case R.id.user_image:
                // The picker takes its settings from a static Config, so it is set before the
                // intent starts. The minimum and limit are both 1, so exactly one image comes
                // back.
                Config config = new Config();
                config.setCameraHeight(R.dimen.camera_height);
                config.setToolbarTitleRes(R.string.custom_title);
                config.setSelectionMin(1);
                config.setSelectionLimit(1);
                config.setSelectedBottomHeight(R.dimen.image_height);
                config.setSelectedBottomColor(R.color.appcolor);
                config.setCameraBtnImage(R.mipmap.camerabtn);
                ImagePickerActivity.setConfig(config);
                Intent intent = new Intent(this, ImagePickerActivity.class);
                startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);

                // Marks that a picker result is pending, so a returned uri without a path clears
                // path instead of restoring the stored one.
                ischeck = false;
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result of the picker request is handled; cancelling leaves path and
        // the shown image unchanged.
        if (requestCode == INTENT_REQUEST_GET_IMAGES && resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> image_uris = data.getParcelableArrayListExtra("image_uris");
            // The first uri is shown even when its path turns out to be null.
            user_image.setImageURI(image_uris.get(0));

            if (image_uris.get(0).getPath() != null) {
                path = image_uris.get(0).getPath();

                // The path is also stored under "path", which the fallback below restores when
                // ischeck is still true.
                Util.setSharedPreference(this, "path", path);
            } else {
                if (ischeck == false) {
                    path = "";
                } else {
                    path = Util.getSharedPreferences(this, "path");

                }

            }

        }
    }

    /**
     * A reply with code 100 that Gson can parse shows the saved message. The parsed model is a
     * local variable, so the profile kept in the field is not touched.
     */
    @Override
    public void onSuccessjson(JSONObject object) {
        try {
            if (object.optInt("code") == 100) {

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                ResponceModel model = gson.fromJson(object.toString(), ResponceModel.class);
                if (model != null) {
                    Toast.makeText(this, "Pesonal Information Saved Successfully..", Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the profile reply into the model field. Only code 100 with the exact, case-sensitive
     * message "SUCCESS" fills the form, and only from the first infos entry. Another code shows
     * the not-found message.
     */
    @Override
    public void onSuccess(JsonObject object) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            model = gson.fromJson(object, ResponceModel.class);

            if (model != null) {
                if (model.code == 100) {
                    if (model.message.equals("SUCCESS")) {

                        String url = model.responce.img_url;
                        et_username.setText(model.responce.infos.get(0).name);
                        et_description.setText(model.responce.infos.get(0).about);

                        // Only "1" or "2" changes the icons and merrital_status; any other value
                        // leaves both as they were.
                        if (model.responce.infos.get(0).marital_status.equals("1")) {
                            iv_male.setImageResource(new Themeicon(mContext).single_clk().get("single_clk"));
                            iv_female.setImageResource(new Themeicon(mContext).marride_uclk().get("marride_uclk"));

                            merrital_status = "1";

                        } else if (model.responce.infos.get(0).marital_status.equals("2")) {
                            iv_male.setImageResource(new Themeicon(mContext).singal_unclk().get("singal_unclk"));
                            iv_female.setImageResource(new Themeicon(mContext).merried_clk().get("merried_clk"));

                            merrital_status = "2";

                        }

                        // The server image name is appended to the reply's img_url. Without it,
                        // the stored Google photo or the placeholder is used, the same rule as in
                        // init.
                        if (model.responce.infos.get(0).user_image != null) {
                            Picasso.with(this).load(url + model.responce.infos.get(0).user_image).
                                    placeholder(R.mipmap.user_placeholder)
                                    .into(user_image);
                        } else {
                            if (google_photo.length() != 0 && !google_photo.isEmpty()) {
                                if (!google_photo.equalsIgnoreCase("")) {
                                    Picasso.with(this).load(google_photo).placeholder(R.mipmap.user_placeholder).into(user_image);
                                }

                            } else {
                                user_image.setImageResource(R.mipmap.user_placeholder);
                            }
                        }
                        et_mob.setText(model.responce.infos.get(0).mobile);
                        // The gender values "1" and "2" override any preset from the social
                        // gender; other values keep the preset.
                        if (model.responce.infos.get(0).gender.equalsIgnoreCase("1")) {
                            radio_black.setVisibility(View.GONE);
                            radio_check.setVisibility(View.VISIBLE);
                            radio_fblack.setVisibility(View.VISIBLE);
                            radio_fcheck.setVisibility(View.GONE);
                            ck_gender = "1";

                        } else if (model.responce.infos.get(0).gender.equalsIgnoreCase("2")) {
                            radio_black.setVisibility(View.VISIBLE);
                            radio_check.setVisibility(View.GONE);

                            radio_fblack.setVisibility(View.GONE);
                            radio_fcheck.setVisibility(View.VISIBLE);
                            ck_gender = "2";

                        }


                    }


                } else {
                    Toast.makeText(this, "Pesonal Info not found", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
            // A null field met while filling the form stops it there; fields set before it keep
            // their values, and the deferred team list below is still replayed.
            e.printStackTrace();
        }
        // A team list that came before the profile is built now.
        if (teamlist != null) onSuccess(teamlist);
    }


    /**
     * Edit Personal_info error response
     */
    @Override
    public void onError(String errorMessage) {
        // The same message is shown whatever errorMessage says, using the application context
        // saved in init.
        Toast.makeText(mContext, "Data not saved.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a raw string reply: code 100 shows the saved message and any other code a shorter
     * one. Text that is not JSON is printed and shows nothing.
     */
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);

            if (object.optInt("code") == 100) {
                Toast.makeText(this, "Pesonal Information Saved Successfully..", Toast.LENGTH_SHORT).show();

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                ResponceModel model = gson.fromJson(result, ResponceModel.class);

            } else {

                Toast.makeText(this, "Pesonal Info Save", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the team list response. Each team row is inflated into ll_package, and its TextView
     * and RelativeLayout are appended to teamNameViews and teamRowViews at the same index, so
     * index i in either list refers to the same row.
     */
    @Override
    public void onSuccess(JSONObject obj) {
        // The highlight pass reads the profile, so a team list that comes first waits for it.
        if (model == null) {
            teamlist = obj;
            return;
        }
        // idlist is cleared for each response, but teamNameViews, teamRowViews and ll_package are
        // not. Rows from an earlier response stay in those lists and in the layout.
        idlist.clear();

        try {
            // Only code 100 builds rows. A missing response, img_url or team_data key throws
            // JSONException, which is caught below, and rows built before the failure stay in
            // place.
            if (obj.optInt("code") == 100) {
                JSONObject res = obj.getJSONObject("response");
                String url = res.getString("img_url");
                JSONArray team_data = res.getJSONArray("team_data");
                for (int i = 0; i < team_data.length(); i++) {
                    final JSONObject object = team_data.getJSONObject(i);
                    // team_name and event_id are overwritten on each row, so after the loop they
                    // hold the last team's values.
                    team_name = object.optString("team_name");
                    idlist.add(object.optString("id"));
                    event_id = object.optString("event_id");

                    // Each row is inflated without a parent and then added to ll_package.
                    View v = getLayoutInflater().inflate(R.layout.packlist_item1, null);
                    final RelativeLayout rel_list = (RelativeLayout) v.findViewById(R.id.rel_list);
                    TextView name = (TextView) v.findViewById(R.id.type);
                    ImageView iv = (ImageView) v.findViewById(R.id.iv_teamlogo);

                    name.setText(team_name);
                    // The icon URL is img_url followed by the row's icon_image. team_32 shows
                    // while loading and on error.
                    Ion.with(mContext)
                            .load(url + object.getString("icon_image"))
                            .withBitmap()
                            .placeholder(R.mipmap.team_32)
                            .error(R.mipmap.team_32)
                            .intoImageView(iv);

                    // The row index is stored as the tag so the click listener can find its
                    // position in teamNameViews and teamRowViews without searching.
                    name.setTag(i);
                    // The row joins the lists before the highlight pass, so the pass also sees this row.
                    ll_package.addView(v);

                    teamRowViews.add(rel_list);
                    teamNameViews.add(name);
                    // highlight the team already saved in the user's profile
                    for (int j = 0; j < idlist.size(); j++) {
                        // A null team_id makes equalsIgnoreCase return false, so nothing is
                        // highlighted and id stays as it was.
                        if (idlist.get(j).equalsIgnoreCase(model.responce.infos.get(0).team_id)) {
                            // Until a row is tapped, Save sends the saved team.
                            id = idlist.get(j);
                            for (int k = 0; k < teamNameViews.size(); k++) {
                                if (k == j) {
                                    teamNameViews.get(k).setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    teamNameViews.get(k).setTextColor(getResources().getColor(R.color.black));

                                }
                            }
                        }

                    }

                    // Same match as above, applied to the row backgrounds: c_color for the
                    // matching index and transparent for every other row in teamRowViews.
                    for (int j = 0; j < idlist.size(); j++) {
                        if (idlist.get(j).equalsIgnoreCase(model.responce.infos.get(0).team_id)) {
                            for (int k = 0; k < teamRowViews.size(); k++) {
                                if (k == j) {

                                    teamRowViews.get(k).setBackgroundColor(c_color);
                                } else {
                                    teamRowViews.get(k).setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));

                                }
                            }
                        }

                    }


                    // The listener captures this row's JSON object, so a tap sets id to that team
                    // even though later rows overwrite the shared fields.
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The tag was stored as an autoboxed Integer, and the cast unboxes it
                            // back to the row index.
                            int pos = (int) v.getTag();
                            id = object.optString("id");

                            // Every row in the lists is recoloured, so only the tapped row shows
                            // white text on c_color.
                            for (int i = 0; i < teamNameViews.size(); i++) {
                                if (i == pos) {
                                    teamNameViews.get(i).setTextColor(getResources().getColor(R.color.white));
                                    teamRowViews.get(i).setBackgroundColor(c_color);
                                } else {
                                    teamNameViews.get(i).setTextColor(getResources().getColor(R.color.black));
                                    teamRowViews.get(i).setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));

                                }
                            }
                        }
                    });

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Failure here is ignored: no message is shown and the form keeps whatever it already holds.
     */
    @Override
    public void onFailure(String error) {

    }
}
