/*
 * Runs the map screen under Robolectric alone, with no test server. mapOf builds the screen with
 * optional "lati" and "longg" string extras, idles the main looper, then asks the MapFragment for
 * its map through getMapAsync. The tests check the terrain type, the camera target, zoom 5 and a
 * single marker at the extras' point. Without extras, the point comes from the GPS last known
 * location. With location permissions denied, the marker is still drawn at the extras.
 */
package com.zenrerio.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zenrerio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowMapadressActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the screen with these extras (none if null) and reads back the map it was given. */
    private GoogleMap mapOf(String lati, String longg) {
        Intent intent = new Intent(app, ShowMapadressActivity.class);
        // The two extras go in together or not at all; "longg" is never added without "lati".
        if (lati != null) intent.putExtra("lati", lati).putExtra("longg", longg);
        ShowMapadressActivity activity = Robolectric.buildActivity(ShowMapadressActivity.class, intent).setup().get();
        // Idling lets the fragment's setup, posted to the main looper, run before the map is asked
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda pass the map out. The second idle delivers the
        // callback, and map[0] stays null if it never arrives.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void showsTheAddressOfItsExtrasOnATerrainMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMap map = mapOf("45.5231", "-122.6765");
        // The extras "45.5231" and "-122.6765" must parse to exactly these doubles, since LatLng
        // equality compares the values.
        LatLng point = new LatLng(45.5231, -122.6765);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertEquals(point, map.getCameraPosition().target);
        // A delta of 0 demands the zoom be exactly 5.
        assertEquals(5f, map.getCameraPosition().zoom, 0f);
        assertEquals(1, map.getMarkers().size());
        assertEquals(point, map.getMarkers().get(0).getPosition());
    }

    /** Without extras the GPS fix is shown; without a location grant the address is drawn all the same. */
    @Test
    public void fallsBackToTheGpsFixAndDrawsTheAddressWithoutLocationGrant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2672);
        fix.setLongitude(-97.7431);
        // The enabled GPS provider reports this fix, which the screen must use when no extras are
        // given.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GoogleMap map = mapOf(null, null);
        assertEquals(new LatLng(30.2672, -97.7431), map.getCameraPosition().target);
        assertEquals(new LatLng(30.2672, -97.7431), map.getMarkers().get(0).getPosition());

        // With both location permissions denied, the extras alone must still produce the terrain
        // map and its marker.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        map = mapOf("45.5231", "-122.6765");
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertEquals(new LatLng(45.5231, -122.6765), map.getMarkers().get(0).getPosition());
    }
}
