/*
 * Holds one SharedPreferences file in a static field and offers typed put, get and remove calls on
 * it.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to one SharedPreferences file, opened by {@link #init(Context, String)}.
 * Writes use apply() unless the commit overload is used.
 */
public class SPUtils {

    /**
     * Stays null until init runs, so every other method throws a NullPointerException if it is
     * called first.
     */
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        // Uses the application context, so the static field never holds on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * @param commit true writes synchronously with commit(), false with apply()
     */
    public static void put(String key, boolean value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putBoolean(key, value);
        if (commit) {
            // commit writes to disk before returning, so it blocks the calling thread; apply
            // returns at once and writes in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
