/*
 * Receives Firebase Cloud Messaging callbacks. A new token is stored and announced as the local
 * broadcast "registrationComplete". Each incoming message is forwarded under the "message" extra,
 * taken from the notification body or, when the message has no notification part, from the data
 * payload's "message" key. That value is null when neither is present.
 */
package com.zenrerio.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Keeps the Firebase token under "ah_firebase" / "regId" and hands each push message on to the
 * screens as the local broadcast "pushNotification".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // apply writes the token asynchronously, so the broadcast below can reach listeners before
        // the file is written.
        getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("message");
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
