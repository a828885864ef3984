/*
 * Reads a cached position once, when the object is built. getLocation asks the LocationManager
 * which of the GPS and network providers are on, takes the GPS provider's last known fix and falls
 * back to the network provider's. It then stores that fix's latitude and longitude. The getters
 * only return those stored values and never refresh them. canGetLocation reports whether either
 * provider was on, even when neither had a fix, so latitude and longitude can read 0.0 while it is
 * true. showSettingsAlert offers a dialog whose positive button opens the system location
 * settings.
 */
package com.zenrerio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Last known position from the GPS or the network provider.
 */
public class GPSTracker {
    private final Context mContext;
    boolean canGetLocation = false;
    Location location;
    /**
     * Both coordinates stay 0.0 when no fix was found or the lookup threw.
     */
    double latitude;
    double longitude;
    protected LocationManager locationManager;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // canGetLocation is set before any fix is read, so a SecurityException from
            // getLastKnownLocation leaves it true with coordinates 0.0.
            if (isGPSEnabled || isNetworkEnabled) {
                this.canGetLocation = true;
                if (isGPSEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                // The network provider is consulted only when GPS is off or returned no cached
                // fix.
                if (location == null && isNetworkEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        } catch (SecurityException e) {
            // location permission not granted yet
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    // offers the location settings when no provider is on
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
