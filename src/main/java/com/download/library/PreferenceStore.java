/*
 * Stores string pairs in the app's private shared preferences, whose file name is fetched from
 * ContextUtils on every call; the factory wraps the context it is given.
 */
package com.download.library;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore implements KeyValueStore {
    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    @Override
    public void put(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ContextUtils.getInstance().getPreferencesName(context), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after sees the value.
        editor.apply();
    }

    @Override
    public String get(String key, String defValue) {
        // Returns defValue when the key was never put.
        return context.getSharedPreferences(ContextUtils.getInstance().getPreferencesName(context), Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static class PreferenceStoreFactory implements KeyValueStore.Factory {

        @Override
        public KeyValueStore create(Context context) {
            return new PreferenceStore(context);
        }
    }
}
