/*
 * Wraps one private SharedPreferences file named "config" with typed getters and setters keyed by
 * string. Every write goes through apply(), so it updates memory at once and reaches disk
 * asynchronously. A read right after a write therefore already sees the new value.
 */
package com.belsaren.doctor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file.
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getPref(Context context) {
        // Any Context works here, because the file belongs to the app, so activity and application
        // contexts see the same values.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns before the disk write finishes, so a process killed straight away may
        // lose the value.
        getPref(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static void removePre(Context context, String key) {
        getPref(context).edit().remove(key).apply();
    }

    /**
     * Removes every key in config, including the access_token that OkhttpManager reads for its
     * Authorization header.
     */
    public static void clearPre(Context context) {
        getPref(context).edit().clear().apply();
    }
}
