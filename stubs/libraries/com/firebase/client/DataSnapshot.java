/*
 * Stand-in for com.firebase.client.DataSnapshot (legacy Firebase Android client 2.x): a copy of one
 * location of the in-memory database, taken when the event was raised.
 */
package com.firebase.client;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * The value as stored: a Map of the children for a location with children, else a String,
     * Long or Boolean.
     */
    public Object getValue() {
        return value;
    }

    /**
     * The stored value mapped onto the given class, field by field (keys are the field names the
     * value was written with).
     */
    public <T> T getValue(Class<T> valueType) {
        // Gson maps it here; the 2.x client maps with Jackson.
        return MemoryDatabase.toObject(value, valueType);
    }
}
