/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging). Google's
 * push service is not rebuilt: this is an android Service whose onMessageReceived the host calls
 * with a RemoteMessage for each push that arrives.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each push that arrives; does nothing here, subclasses handle the message.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Nothing binds to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
