/*
 * Stand-in for com.firebase.client.Firebase (legacy Firebase Android client 2.x): a reference to
 * one path of the in-memory database that every reference in the process shares (see
 * MemoryDatabase). The host named in the URL is never contacted; only the path counts.
 */
package com.firebase.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Firebase extends Query {

    /**
     * The in-memory database keeps nothing on disk and raises its events on the main looper, so it
     * needs nothing from the context.
     */
    public static void setAndroidContext(Context context) {
    }

    /**
     * A URL such as https://host/messages/a/b refers to the path messages/a/b.
     */
    public Firebase(String url) {
        this(pathOf(url));
    }

    private Firebase(List<String> path) {
        super(path, null, null);
    }

    private static List<String> pathOf(String url) {
        int schemeEnd = url.indexOf("://");
        String rest = schemeEnd < 0 ? url : url.substring(schemeEnd + 3);
        List<String> path = new ArrayList<>();
        int hostEnd = rest.indexOf('/');
        if (hostEnd >= 0) {
            for (String segment : rest.substring(hostEnd + 1).split("/")) {
                if (!segment.isEmpty()) {
                    path.add(segment);
                }
            }
        }
        return Collections.unmodifiableList(path);
    }

    /**
     * A new child location under a key that sorts after every key pushed before it. Nothing is
     * written until setValue is called on it.
     */
    public Firebase push() {
        List<String> childPath = new ArrayList<>(path);
        // Keys here have 14 characters; the library's have 20, partly random.
        childPath.add(MemoryDatabase.nextPushKey());
        return new Firebase(Collections.unmodifiableList(childPath));
    }

    /**
     * Replaces what is stored at this path with the value, an object, which is stored as its fields.
     */
    public void setValue(Object value) {
        // A null value throws here; the library removes the location.
        MemoryDatabase.write(path, value);
    }
}
