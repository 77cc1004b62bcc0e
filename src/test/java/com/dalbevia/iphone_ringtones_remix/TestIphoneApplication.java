/*
 * Switches SoLoader to test mode before IphoneApplication.onCreate runs Fresco's setup, so startup
 * succeeds under Robolectric.
 */
package com.dalbevia.iphone_ringtones_remix;

import com.facebook.soloader.SoLoader;

/**
 * The host's part: Robolectric's device has no native library folder for SoLoader.
 */
public class TestIphoneApplication extends IphoneApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
