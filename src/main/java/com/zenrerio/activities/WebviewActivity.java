/*
 * Shows a map location in a WebView, using the latitude and longitude strings passed in the
 * intent. When those extras are missing, getlatlong falls back to the static lati and longg, which
 * hold the last GPS fix stored by an earlier run of this activity, or 0.0. onCreate reads the
 * extras first, then asks for permissions and takes a GPS fix, which only updates the statics and
 * the start strings, so the URL is built from the intent values or the fallback.
 */
package com.zenrerio.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.zenrerio.R;
import com.zenrerio.utils.GPSTracker;

public class WebviewActivity extends AppCompatActivity {

    double latitude;
    double longitude;
    WebView webView;
    double end_latitude;
    double end_longitude;
    String startlati, startlongi;
    /**
     * Static, so the last fix is kept across instances and serves as the fallback for a later
     * launch without coordinates.
     */
    public static double lati = 0.0;
    public static double longg = 0.0;
    String address, latitudes, longitute, urlpath;
    String falg_camera_permission = "0";
    String permissions[] = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Runs before the GPS fix, so a fallback uses the statics as they stood before this
        // launch.
        getlatlong();
        call_permission();
        GPSTracker gps = new GPSTracker(WebviewActivity.this);
        // Without a usable location provider, the settings alert is shown and the statics keep
        // their old values.
        if (gps.canGetLocation()) {
            lati = gps.getLatitude();
            longg = gps.getLongitude();

            startlati = String.valueOf(lati);
            startlongi = String.valueOf(longg);
        } else {

            gps.showSettingsAlert();
        }
        webView = (WebView) findViewById(R.id.webView);

        // Spaces become %20 so that the coordinates fit in a Google Maps query; for example,
        // "12.5" and "77.6" give q=12.5,77.6.
        urlpath = "http://maps.google.com/maps?q=" + latitudes.replaceAll(" ", "%20") + "," + longitute.replaceAll(" ", "%20");
        webView.loadUrl(urlpath);
    }

    private void call_permission() {
        if (ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(WebviewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) {
            // Set only when all four checked permissions are granted.
            falg_camera_permission = "1";

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(WebviewActivity.this, Manifest.permission.CAMERA) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(WebviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(WebviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(WebviewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION
                    )) {
                // a rationale applies to every permission; they are asked for again
                ActivityCompat.requestPermissions(WebviewActivity.this, permissions, 1);
            } else {
                ActivityCompat.requestPermissions(WebviewActivity.this, permissions, 1);
            }

        }
    }

    private void getlatlong() {
        try {
            latitudes = getIntent().getStringExtra("lati");
            longitute = getIntent().getStringExtra("longg");
            // Double.parseDouble throws NullPointerException for a missing extra, which selects
            // the fallback; a present but non-numeric value throws NumberFormatException, which
            // this catch does not handle.
            end_latitude = Double.parseDouble(latitudes);
            end_longitude = Double.parseDouble(longitute);
        } catch (NullPointerException e) {


            latitude = lati;
            longitude = longg;
            latitudes = String.valueOf(lati);
            longitute = String.valueOf(longg);
        }

    }
}
