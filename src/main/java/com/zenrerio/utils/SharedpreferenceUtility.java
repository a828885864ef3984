/*
 * Typed read and write helpers over the MyPref SharedPreferences file. Each write takes a fresh
 * editor and commits synchronously, and each read catches exceptions, returning 0, false or an
 * empty string in that case. The constructor and getInstance both assign the static mPref from the
 * application context, so all instances read and write the same file.
 */
package com.zenrerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedpreferenceUtility {

    /**
     * getInstance caches an instance only on its first call; instances made with new are not
     * cached here.
     */
    private static SharedpreferenceUtility mRef = null;
    Context context;

    public static String Badge = "badge";

    private static SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;

    public SharedpreferenceUtility(Context context) {
        this.context = context;
        mPref = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public static SharedpreferenceUtility getInstance(Context context) {
        if (mRef == null) {
            mRef = new SharedpreferenceUtility(context);
            mPref = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        }
        return mRef;
    }

    public void putLong(String key, long value) {
        try {
            // commit blocks the calling thread until the value is written, and its boolean result
            // is ignored.
            mEditor = mPref.edit();
            mEditor.putLong(key, value);
            mEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLong(String key) {
        long value = 0;
        try {
            // A missing key gives 0; a key holding another type throws ClassCastException, which
            // is caught, so 0 is returned too.
            value = mPref.getLong(key, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void putInt(String key, int value) {
        try {
            mEditor = mPref.edit();
            mEditor.putInt(key, value);
            mEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getInt(String key) {
        int value = 0;
        try {
            value = mPref.getInt(key, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void putString(String key, String value) {
        try {

            mEditor = mPref.edit();
            mEditor.putString(key, value);
            mEditor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defaultValue for a missing key, but an empty string rather than the default when the
     * read throws.
     */
    public String getString(String key, String defaultValue) {
        String value = "";
        try {
            value = mPref.getString(key, defaultValue);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public void putBoolean(String key, Boolean value) {
        try {
            mEditor = mPref.edit();
            mEditor.putBoolean(key, value);
            mEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getBoolean(String key) {
        Boolean value = false;

        try {
            value = mPref.getBoolean(key, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Removes every key in MyPref, including the stored user data.
     */
    public void clearAllPreferenceData() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.clear();
        editor.commit();
    }

    public void clearAllBadgeData() {
        SharedPreferences.Editor editor = mPref.edit();
        // The removal is committed here; the second commit has no pending change.
        editor.remove("badge").commit();
        editor.commit();
    }

    /**
     * Behaves the same as getString.
     */
    public String getStrings(String key, String defaultValue) {
        String value = "";
        try {
            value = mPref.getString(key, defaultValue);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
