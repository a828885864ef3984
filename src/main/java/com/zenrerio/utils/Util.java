/*
 * Static helpers: string preferences kept in the private file "UtilPref", the width of the default
 * display in pixels and a connectivity check. The constructor only stores the given context in the
 * static appContext, replacing any earlier one. cam_click is a static flag with no logic here.
 */
package com.zenrerio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

public class Util {

    public static Context appContext;
    public static boolean cam_click = false;

    private static final String PREF_NAME = "UtilPref";

    public Util(Context context) {
        appContext = context;
    }

    // returns null when nothing is stored under the key
    public static String getSharedPreferences(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }

    /**
     * commit writes synchronously; its success result is ignored.
     */
    public static void setSharedPreference(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Removing a key that is not stored leaves the file unchanged.
     */
    public static void RemoveSharedPreference(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Gives the width in pixels for the current orientation of the activity's default display.
        return displayMetrics.widthPixels;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both give false; only a connected
        // active network gives true.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }
}
