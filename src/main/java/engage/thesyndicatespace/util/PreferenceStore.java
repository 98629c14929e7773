/*
 * Wraps named SharedPreferences files in cached stores, one per name, opened in private mode
 * through the application context. Login and cache stores are fixed names passed to
 * getPreferences. Writes use commit, so they block until written and return whether they
 * succeeded. Reads fall back to the given default or null.
 */
package engage.thesyndicatespace.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import engage.thesyndicatespace.SyndicateApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A class used to store custom data in SharedPreferences.
 */
public final class PreferenceStore {
    /**
     * Keyed by file name, so repeated requests for the same name return the same store.
     */
    private static Map<String, PreferenceStore> instances = new HashMap<>();
    private SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore getLoginPreferences() {
        return getPreferences("TheSyndicateSpaceLoginPref");
    }

    public static PreferenceStore getPreferences(String name) {
        // The first request for a name opens the file and caches its wrapper; later requests reuse
        // it.
        if (instances.get(name) == null) {
            SharedPreferences sharedPreferences = SyndicateApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            PreferenceStore store = new PreferenceStore(sharedPreferences);
            instances.put(name, store);
        }
        return instances.get(name);
    }

    public static PreferenceStore getCachePreferences() {
        return getPreferences("cacheSharedPref");
    }

    private SharedPreferences requirePreferences() {
        return this.preferences;
    }

    public boolean putString(String key, String value) {
        SharedPreferences preferences = requirePreferences();
        //Validation
        if (preferences == null || TextUtils.isEmpty(key))
            return false;
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // commit writes synchronously and, unlike apply, reports success.
        return edit.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = requirePreferences();
        if (preferences == null)
            return defaultValue;
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        SharedPreferences preferences = requirePreferences();
        if (preferences == null)
            return null;
        // Returns null both for a missing key and for a store without preferences.
        return preferences.getString(key, null);
    }

    public boolean putBoolean(String key, boolean value) {
        SharedPreferences preferences = requirePreferences();
        //Validation
        if (preferences == null)
            return false;
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    public boolean clearAll() {
        // Removes every key in this store's file only. It uses the field directly, without the
        // null check done by the other methods.
        return preferences.edit().clear().commit();
    }
}
