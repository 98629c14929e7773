/*
 * Stand-in for com.firebase.client.ChildEventListener (legacy Firebase Android client 2.x): what a
 * Query tells about the children under its path.
 */
package com.firebase.client;

public interface ChildEventListener {

    /**
     * A child of the query's window, one already there when the listener was added or a new one.
     * previousChildName is the key of the child before it in the window, or null for the first.
     */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(FirebaseError error);
}
