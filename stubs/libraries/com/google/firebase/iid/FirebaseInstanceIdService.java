/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid): an android Service
 * that FirebaseInstanceId starts, with the action com.google.firebase.INSTANCE_ID_EVENT, once it has
 * made this install's token; each start calls onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when this install has a new token; does nothing here, subclasses read it from
     * FirebaseInstanceId.getInstance().getToken().
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Nothing binds to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
