/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): the push token of this
 * install. Google's push service is not rebuilt: the token is a random one, made on first use and
 * kept in the app's SharedPreferences, so it stays the same until the app's data is cleared.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES_NAME = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * The instance of the running application. No caller hands in a context, so it is the one the
     * framework keeps for the process (ActivityThread.currentApplication).
     */
    public static FirebaseInstanceId getInstance() {
        try {
            Context application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new FirebaseInstanceId(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    /**
     * The token of this install. The first call makes it, stores it, and starts the app's
     * FirebaseInstanceIdService (the service of this package whose intent filter holds
     * com.google.firebase.INSTANCE_ID_EVENT) so its onTokenRefresh runs.
     */
    public String getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        // The library may return null on a first call while it fetches the token; this one never
        // does.
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).commit();
            context.startService(new Intent(ACTION_TOKEN_REFRESH).setPackage(context.getPackageName()));
        }
        return token;
    }
}
