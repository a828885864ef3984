/*
 * Shows an event's gallery photos full screen in a swipeable pager, starting at the index passed
 * in the launching intent, and lets the guest like or unlike, save and share the photo on screen.
 * onCreate reads the guest and event ids from shared preferences, asks for permissions, wires the
 * views in init and posts the gallery request; onSuccess then fills arrayList and builds the
 * adapter. The page listener and setAdaper keep posi, image_id and file_name pointing at the
 * current photo, and every click handler reads them. A like or unlike is posted with Volley, and
 * when the server answers code 100 the whole gallery is fetched again, which rebuilds the adapter
 * at posi. Saving goes through Picasso into a folder on external storage, and sharing downloads
 * the photo on a worker thread into the cache directory.
 */
package com.zenrerio.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zenrerio.adapters.Slideshow_Adapter;
import com.zenrerio.interfaces.ResponseCallback;
import com.zenrerio.modelclass.All_photo_model;
import com.zenrerio.modelclass.ResponceModel;
import com.zenrerio.utils.AppController;
import com.zenrerio.utils.Themeicon;
import com.zenrerio.utils.Util;
import com.google.gson.Gson;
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

public class SlideshowActivity extends AppCompatActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Set from the image_id of the last successful like or unlike response; being public and
     * static, its value outlives this activity and can be read from other classes.
     */
    public static String image_ids;

    ViewPager viewPager;
    ArrayList<All_photo_model> arrayList;
    Slideshow_Adapter adapter;
    Intent in;

    Context mContext;
    String pos, guest_id, event_id;
    /**
     * Index of the photo on screen: parsed from the intent's pos extra, then updated by
     * onPageSelected; every click handler indexes arrayList with it.
     */
    int posi;
    /**
     * Base URL returned by the gallery response and handed to the adapter for the page images; it
     * is separate from base_image_url.
     */
    String image_base_url;
    ImageView mImageDownload;
    RelativeLayout rel_share;
    /**
     * file_name of the current photo, kept in step with posi.
     */
    String file_name;
    /**
     * Paired like toggles: imgh is shown when the current photo is liked (like_status "1") and
     * tapping it unlikes; imgh1 is shown when it is not liked and tapping it likes.
     */
    ImageView imgh, imgh1;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder build;

    String id = "";
    Bundle bundle;
    /**
     * Base URL taken from the intent's base_url extra; the save and share actions prepend it to
     * file_name.
     */
    String base_image_url;
    /**
     * Becomes "1" only when call_permission finds all four checked permissions granted.
     */
    String falg_camera_permission = "0";
    /**
     * Requested together, with request code 1, when call_permission decides to ask.
     */
    String permissions[] = {

            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION


    };
    ImageView imageView;
    /**
     * file_id of the current photo, sent as image_id in like and unlike requests.
     */
    String image_id = "";
    int id1 = 1;
    Target target; // held here, as Picasso keeps its targets weakly


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slideshow);

        guest_id = Util.getSharedPreferences(SlideshowActivity.this, "guest_id");
        event_id = Util.getSharedPreferences(SlideshowActivity.this, "event_id");

        call_permission();
        in = getIntent();


        // The intent must carry extras with pos as a numeric string; parseInt throws
        // NumberFormatException otherwise, and a missing extras Bundle gives a
        // NullPointerException.
        Bundle b = getIntent().getExtras();
        pos = b.getString("pos");
        base_image_url = b.getString("base_url");
        posi = Integer.parseInt(pos);
        // init must run before networkCall, since it sets mContext, which the request uses, and
        // creates arrayList, which onSuccess fills.
        init();


        networkCall();
    }

    private void call_permission() {
        // When all four permissions are already granted, only the flag is set.
        if (ContextCompat.checkSelfPermission(SlideshowActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(SlideshowActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(SlideshowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(SlideshowActivity.this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) {
            falg_camera_permission = "1";

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(SlideshowActivity.this, Manifest.permission.CAMERA) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(SlideshowActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(SlideshowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(SlideshowActivity.this, Manifest.permission.ACCESS_FINE_LOCATION
                    )) {
                // a rationale applies to every permission; nothing is requested
            } else {
                // Reached when at least one of the four has no rationale to show, which includes
                // the very first request, since no rationale is shown before a permission has been
                // asked for.
                ActivityCompat.requestPermissions(SlideshowActivity.this, permissions, 1);
            }

        }
    }

    protected void networkCall() {

        // The answer comes back through onSuccess(JsonObject) on this activity, which is passed as
        // the callback.
        NetworkCall mNetworkCall = new NetworkCall(mContext);
        JsonObject json = new JsonObject();
        json.addProperty("event_id", event_id);
        json.addProperty("guest_id", guest_id);
        // The offset is always 0, so each call asks for the first page of the gallery, including
        // the refetch after a like.
        json.addProperty("offset", "0");
        mNetworkCall.jsonFormateCall(mContext, "https://app-backend.example/api/users/galleryimage", this, json);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        mContext = getApplicationContext();
        // Runs only on API 22 and above, as the test is strictly greater than LOLLIPOP; the status
        // bar colour takes effect only with the system-bar flag set and translucency cleared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The colour resource id comes from the "text" entry of the theme map.
            window.setStatusBarColor(ContextCompat.getColor(mContext, new Themeicon(mContext).textcolor(mContext).get("text")));
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        arrayList = new ArrayList<>();

        imgh = (ImageView) findViewById(R.id.imgh);
        imgh1 = (ImageView) findViewById(R.id.imgh1);
        mImageDownload=(ImageView) findViewById(R.id.image_download);
        rel_share=(RelativeLayout) findViewById(R.id.rel_share);
        imgh.setOnClickListener(this);
        imgh1.setOnClickListener(this);
        mImageDownload.setOnClickListener(this);
        rel_share.setOnClickListener(this);

        // Keeps the current-photo state and the like toggles in step with the page the user lands
        // on.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                image_id=arrayList.get(position).file_id;
                // A like_status other than "0" or "1" leaves both toggles as they were.
                if (arrayList.get(position).like_status.equalsIgnoreCase("0")) {
                    imgh1.setVisibility(View.VISIBLE);
                    imgh.setVisibility(View.GONE);

                }else if (arrayList.get(position).like_status.equalsIgnoreCase("1")) {
                    imgh.setVisibility(View.VISIBLE);
                    imgh1.setVisibility(View.GONE);
                }

                posi=position;
                file_name = arrayList.get(position).file_name;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on each successful gallery fetch, including the ones after a like, so the pager is
     * rebuilt and returned to posi each time; posi must be a valid index into the new list, or get
     * throws IndexOutOfBoundsException.
     */
    private void setAdaper() {


        // Page images are built from image_base_url, the URL from the response.
        adapter = new Slideshow_Adapter(this, arrayList, image_base_url);
        viewPager.setAdapter(adapter);

        // the start page may not trigger onPageSelected
        image_id = arrayList.get(posi).file_id;
        file_name = arrayList.get(posi).file_name;

        // Same toggle choice as onPageSelected, made here for the start page; for example, posi 3
        // with like_status "1" shows imgh and opens page 3.
        if (arrayList.get(posi).like_status.equalsIgnoreCase("0")) {
            imgh1.setVisibility(View.VISIBLE);
            imgh.setVisibility(View.GONE);
            viewPager.setCurrentItem(posi);

        } else if (arrayList.get(posi).like_status.equalsIgnoreCase("1")) {
            imgh.setVisibility(View.VISIBLE);
            imgh1.setVisibility(View.GONE);
            viewPager.setCurrentItem(posi);
        }
    }

    @Override
    public void onSuccess(JsonObject Jsonobject) {


        // The body is mapped onto ResponceModel: code 100 with message SUCCESS replaces the list,
        // code 100 with any other message shows that message, and any other code does nothing.
        Gson gson = new GsonBuilder().create();
        ResponceModel res = gson.fromJson(Jsonobject.toString(), ResponceModel.class);
        if (res.code == 100) {
            if (res.message.equals("SUCCESS")) {

                // Cleared first, so that a refetch replaces the photos instead of appending to
                // them.
                arrayList.clear();
                arrayList.addAll(res.responce.all_photo_list);
                image_base_url = res.responce.img_url;
                setAdaper();
            } else {

                Toast.makeText(mContext, "" + res.message, Toast.LENGTH_LONG).show();


            }
        }


    }

    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onClick(View v) {
        // Each action first checks event_status of the photo at posi; any value but "1" only shows
        // the demo toast.
        switch (v.getId()) {
            case R.id.image_download:
                if (arrayList.get(posi).event_status.equalsIgnoreCase("1")) {



                    // Loads the image at base_image_url plus file_name; throughPicaso saves it
                    // once the bitmap arrives.
                    throughPicaso(base_image_url+file_name);


                    // The notification manager and builder set here are the state that Download's
                    // callbacks read, so they must exist before that task starts.
                    mNotifyManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    build = new NotificationCompat.Builder(SlideshowActivity.this);
                    build.setContentTitle("Download")
                            .setContentText("Download in progress")
                            .setSmallIcon(new Themeicon(mContext).tab_gal_allphoto(mContext).get("tab_gal_allphoto"));
                }

                else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.imgh:
                if (arrayList.get(posi).event_status.equalsIgnoreCase("1")) {
                    // The toggles flip before the request is sent, and the Volley error listener
                    // flips them back if the request fails.
                    imgh1.setVisibility(View.VISIBLE);
                    imgh.setVisibility(View.GONE);


                    // Status "0" selects the unlike endpoint.
                    likestatus("0",image_id);

                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgh1:
                if (arrayList.get(posi).event_status.equalsIgnoreCase("1")) {
                    imgh.setVisibility(View.VISIBLE);
                    imgh1.setVisibility(View.GONE);


                    // Status "1" selects the like endpoint.
                    likestatus("1",image_id);
                } else {
                    Toast.makeText(mContext, "This feature is not available for demo app..!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rel_share:
                if (arrayList.get(posi).event_status.equalsIgnoreCase("1")) {

                    // Declared final so that the worker thread can capture it.
                    final String url = base_image_url + file_name;

                    // The download runs on a new thread because network I/O is not allowed on the
                    // main thread; UI work is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            URL url1 = null;
                            try {
                                url1 = new URL(url);
                                HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                                connection.setDoInput(true);
                                connection.connect();
                                InputStream input = connection.getInputStream();
                                Bitmap myBitmap = BitmapFactory.decodeStream(input);

                                final Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");

                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                // The image is re-encoded as JPEG at quality 100 before it is
                                // written out.
                                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                // The cache file has one fixed name, so each share overwrites the
                                // previous file.
                                File f = new File(getCacheDir(), "temporary_file.jpg");
                                // A write failure is only logged, and the share still goes ahead
                                // with whatever the file holds.
                                try {
                                    f.createNewFile();
                                    FileOutputStream fo = new FileOutputStream(f);
                                    fo.write(bytes.toByteArray());
                                    fo.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                share.putExtra(Intent.EXTRA_TEXT, "hello #test");
                                // FileProvider turns the cache file into a content URI; the
                                // authority string must match the provider declared in the
                                // manifest, and the cache directory must be among its paths.
                                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.zenrerio.fileprovider", f));
                                // Lets the app picked in the chooser read the content URI.
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(Intent.createChooser(share, "Share Image"));
                                    }
                                });

                            } catch (IOException e) {
                                // Any IOException from connecting or reading ends in a toast
                                // posted to the main thread.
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

            default:


                break;
        }

    }

    /**
     * Posts a like or unlike for image_id as form fields; status "1" and any unknown status go to
     * the like endpoint, and "0" goes to the unlike endpoint. The image_id parameter shadows the
     * field, so the value captured at click time is the one sent.
     */
    private void likestatus(final String status, final String image_id) {
        String url = "";

        if (status.equalsIgnoreCase("1")) {
            url = "https://app-backend.example/api/users/likes";
        } else if (status.equalsIgnoreCase("0")) {
            url = "https://app-backend.example/api/users/UnlikesImage";
        } else {
            url = "https://app-backend.example/api/users/likes";
        }


        // With no connection, a toast is shown and nothing is sent.
        if (!Util.isConnectingToInternet(mContext)) {
            Toast.makeText(mContext, "Please check your network connection", Toast.LENGTH_LONG).show();
        } else {


            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String res) {

                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                // On code 100, the response's likes_data.image_id is stored in
                                // image_ids and the gallery is fetched again, so the toggles are
                                // redrawn from the server's like_status; a missing response or
                                // likes_data object throws JSONException, which is only logged.
                                if (jsonObject.optInt("code") == 100) {
                                    JSONObject like_data = jsonObject.getJSONObject("response");
                                    image_ids = like_data.getJSONObject("likes_data").optString("image_id");

                                    networkCall();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("error----", e.toString());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // not recorded: the hearts go back to what the server holds
                            imgh.setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);
                            imgh1.setVisibility(status.equals("0") ? View.GONE : View.VISIBLE);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("image_id", image_id);
                    map.put("guest_id", guest_id);
                    map.put("event_id", event_id);
                    return map;
                }
            };
            // Sets a 30-second timeout, with Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Uses the app-wide queue from AppController.
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            requestQueue.add(stringRequest);

        }
    }

    /**
     * Saves the image at URL s to external storage and adds a row to MediaStore once Picasso
     * delivers the bitmap, which it does on the main thread.
     */
    private void throughPicaso(String s) {
        Picasso.with(mContext).load(s).into(target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                try {

                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root + "/eventDirectory");
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }

                    // The file name is Date.toString, in the form "EEE MMM dd HH:mm:ss zzz yyyy",
                    // followed by .jpg.
                    String name = new Date().toString() + ".jpg";
                    myDir = new File(myDir, name);
                    ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                    // The image is compressed into memory first and then written in one call;
                    // finally closes the stream even if the write throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);

                    FileOutputStream fout = new FileOutputStream(myDir);
                    try {
                        fout.write(ostream.toByteArray());
                    } finally {
                        fout.close();
                    }
                    // The MediaStore row carries only the time taken and the MIME type.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATE_TAKEN,
                            System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // no _data path: MediaStore refuses it from Android 10 on, the insert would throw
                    SlideshowActivity.this.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Toast.makeText(SlideshowActivity.this.mContext, "Picture saved to Gallery ..!!", Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    // Any exception from folder creation, writing or the insert ends here, with a
                    // failure toast.
                    Toast.makeText(SlideshowActivity.this.mContext, "Picture could not be saved", Toast.LENGTH_LONG).show();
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
     * Downloads params[0] to zenrerio.jpg at the root of external storage while reporting percent
     * progress through the notification built in onClick.
     */
    private class Download extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            build.setProgress(100, 0, false);
            mNotifyManager.notify(id1, build.build());

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            build.setProgress(100, values[0], false);
            mNotifyManager.notify(id1, build.build());

            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();

                String filepath = Environment.getExternalStorageDirectory().getPath();
                InputStream input = new BufferedInputStream(url.openStream());
                String path = filepath + "/zenrerio.jpg";
                OutputStream output = new FileOutputStream(path);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The percent is bytes so far times 100 over the content length; for example,
                    // 51200 of 204800 bytes gives 25.
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);

                }
                output.flush();
                output.close();
                input.close();
            } catch (final Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            build.setContentText("Download complete");
            build.setProgress(0, 0, false);
            mNotifyManager.notify(id1, build.build());

        }
    }


}
