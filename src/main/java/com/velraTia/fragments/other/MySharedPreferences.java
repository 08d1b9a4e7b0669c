/*
 * Stores and reads one boolean, the high-quality flag, in the app's default SharedPreferences.
 * apply() writes asynchronously, and a read returns false until the flag has been set.
 */
package com.velraTia.fragments.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MySharedPreferences {

    private static String PREF_HIGH_QUALITY = "pref_high_quality";

    public static void setPrefHighQuality(Context context, boolean newVal) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(PREF_HIGH_QUALITY, newVal);
        editor.apply();
    }

    public static boolean getPrefHighQuality(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when the key was never written.
        return prefs.getBoolean(PREF_HIGH_QUALITY, false);
    }

}
