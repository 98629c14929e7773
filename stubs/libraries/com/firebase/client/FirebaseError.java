/*
 * Stand-in for com.firebase.client.FirebaseError (legacy Firebase Android client 2.x): the reason
 * handed to ChildEventListener.onCancelled, with its message. The in-memory database never
 * cancels a listener, so it never makes one.
 */
package com.firebase.client;

public class FirebaseError {

    private final String message;

    public FirebaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
