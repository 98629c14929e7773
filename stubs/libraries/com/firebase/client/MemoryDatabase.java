/*
 * Part of the stand-in for the legacy Firebase Android client 2.x (com.firebase.client): the
 * in-memory database behind every Firebase reference of the process. It is a tree: a location with
 * children is a TreeMap from key to child (so children are in key order), any other location holds
 * a String, Long or Boolean (the fields of the chat messages written). Objects are stored as their
 * fields, read and written with Gson. After each write, and when a listener is added, the
 * listeners are told on the main looper about each child that has come into their query's window.
 */
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class MemoryDatabase {

    private static final Gson gson = new Gson();
    private static final Object lock = new Object();
    private static final List<Registration> registrations = new ArrayList<>();
    private static Object root;
    private static long lastPushStamp;

    private MemoryDatabase() {
    }

    private static final class Registration {
        final Query query;
        final ChildEventListener listener;
        final Set<String> heardKeys = new HashSet<>();

        Registration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    /**
     * Fixed-width base-36 of a stamp that grows with the clock and by at least one per key, so the
     * keys sort in the order they were made.
     */
    static String nextPushKey() {
        long stamp;
        synchronized (lock) {
            stamp = Math.max(System.currentTimeMillis() * 1000, lastPushStamp + 1);
            lastPushStamp = stamp;
        }
        String digits = Long.toString(stamp, 36);
        return "-" + "0000000000000".substring(digits.length()) + digits;
    }

    static void write(List<String> path, Object value) {
        Object stored = toStored(gson.toJsonTree(value));
        synchronized (lock) {
            root = replaced(root, path, 0, stored);
        }
        raiseEvents();
    }

    static void addListener(Query query, ChildEventListener listener) {
        synchronized (lock) {
            registrations.add(new Registration(query, listener));
        }
        raiseEvents();
    }

    static <T> T toObject(Object value, Class<T> valueType) {
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }

    /**
     * The node with the value put at path[depth..].
     */
    @SuppressWarnings("unchecked")
    private static Object replaced(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(depth);
        children.put(key, replaced(children.get(key), path, depth + 1, value));
        return children;
    }

    private static Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof TreeMap)) {
                return null;
            }
            node = ((TreeMap<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * An object's fields become its children; Gson leaves out the fields that are null. The
     * numbers written are whole (a message's sent time), so they are kept as Long.
     */
    private static Object toStored(JsonElement element) {
        if (element.isJsonObject()) {
            TreeMap<String, Object> children = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                children.put(entry.getKey(), toStored(entry.getValue()));
            }
            return children;
        }
        // An array throws here, whereas the library stores a list as children keyed 0, 1, 2.
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // A fraction such as 1.5 is cut to 1 here, whereas the library keeps it as a Double.
            return primitive.getAsLong();
        }
        return primitive.getAsString();
    }

    /**
     * A copy that later writes leave alone.
     */
    private static Object copied(Object value) {
        if (value instanceof TreeMap) {
            TreeMap<String, Object> copy = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((TreeMap<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), copied(entry.getValue()));
            }
            return copy;
        }
        return value;
    }

    private static void raiseEvents() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverNewChildren();
            }
        });
    }

    /**
     * Runs on the main looper. Finds, under the lock, each child that has come into a listener's
     * window since it last heard, then calls the listeners outside the lock, so they may write or
     * add listeners themselves.
     */
    private static void deliverNewChildren() {
        List<Registration> targets = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        List<String> previousKeys = new ArrayList<>();
        synchronized (lock) {
            for (Registration registration : registrations) {
                String previousKey = null;
                for (Map.Entry<String, Object> child : registration.query.window(read(registration.query.path))) {
                    // Only onChildAdded is raised. A child that is rewritten or pushed out of a
                    // limitToLast window raises nothing here, whereas the library raises
                    // onChildChanged or onChildRemoved.
                    if (registration.heardKeys.add(child.getKey())) {
                        targets.add(registration);
                        snapshots.add(new DataSnapshot(child.getKey(), copied(child.getValue())));
                        previousKeys.add(previousKey);
                    }
                    previousKey = child.getKey();
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).listener.onChildAdded(snapshots.get(i), previousKeys.get(i));
        }
    }
}
