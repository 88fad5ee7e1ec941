/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each call opens the
 * file by name, and setters write with apply. Lists are stored as a JSON array string and parsed
 * back when read.
 */
package com.vallaza.catmap.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved settings: login state, token and user id, search history.
 */
public class PreferencesUtils {

    private static final String NAME = "catmap";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Keeps the list in order, as a JSON array.
     */
    public static void putList(Context context, String key, List<String> list) {
        prefs(context).edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static List<String> getList(Context context, String key) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", which gives an empty list. If parsing fails partway,
            // the entries read before the failure are returned.
            JSONArray array = new JSONArray(prefs(context).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
