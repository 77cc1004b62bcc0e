/*
 * Polls PreferenceHelper until both the hot ringtones and the more-apps list are saved. It then
 * prints, for each FragmentSoundboard page, its tiles with a hot mark, its update banner text when
 * shown and the state of the more-apps button. Last, it draws the decor view into a PNG, which
 * native graphics mode renders with real pixels.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The device's part of start.sh: starts the launcher activity, lets the main looper run until the
 * JSON host has answered (10 s at most), prints each page and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceHelper saved = new PreferenceHelper(activity);
        // Each round sleeps in real time so the network answer can arrive on other threads, then
        // idles the looper so callbacks posted back to the main thread run; on timeout the loop
        // just ends and the dump shows whatever is bound.
        for (int i = 0; i < 100 && (saved.getHotRingtones() == null || saved.getMoreApps() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            FragmentSoundboard page = (FragmentSoundboard) fragment;
            System.out.println(page.mToneType == 1 ? "Ringtones:" : "Notifications:");
            RecyclerView.Adapter adapter = page.mBinding.rvSoundboard.getAdapter();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // A fresh holder of view type 0 per position, bound directly, so rows the list has
                // not laid out are printed too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(page.mBinding.rvSoundboard, 0);
                adapter.bindViewHolder(holder, position);
                boolean hot = holder.itemView.findViewById(R.id.img_hot).getVisibility() == View.VISIBLE;
                System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText() + (hot ? "  [hot]" : ""));
            }
            if (page.mBinding.layoutUpdate.getVisibility() == View.VISIBLE) {
                System.out.println("  Update banner: " + page.mBinding.tvUpdate.getText());
            }
            System.out.println("  More apps button: " + (page.mBinding.fab.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; a zero width or height would make createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; if target does not exist, FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
