/*
 * Stand-in for com.firebase.client.Query (legacy Firebase Android client 2.x): a window on the
 * children of one path of the in-memory database (see MemoryDatabase). Children are kept in key
 * order, so that is the order of every query.
 */
package com.firebase.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;

public class Query {

    final List<String> path;
    private final String endAtKey;
    private final Integer limit;

    Query(List<String> path, String endAtKey, Integer limit) {
        this.path = path;
        this.endAtKey = endAtKey;
        this.limit = limit;
    }

    /**
     * Children are always in key order here (nothing orders them by priority or value), so this is
     * the same window.
     */
    public Query orderByKey() {
        return new Query(path, endAtKey, limit);
    }

    /**
     * Keeps the children whose key is at most the given one (inclusive); null sets no bound.
     */
    public Query endAt(String key) {
        return new Query(path, key, limit);
    }

    /**
     * Keeps the last count children of the window. A listener on it also hears each later child
     * that comes into this window.
     */
    public Query limitToLast(int count) {
        return new Query(path, endAtKey, count);
    }

    /**
     * The listener hears, on the main looper, each child already in the window and then each one
     * that comes into it, until the process ends.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        MemoryDatabase.addListener(this, listener);
        return listener;
    }

    /**
     * The children of the given node that this query lets through, in key order.
     */
    List<Map.Entry<String, Object>> window(Object node) {
        if (!(node instanceof NavigableMap)) {
            return Collections.emptyList();
        }
        @SuppressWarnings("unchecked")
        NavigableMap<String, Object> children = (NavigableMap<String, Object>) node;
        // Keys compare as plain strings here, so "10" sorts before "9". The library puts integer
        // keys first, in numeric order.
        if (endAtKey != null) {
            children = children.headMap(endAtKey, true);
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(children.entrySet());
        if (limit != null && entries.size() > limit) {
            entries = entries.subList(entries.size() - limit, entries.size());
        }
        return entries;
    }
}
