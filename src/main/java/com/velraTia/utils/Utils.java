/*
 * Reads and writes string preferences in one private file, and shows short toasts. Writes use
 * apply, so the disk write happens in the background, while a read right after through the same
 * file already sees the new value.
 */
package com.velraTia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * User preferences kept in one SharedPreferences file, and a short message shown to the user.
 */
public class Utils {

    private static final String PREFERENCE_FILE = "user_preferences";

    public static String getStringUserPreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, never null.
        return preferences.getString(key, "");
    }

    public static void saveUserPreference(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    public static void customMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
