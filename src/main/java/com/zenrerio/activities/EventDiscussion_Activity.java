/*
 * Shows one event image with its discussion thread. onCreate reads the guest id, event id and
 * theme colour from shared preferences, and the image, names, date and like state from the
 * launching intent. It then builds the views in init, asks for permissions and requests the
 * comment list. Sending a comment posts it through NetworkCall; a successful reply in onSuccess
 * triggers a fresh list request, which on_successlistget loads into a new EventCommentAdapter.
 * Like and unlike swap the two heart icons at once and post through Volley. Download, like, share
 * and comment act only when the intent's event_status is "1"; otherwise each shows a toast.
 */
package com.zenrerio.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrerio.NetworkCall;
import com.zenrerio.R;
import com.zenrerio.adapters.EventCommentAdapter;
import com.zenrerio.fragments.Home_Timeline_Fragment;
import com.zenrerio.interfaces.Getcomment_list;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.Event_Comment_model;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.modelclass.ResponceModel1;
import com.zenrerio.utils.AppController;
import com.zenrerio.utils.SharedpreferenceUtility;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the callback for both NetworkCall requests, so replies to
 * the comment post and to the list fetch come back into this instance.
 */
public class EventDiscussion_Activity extends AppCompatActivity implements View.OnClickListener, ResponseCallback, Getcomment_list {
    Context mContext;
    NetworkCall mNetworkCall;
    /**
     * Base URL prefix; the event image and the user image are both loaded as imgurl plus a file
     * name from the intent.
     */
    String imgurl;
    String base_image_url;
    /**
     * Backing list for the comment adapter; it is created once in init and cleared and refilled on
     * every list reply.
     */
    ArrayList<Event_Comment_model> mArray_list;
    SharedpreferenceUtility mSharedpreferenceUtility;
    EditText et_comment;
    ListView list_item;
    EventCommentAdapter adapter;
    ProgressDialog mProgressDialog;
    /**
     * mdate holds the intent's combined date and time string, and mString_eventID is read from
     * shared preferences and sent with like requests.
     */
    String mdate, mString_eventID;
    String event_title;

    /*Header*/
    ImageView iv_share, back, iv_noti, iv_redlike, iv_green_unlike;
    /*Header*/
    String user_image;
    String getname;
    TextView tv_name, tv_evntname, tv_date, tv_time;
    String color = "";
    /**
     * Theme colour resolved in onCreate from the stored colour name; it stays 0 when the name
     * matches none of the five handled values.
     */
    int c_color;
    RelativeLayout rel_header, rel_sent;
    String getimage, status;
    /**
     * Image base URL taken from the comment list reply and handed to the adapter.
     */
    String comment_img_url = "";
    ImageView iv_event_img, iv_user_img;
    ImageView mImageDownload;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;
    String likemenu = "";
    String file_name;
    ProgressDialog progressDialog;
    /**
     * Set to "1" by call_permission when all four permissions are already granted.
     */
    String falg_camera_permission = "0";
    /**
     * The same four permissions checked one by one in call_permission, requested together as a
     * single batch.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * mString_imageID keys the comment list, comment posts and likes; event_status "1" enables the
     * interactive actions.
     */
    String mString_imageID, guest_id = "", event_status = "";
    /**
     * Notification id that Download reuses, so each progress update replaces the same
     * notification.
     */
    int id = 1;
    Target target; // held here, as Picasso keeps its targets weakly

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // c_color must be resolved before init runs, because init tints the send button drawable
        // with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_discussion_);
        guest_id = Util.getSharedPreferences(EventDiscussion_Activity.this, "guest_id");
        mString_eventID = Util.getSharedPreferences(EventDiscussion_Activity.this, "event_id");

        color = Util.getSharedPreferences(EventDiscussion_Activity.this, "color");
        // The name comparisons ignore case, so "Pink" and "PINK" both select the pink resource;
        // "green" maps to appcolor, not to a resource named green.
        if (color.equalsIgnoreCase("pink")) {
            c_color = ContextCompat.getColor(EventDiscussion_Activity.this, R.color.pink);
        } else if (color.equalsIgnoreCase("gray")) {
            c_color = ContextCompat.getColor(EventDiscussion_Activity.this, R.color.gray);
        } else if (color.equalsIgnoreCase("green")) {
            c_color = ContextCompat.getColor(EventDiscussion_Activity.this, R.color.appcolor);
        } else if (color.equalsIgnoreCase("purple")) {
            c_color = ContextCompat.getColor(EventDiscussion_Activity.this, R.color.purple);
        } else if (color.equalsIgnoreCase("blue")) {
            c_color = ContextCompat.getColor(EventDiscussion_Activity.this, R.color.blue);
        }

        // init must come before the intent reads below, because it creates the TextViews,
        // ImageViews and mSharedpreferenceUtility that they use.
        init();
        call_permission();

        // image_id identifies the picture whose comments and likes this screen handles.
        mString_imageID = getIntent().getStringExtra("image_id");
        mSharedpreferenceUtility.getString("event_id", "");
        imgurl = getIntent().getStringExtra("imgurl");
        getname = getIntent().getStringExtra("name");
        getimage = getIntent().getStringExtra("image");
        event_title = getIntent().getStringExtra("address");
        mdate = getIntent().getStringExtra("date");
        status = getIntent().getStringExtra("status");
        user_image = getIntent().getStringExtra("userimage");
        event_status = getIntent().getStringExtra("event_status");

        tv_name.setText(getname);
        tv_evntname.setText(event_title);

        // mdate must hold at least two whitespace-separated parts: the first is shown as the date
        // and the second as the time. With only one part, words[1] throws; any parts after the
        // second are dropped.
        String[] words = mdate.split("\\s");
        String date = words[0];
        String time = words[1];

        tv_date.setText(date);
        tv_time.setText(time);

        // Both loads use mContext, the application context, and fall back to bundled images while
        // loading and on error.
        Picasso.with(mContext).load(imgurl + getimage)
                .error(R.mipmap.bg_event)
                .placeholder(R.mipmap.bg_event)
                .into(iv_event_img);
        Picasso.with(mContext).load(imgurl + user_image)
                .error(R.mipmap.bg_event)
                .placeholder(R.mipmap.placeholder)
                .into(iv_user_img);
        // Status "0" means the image is not liked yet, so the unliked heart shows; any other value
        // shows the liked heart.
        if (status.equalsIgnoreCase("0")) {
            iv_green_unlike.setVisibility(View.VISIBLE);
            iv_redlike.setVisibility(View.GONE);
        } else {
            iv_green_unlike.setVisibility(View.GONE);
            iv_redlike.setVisibility(View.VISIBLE);
        }
        // Runs last, once mString_imageID is set, since the request body is built from it.
        get_comment_list();
    }

    /**
     * Grants are checked together; if any one is missing, the else branch may request all four in
     * a single call with request code 1.
     */
    private void call_permission() {
        // All four grants must be present for the flag to be set; one missing grant falls through
        // to the request branch.
        if (ContextCompat.checkSelfPermission(EventDiscussion_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(EventDiscussion_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(EventDiscussion_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(EventDiscussion_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            falg_camera_permission = "1";
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(EventDiscussion_Activity.this, Manifest.permission.CAMERA) ||
                !ActivityCompat.shouldShowRequestPermissionRationale(EventDiscussion_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !ActivityCompat.shouldShowRequestPermissionRationale(EventDiscussion_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                !ActivityCompat.shouldShowRequestPermissionRationale(EventDiscussion_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(EventDiscussion_Activity.this, permissions, 1);
        }
    }

    /**
     * Sends only the image id. The list reply is handled by on_successlistget(JsonObject), which
     * replaces the whole list.
     */
    private void get_comment_list() {
        JsonObject mObject = new JsonObject();
        mObject.addProperty("image_id", mString_imageID);

        mNetworkCall.jsonGetCommnetLIst(mContext, "https://zenrerio.example/api/users/commentslist", this, mObject);

    }

    /**
     * A new adapter is built on each call, so the ListView always reflects the freshly filled
     * mArray_list.
     */
    private void setAdapter(String imgurl) {
        adapter = new EventCommentAdapter(mArray_list, EventDiscussion_Activity.this, imgurl);
        list_item.setAdapter(adapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext = getApplicationContext();

        // The check is strictly greater than LOLLIPOP, so the status bar colour is set only from
        // API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Themeicon returns a map from keys to colour resource ids; "text" is the key used
            // here for both the status bar and the header.
            window.setStatusBarColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        }
        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_button);
        // LIGHTEN keeps the lighter of the button colour and c_color per channel, so the send
        // button takes the theme tint without darkening.
        mDrawable.setColorFilter(new PorterDuffColorFilter(c_color, PorterDuff.Mode.LIGHTEN));

        rel_header = (RelativeLayout) findViewById(R.id.rel_header);
        rel_header.setBackgroundColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));


        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_evntname = (TextView) findViewById(R.id.tv_evntname);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_time = (TextView) findViewById(R.id.tv_time);


        iv_event_img = (ImageView) findViewById(R.id.iv_event_img);
        iv_user_img = (ImageView) findViewById(R.id.iv_user_img);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setImageResource(new Themeicon(mContext).share_24().get("share_24"));

        mImageDownload = (ImageView) findViewById(R.id.download);
        mImageDownload.setImageResource(new Themeicon(mContext).down_24().get("down_24"));
        mImageDownload.setOnClickListener(this);

        iv_share.setOnClickListener(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        list_item = (ListView) findViewById(R.id.list_item);

        rel_sent = (RelativeLayout) findViewById(R.id.rel_sent);
        rel_sent.setBackground(mDrawable);
        rel_sent.setOnClickListener(this);

        et_comment = (EditText) findViewById(R.id.et_comment);

        // Created here once and shared with the adapter, which setAdapter rebuilds around the same
        // list.
        mArray_list = new ArrayList<>();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");

        mSharedpreferenceUtility = new SharedpreferenceUtility(mContext);
        // NetworkCall is built on the application context, as are the Toasts and Picasso loads in
        // this class.
        mNetworkCall = new NetworkCall(mContext);

        iv_noti = (ImageView) findViewById(R.id.iv_noti);
        // The view id names are swapped against the field names: iv_heart_like is the unliked
        // heart and iv_heart_like1 the liked one.
        iv_green_unlike = (ImageView) findViewById(R.id.iv_heart_like);
        iv_redlike = (ImageView) findViewById(R.id.iv_heart_like1);

        iv_redlike.setImageResource(new Themeicon(mContext).like_b_blue(mContext).get("like"));
        iv_green_unlike.setImageResource(new Themeicon(mContext).unlike_b_blue(mContext).get("unlike"));
        iv_green_unlike.setOnClickListener(this);
        iv_redlike.setOnClickListener(this);
        iv_event_img.setOnClickListener(this);
        iv_noti.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                // Sets a static flag on the timeline fragment class before closing, so that screen
                // can see it on return.
                Home_Timeline_Fragment.timeline = true;
                finish();
                break;
            }
            case R.id.download: {
                // Saves the full event image, imgurl plus getimage, through Picasso into external
                // storage.
                if (event_status.equalsIgnoreCase("1")) {
                    throughPicaso(imgurl + getimage);
                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.iv_event_img: {
                // Passes the file name and the base URL separately; the viewer joins them itself.
                startActivity(new Intent(EventDiscussion_Activity.this, FullImageViewActivity.class).putExtra("image", getimage).putExtra("imageurl", imgurl));
                break;
            }
            case R.id.iv_heart_like: {
                // Tapping the unliked heart shows the liked one at once and posts to the likes
                // endpoint, because likestatus maps "0" to that URL.
                if (event_status.equalsIgnoreCase("1")) {
                    iv_green_unlike.setVisibility(View.GONE);
                    iv_redlike.setVisibility(View.VISIBLE);
                    likestatus("0", mString_imageID);
                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.iv_heart_like1: {
                // Tapping the liked heart shows the unliked one at once, and "1" selects the
                // UnlikesImage endpoint.
                if (event_status.equalsIgnoreCase("1")) {
                    iv_green_unlike.setVisibility(View.VISIBLE);
                    iv_redlike.setVisibility(View.GONE);
                    likestatus("1", mString_imageID);
                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.iv_noti: {
                startActivity(new Intent(EventDiscussion_Activity.this, AllNotificationActivity.class));
                break;
            }
            case R.id.iv_share: {
                if (event_status.equalsIgnoreCase("1")) {
                    final String imgurl1 = imgurl + getimage;
                    // Download and file writing run on a plain thread to keep network I/O off the
                    // main thread; only the chooser and the failure toast go back through
                    // runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap myBitmap;
                            URL url = null;
                            try {
                                url = new URL(imgurl1);
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.setDoInput(true);
                                connection.connect();
                                InputStream input = connection.getInputStream();
                                myBitmap = BitmapFactory.decodeStream(input);
                                final Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                // The same cache file name is reused on every share, so each share
                                // overwrites the last file.
                                File f = new File(getCacheDir(), "temporary_file.jpg");
                                try {
                                    f.createNewFile();
                                    FileOutputStream fo = new FileOutputStream(f);
                                    fo.write(bytes.toByteArray());
                                    fo.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                share.putExtra(Intent.EXTRA_TEXT, "hello #test");
                                // The file is exposed through a FileProvider content URI with a
                                // read grant, so the receiving app can open a file in this app's
                                // cache.
                                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.zenrerio.fileprovider", f));
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(Intent.createChooser(share, "Share Image"));
                                    }
                                });
                            } catch (IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "Image could not be shared", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.rel_sent: {
                if (event_status.equalsIgnoreCase("1")) {
                    // Only an empty field is refused; whitespace-only text is sent as is.
                    if (et_comment.getText().toString().length() == 0) {
                        Toast.makeText(this, "Please give comment first", Toast.LENGTH_SHORT).show();
                    } else {
                        JsonObject mObject = new JsonObject();
                        mObject.addProperty("image_id", mString_imageID);
                        mObject.addProperty("guest_id", guest_id);
                        mObject.addProperty("comments", et_comment.getText().toString());


                        // The reply arrives in onSuccess(JsonObject), which reloads the list when
                        // code is 100 and message is "SUCCESS".
                        mNetworkCall.jsonFormateCall(mContext, "https://zenrerio.example/api/users/comments", this, mObject);

                        // The field is cleared as soon as the request is queued, before the server
                        // answers, and onSuccess clears it again on success.
                        et_comment.setText("");
                    }
                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }


    @Override
    public void onSuccess(JsonObject Jsonobject) {
        ResponceModel res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel.class);
        mProgressDialog.dismiss();
        if (res.code == 100) {

            if (res.message.equals("SUCCESS")) {
                et_comment.setText("");
                get_comment_list();
            }
        } else {
            Toast.makeText(mContext, "" + res.responce.error_lable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void on_successlistget(JsonObject Jsonobject) {
        mArray_list.clear();
        ResponceModel1 res = new GsonBuilder().create().fromJson(Jsonobject.toString(), ResponceModel1.class);

        comment_img_url = res.responce.img_url;
        mProgressDialog.dismiss();
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {
                mArray_list.addAll(res.responce.eventCommentModels);
                setAdapter(comment_img_url);
            }
        }
    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void on_successlistget(String response) {

    }

    @Override
    public void onSuccess(String response) {

    }

    /**
     * Picks the endpoint from status: "1" unlikes and "0" likes, and any other value keeps the
     * likes default. The heart icons have already been swapped by onClick before this runs.
     */
    public void likestatus(final String status, final String image_id) {
        String url = "https://zenrerio.example/api/users/likes";
        if (status.equalsIgnoreCase("1")) {
            url = "https://zenrerio.example/api/users/UnlikesImage";
        } else if (status.equalsIgnoreCase("0")) {
            url = "https://zenrerio.example/api/users/likes";
        }

        // With no connection only a toast is shown; the icons stay as onClick set them.
        if (!Util.isConnectingToInternet(mContext)) {
            Toast.makeText(mContext, "Please check your network connection", Toast.LENGTH_LONG).show();
        } else {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A successful reply is parsed but changes no view, so the icons
                                // keep the state the tap gave them.
                                if (jsonObject.optInt("code") == 100) {
                                    JSONObject mObject = jsonObject.getJSONObject("response");
                                    JSONObject mObject1 = jsonObject.getJSONObject("response").getJSONObject("likes_data");
                                    String image_id = mObject1.getString("image_id");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("error----", e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // the like was not recorded: the hearts go back to what the server holds
                    iv_green_unlike.setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);
                    iv_redlike.setVisibility(status.equals("0") ? View.GONE : View.VISIBLE);
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("image_id", image_id);
                    params.put("guest_id", guest_id);
                    params.put("event_id", mString_eventID);

                    return params;
                }
            };
            // Timeout of 30 * 1000 = 30000 ms per attempt, with Volley's default retry count and
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request goes on the app-wide queue from AppController, not one owned by this
            // activity.
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Stores the anonymous Target in the target field while Picasso loads it; the saved file is
     * written in onBitmapLoaded on the main thread.
     */
    private void throughPicaso(final String imgurl) {
        Picasso.with(mContext).load(imgurl).into(target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    String root = Environment.getExternalStorageDirectory().toString();
                    // Saves under an eventDirectory folder at the root of external storage,
                    // creating it on first use.
                    File myDir = new File(root + "/eventDirectory");
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }
                    // The file name is the current Date's toString plus ".jpg", so each save
                    // creates a new file rather than overwriting.
                    String name = new Date().toString() + ".jpg";
                    myDir = new File(myDir, name);
                    ByteArrayOutputStream ostream = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream); // 0 to 100.

                    FileOutputStream fout = new FileOutputStream(myDir);
                    fout.write(ostream.toByteArray());
                    fout.close();
                    // The MediaStore row carries only the capture time and MIME type; it is
                    // separate from the file written above.
                    ContentValues values = new ContentValues();

                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // no _data path: MediaStore refuses it from Android 10 on, the insert would throw

                    EventDiscussion_Activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Toast.makeText(mContext, "Picture saved to Gallery ..!!", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    Toast.makeText(mContext, "Picture could not be saved", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    /**
     * Reports download progress in a notification with id, using build and mNotifyManager, and
     * writes the bytes to zenrerio.jpg at the root of external storage.
     */
    private class Download extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets a determinate bar with maximum 100 at 0 before the background work starts.
            build.setProgress(100, 0, false);
            mNotifyManager.notify(id, build.build());
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the percentage passed to publishProgress in doInBackground.
            build.setProgress(100, values[0], false);
            mNotifyManager.notify(id, build.build());
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {


            try {
                // params[0] is the image URL to fetch; the content length comes from a first
                // connection and the bytes from a second stream opened by openStream.
                URL url = new URL(params[0]);

                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                File myDir = new File(R.string.app_name + "/eventDirectory");

                if (!myDir.exists()) {
                    myDir.mkdirs();
                }

                String PATH = Environment.getExternalStorageDirectory().getPath();

                InputStream input = new BufferedInputStream(url.openStream());
                // Writes to a fixed file name, so each download replaces the previous
                // zenrerio.jpg.
                OutputStream output = new FileOutputStream(PATH + "/zenrerio.jpg");

                File photo = new File(myDir, output.toString());

                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

                // Streams are flushed and closed only on the normal path; on an exception the
                // catch below logs the message and the stack trace.
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {

                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute receives no result value.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            build.setContentText("Download complete");
            // setProgress(0, 0, false) removes the bar, so the notification shows only the
            // completion text.
            build.setProgress(0, 0, false);
            mNotifyManager.notify(id, build.build());
        }

    }
}
