/*
 * Callbacks the soundboard presenter invokes with its results: an update message when the
 * installed version is below the server minimum, the hot ringtones list, and the more-apps list.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.library.core.mvp.BaseTiView;

import com.dalbevia.iphone_ringtones_remix.data.model.HotRingtone;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;

import java.util.List;

public interface FragmentSoundboardView extends BaseTiView {
    void displayUpdate(String message);

    void displayHotRingtones(List<HotRingtone> hotRingtones);

    void displayMoreApps(List<MoreApp> moreApps);
}
