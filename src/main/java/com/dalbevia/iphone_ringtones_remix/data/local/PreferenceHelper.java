/*
 * Stores lists of HotRingtone and MoreApp in the default SharedPreferences as JSON strings and
 * reads them back. Each save serializes the whole list with Gson and overwrites one key. Each get
 * reads that key and deserializes it with a TypeToken for the generic list type. A read returns
 * null if nothing was saved, because the empty default parses to null, or if the stored text
 * cannot be parsed.
 */
package com.dalbevia.iphone_ringtones_remix.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbevia.iphone_ringtones_remix.data.model.HotRingtone;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceHelper {

    Context mContext;
    SharedPreferences mPref;

    private String KEY_HOT_RINGTONES = "KEY_HOT_RINGTONES";
    private String KEY_MORE_APPS = "KEY_MORE_APPS";

    public PreferenceHelper(Context context) {
        mContext = context;
        mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * commit writes synchronously, so the list is persisted before this returns.
     */
    public void saveHotRingtones(List<HotRingtone> hotRingtones) {
        this.mPref.edit().putString(KEY_HOT_RINGTONES, new Gson().toJson(hotRingtones)).commit();
    }

    public List<HotRingtone> getHotRingtones() {
        List<HotRingtone> hotRingtones = null;
        try {
            final String data = mPref.getString(KEY_HOT_RINGTONES, "");
            // The anonymous TypeToken subclass keeps the HotRingtone element type, which a plain
            // List.class would lose to erasure.
            final Type dataType = new TypeToken<List<HotRingtone>>() {
            }.getType();
            hotRingtones = new Gson().fromJson(data, dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hotRingtones;
    }

    /**
     * Replaces the whole stored list under KEY_MORE_APPS.
     */
    public void saveMoreApps(List<MoreApp> moreApps) {
        this.mPref.edit().putString(KEY_MORE_APPS, new Gson().toJson(moreApps)).commit();
    }

    public List<MoreApp> getMoreApps() {
        List<MoreApp> moreApps = null;
        try {
            final String data = mPref.getString(KEY_MORE_APPS, "");
            final Type dataType = new TypeToken<List<MoreApp>>() {
            }.getType();
            moreApps = new Gson().fromJson(data, dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moreApps;
    }
}
