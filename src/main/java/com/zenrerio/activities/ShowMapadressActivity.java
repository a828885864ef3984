/*
 * Shows one location on a map with a marker. onCreate asks for camera, storage and location
 * permissions, stores the device's current fix from GPSTracker in the static lati/longg, then
 * getlatlong picks the target from the "lati"/"longg" intent extras, falling back to that fix. A
 * MapFragment is then attached, and onMapReady centres the camera on the target at zoom 5, enables
 * the my-location layer when a location permission is granted, and drops the marker.
 */
package com.zenrerio.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenrerio.R;
import com.zenrerio.utils.GPSTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ShowMapadressActivity extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap googleMap;
    ImageView back_arrow,iv_imge_prof;
    /**
     * latitude and longitude hold the camera and marker target chosen by getlatlong.
     */
    double latitude, longitude,i, j;
    String latitudes, longitute;
    LatLng latLng;
    TextView lname,tv_eta,tv_distance,tv_mobile,name;
    String address;
    /**
     * Static, so the device fix is shared by every instance and kept after one closes; both start
     * at 0.
     */
    public static double lati = 0, longg = 0;
    RatingBar ratingbar;
    String number = "123652562";
    public boolean isdestination = true;
    public String pickuplat = "";
    public String pickuplong = "";
    public String destination_lat = "";
    public String destination_long = "";
    /**
     * Set to "1" only when call_permission finds all four permissions granted.
     */
    String falg_camera_permission ="0";

    /**
     * Requested together, with request code 1, in call_permission.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        // requestPermissions does not block, so on first launch the GPS read below can run before
        // the user has answered the dialog.
        call_permission();

        back_arrow = (ImageView) findViewById(R.id.back_arrow);

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        GPSTracker gps = new GPSTracker(ShowMapadressActivity.this);
        // Without a fix the settings prompt is shown, and lati/longg keep whatever value they
        // already held.
        if (gps.canGetLocation()) {
            lati = gps.getLatitude();
            longg = gps.getLongitude();

        } else {
            gps.showSettingsAlert();
        }


        getlatlong();
        SetUpMapIfNeeded();

    }

    /**
     * getStringExtra returns null for a missing extra, and Double.parseDouble(null) throws
     * NullPointerException, which selects the device fix. Example: no extras and no GPS fix ever
     * taken gives a target of (0, 0).
     */
    private void getlatlong() {
        try {
            latitudes =  getIntent().getStringExtra("lati");
            longitute  =getIntent().getStringExtra("longg");
            latitude = Double.parseDouble(latitudes);
            longitude = Double.parseDouble(longitute);
        } catch (NullPointerException e) {
            latitude = lati;
            longitude = longg;
        }
    }

    /**
     * A fresh MapFragment replaces the mapView container; getMapAsync calls onMapReady later,
     * after getlatlong has already set the target.
     */
    private void SetUpMapIfNeeded() {
        MapFragment fragment = MapFragment.newInstance();
        getFragmentManager().beginTransaction().replace(R.id.mapView, fragment).commit();
        fragment.getMapAsync(this);
    }

    private void call_permission() {

        if (ContextCompat.checkSelfPermission(ShowMapadressActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ShowMapadressActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ShowMapadressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(ShowMapadressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            falg_camera_permission ="1";
        } else {
            // All four are requested if any one reports no rationale (never asked, or denied for
            // good); if every one was denied once and shows a rationale, nothing is requested
            // here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ShowMapadressActivity.this, Manifest.permission.CAMERA)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(ShowMapadressActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(ShowMapadressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(ShowMapadressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {


                ActivityCompat.requestPermissions(ShowMapadressActivity.this, permissions, 1);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMaps) {
        this.googleMap = googleMaps;
        // Without either location grant, setMyLocationEnabled would throw SecurityException; the
        // address itself is drawn all the same.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // Both camera calls aim at the same point at zoom 5; the moveCamera that follows jumps
        // there at once.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude)).zoom(5).build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5));
        // A single marker at the target with the map_black icon, titled with address.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(address)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_black));

        googleMap.addMarker(markerOptions);
    }
}
