/*
 * Shows the images of one album in a two-column grid. onCreate builds and themes the views through
 * init, reads the event and guest ids from shared preferences and the album id and name from the
 * launching intent, then posts the three ids as JSON through NetworkCall with this activity as the
 * callback. When the reply has code 100 and message "SUCCESS", onSuccess(JsonObject) appends the
 * images, keeps the image base URL and builds the adapter; any other reply shows the server
 * message in a toast. init must run before the request, because it sets the context and the empty
 * list that the request and the callback use.
 */
package com.zenrerio.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.zenrerio.adapters.AlbumByIdAdapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.Albumimage_data;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class AlbumById extends AppCompatActivity implements ResponseCallback {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    Context mContext;
    ArrayList<Albumimage_data> arrayList;
    RelativeLayout rel_header;
    String event_id = "", guest_id = "", album_name = "";
    ImageView back;
    TextView textView2;
    AlbumByIdAdapter adapter;
    /**
     * Stays null until a successful reply sets it, which happens just before setAdapter passes it
     * to the adapter.
     */
    String image_base_url;

    String album_id;

    /**
     * Carries the same API requirement as init, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_by_id);
        // Runs first because it sets mContext, which networkCall passes to NetworkCall, and
        // textView2, which receives the album name below.
        init();

        event_id = Util.getSharedPreferences(AlbumById.this, "event_id");
        // The album id and name come from the intent extras "id" and "album_name"; the ids used in
        // the request come from shared preferences.
        album_id = getIntent().getStringExtra("id");
        album_name = getIntent().getStringExtra("album_name");
        guest_id = Util.getSharedPreferences(AlbumById.this, "guest_id");
        textView2.setText(album_name);
        networkCall();

    }

    /**
     * Sends the album, event and guest ids as one JSON body. The reply comes back through
     * onSuccess(JsonObject) or onError on this activity.
     */
    private void networkCall() {

        NetworkCall mNetworkCall = new NetworkCall(mContext);
        JsonObject json = new JsonObject();
        json.addProperty("album_id", album_id);
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);
        mNetworkCall.jsonFormateCall(mContext, "https://zenrerio.example/api/users/albumimages", this, json);

    }

    /**
     * Builds a new adapter over arrayList on each successful reply, so image_base_url must be
     * assigned before this is called.
     */
    private void setAdapter() {
        adapter = new AlbumByIdAdapter(AlbumById.this, arrayList, image_base_url, album_id);
        recyclerView.setAdapter(adapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        // The application context, not the activity, is used for colours, the network call and
        // toasts.
        mContext = getApplicationContext();

        // The test is strictly greater, so API 21 itself keeps its default status bar and only API
        // 22 and up are recoloured.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The system-bar flag is added and the translucent flag is cleared so that the status
            // bar colour set below takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The theme map's "text" entry is used as a colour resource id.
            window.setStatusBarColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        }

        rel_header = (RelativeLayout) findViewById(R.id.rel_header);
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_album_id);
        // Two columns, so for example five images fill three rows, with the last row half empty.
        layoutManager = new GridLayoutManager(mContext, 2);
        // Tells RecyclerView that changes to its content do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Created empty before the request is sent, so onSuccess can add to it.
        arrayList = new ArrayList<>();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView2 = (TextView) findViewById(R.id.textView2);
    }

    /**
     * Replies that arrive as plain strings are ignored here.
     */
    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {
        // Gson maps the raw reply onto ResponceModel, whose code, message and responce fields
        // drive the branches below.
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        // Only code 100 together with message "SUCCESS" loads images. Code 100 with any other
        // message, and every other code, shows the message instead.
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {
                // Images are appended to the list made in init, not swapped in for it.
                arrayList.addAll(res.responce.albumImageById_List);
                image_base_url = res.responce.img_url;
                setAdapter();
            } else {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the toast.
                Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String result) {
        // The error text from the network layer is shown as it is.
        Toast.makeText(mContext, "" + result, Toast.LENGTH_LONG).show();

    }
}
