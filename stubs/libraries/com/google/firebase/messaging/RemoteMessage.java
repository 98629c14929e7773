/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message as
 * the host hands it to FirebaseMessagingService.onMessageReceived, built from its data map.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /**
     * The key/value pairs the message carries.
     */
    public Map<String, String> getData() {
        return data;
    }
}
