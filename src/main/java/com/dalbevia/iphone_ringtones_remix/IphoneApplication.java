/*
 * Keeps a static handle to the running Application and sets up logging and the Fresco image
 * pipeline at startup.
 */
package com.dalbevia.iphone_ringtones_remix;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import timber.log.Timber;

public class IphoneApplication extends Application {
    private static IphoneApplication sInstance;

    public static IphoneApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        sInstance = this;
        Timber.plant(new Timber.DebugTree());
        // This must run before any SimpleDraweeView is inflated, such as the one in item_more_app.
        Fresco.initialize(this);
    }
}
