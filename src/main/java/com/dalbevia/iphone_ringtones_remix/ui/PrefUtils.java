/*
 * Reads and writes a single ads-enabled flag in the app's default shared preferences.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
    private static final String KEY_ADS_ENABLE = "KEY_ADS_ENABLE";

    public static boolean shouldShowAds(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setShouldShowAds has stored a value.
        return preferences.getBoolean(KEY_ADS_ENABLE, false);
    }

    public static void setShouldShowAds(Context context, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes the change to storage before returning, unlike an asynchronous apply.
        preferences.edit().putBoolean(KEY_ADS_ENABLE, value).commit();
    }
}
