/*
 * Application subclass that, at process start, records itself for static access, initialises the
 * Facebook SDK and the Firebase default app, and lazily creates one Volley request queue shared by
 * every caller of getRequestQueue.
 */
package com.zenrerio.utils;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

public class AppController extends Application {


    private static AppController sInstance;
    public static int currentPosition;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
         sInstance=this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Firebase is initialised only when no app exists yet, so a second default app is never
        // created.
        if (FirebaseApp.getApps(getApplicationContext()).isEmpty())
            FirebaseApp.initializeApp(getApplicationContext());

    }

    public static synchronized AppController getInstance() {
        return sInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

}
