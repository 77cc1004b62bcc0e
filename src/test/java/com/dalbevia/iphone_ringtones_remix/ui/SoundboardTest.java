/*
 * Drives MainActivity under Robolectric the way a user does and checks both FragmentSoundboard
 * pages: listing, playback, setting a tone with its permissions, sharing, rating and teardown.
 * start() runs before each test. It gives every media source a 1000 ms duration, builds a resumed
 * activity, and takes the ringtone and notification pages from the fragment manager in that order.
 * The static helpers advance the main looper 100 ms before they read views, so whatever a click
 * posts is visible to the next assertion. LegacyMediaStore answers the MediaStore authority only
 * in the test that needs a set to succeed, and records what the app deletes and inserts.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 1 to 7, 11 and 12: the two pages of the launcher as a user works them.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Page 0 of the fragment manager. start() relies on the ringtone page being added before the
     * notification page, as mToneType 1 and 2 confirm.
     */
    FragmentSoundboard ringtones;
    FragmentSoundboard notifications;

    @Before
    public void start() {
        // Every data source reports a 1000 ms duration and no preparation delay, so each raw tone
        // can be prepared and started without being registered separately.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        ringtones = (FragmentSoundboard) pages.get(0);
        notifications = (FragmentSoundboard) pages.get(1);
    }

    static void idle() {
        // Runs main looper work due within 100 ms of looper time, so a click's posted effects have
        // happened before the next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View tile(FragmentSoundboard page, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out,
        // so this throws NullPointerException instead of returning a missing tile.
        return page.mBinding.rvSoundboard.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> names(FragmentSoundboard page) {
        List<String> names = new ArrayList<>();
        // Each tile() call idles again, so reading the three ringtone names moves the looper clock
        // 300 ms.
        for (int i = 0; i < page.mBinding.rvSoundboard.getAdapter().getItemCount(); i++) {
            names.add(((TextView) tile(page, i).findViewById(R.id.tv_content)).getText().toString());
        }
        return names;
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static ShadowMediaPlayer.State player(FragmentSoundboard page) {
        // Reads the adapter's private mMediaPlayer by reflection, so renaming that field breaks
        // these checks at run time, not at compile time.
        MediaPlayer player = ReflectionHelpers.getField(page.mSoundboardAdapter, "mMediaPlayer");
        return shadowOf(player).getState();
    }

    String snackbar() {
        idle();
        // findViewById returns null when no snackbar is showing, so this throws; reading the text
        // therefore also checks that one appeared.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    static MaterialDialog dialog() {
        idle();
        // Whatever dialog was shown last. With nothing new shown, a second call returns the same
        // one, as the rate test relies on.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(MaterialDialog list, int position) {
        // Does not idle itself, so it relies on the idle in dialog() having laid the list out.
        list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The host's part: the MediaStore of a device for an app of target SDK 23, which still names a
     * row's file by _data (Robolectric's own fake refuses that, as for newer apps).
     */
    public static class LegacyMediaStore extends ContentProvider {
        final List<String> deleted = new ArrayList<>();
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public int delete(Uri uri, String where, String[] args) { deleted.add(where); return 0; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Returns the given uri with id rows.size(), so the first insert yields id 1; the set
            // test reads that id back as the default alarm.
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void startShowsBothPagesAndLoadsTheBanner() {
        assertEquals(1, ringtones.mToneType);
        assertEquals(2, notifications.mToneType);
        // loadAd alone turns AdView.isLoading true here, so this shows a banner was requested, not
        // that one arrived.
        assertTrue(ringtones.mBinding.adView.isLoading());
        assertEquals(View.GONE, ringtones.mBinding.layoutAction.getVisibility());
    }

    @Test
    public void pagesListTheirRawSoundsInTwoColumns() {
        assertEquals(2, ((GridLayoutManager) ringtones.mBinding.rvSoundboard.getLayoutManager()).getSpanCount());
        assertEquals(asList("MARIMBA", "OLD PHONE", "SENCHA"), names(ringtones));
        assertEquals(asList("CHORD", "DING"), names(notifications));

        controller.recreate();
        // Read from the new activity, because the fields set in start() still point at the old
        // pages.
        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(asList("MARIMBA", "OLD PHONE", "SENCHA"), names((FragmentSoundboard) pages.get(0)));
        assertEquals(asList("CHORD", "DING"), names((FragmentSoundboard) pages.get(1)));
    }

    @Test
    public void tapPlaysTheToneStopsTheOtherPageAndShowsTheActions() {
        tile(notifications, 1).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player(notifications));
        tile(ringtones, 1).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player(ringtones));
        // END means the notification page's player was released, not merely paused, once the other
        // page started playing.
        assertEquals(ShadowMediaPlayer.State.END, player(notifications));
        assertEquals(R.drawable.bg_soundboard_selected, background(tile(ringtones, 1)));
        assertEquals(R.drawable.bg_soundboard, background(tile(ringtones, 0)));
        assertEquals(View.VISIBLE, ringtones.mBinding.layoutAction.getVisibility());
    }

    @Test
    public void setAsRingtoneCopiesTheToneAndMakesItTheDefault() throws Exception {
        // Registered under MediaStore.AUTHORITY for this test, so the app's delete and insert on
        // the media store land in LegacyMediaStore's lists.
        LegacyMediaStore media = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        tile(ringtones, 1).performClick();
        ringtones.mBinding.btnSetRingtone.performClick();
        MaterialDialog types = dialog();
        assertEquals(3, types.getItems().size());
        // Index 2 is the alarm type: the inserted row below has IS_ALARM true and IS_RINGTONE
        // false, and only the alarm default is set.
        types.setSelectedIndex(2);
        types.getActionButton(DialogAction.POSITIVE).performClick();

        // Position 1 is OLD PHONE. Its raw resource is copied byte for byte into the external
        // cache directory, named after the resource plus .mp3.
        File copy = new File(activity.getExternalCacheDir(), "iphone_ringtone_old_phone.mp3");
        try (InputStream raw = activity.getResources().openRawResource(R.raw.iphone_ringtone_old_phone)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // Any earlier row for the same path is removed first, by a _data where clause with the
        // absolute path in double quotes.
        assertEquals("_data=\"" + copy.getAbsolutePath() + "\"", media.deleted.get(0));
        ContentValues values = media.rows.get(0);
        assertEquals(copy.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.AudioColumns.IS_ALARM));
        assertFalse(values.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE));
        // Id 1 is the first row LegacyMediaStore.insert handed out, now stored as the default
        // alarm.
        assertEquals(1, ContentUris.parseId(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM)));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Done", snackbar());
        // The first successful set turns ads on but shows no interstitial; InterstitialAd logs
        // under that tag only when show() runs.
        assertTrue(PrefUtils.shouldShowAds(activity));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        ringtones.mBinding.btnSetRingtone.performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void setNeedsASelectionTheStoragePermissionAndTheWriteSettingsGrant() {
        // No tile is selected on the ringtone page yet, so the set button requests nothing.
        ringtones.mBinding.btnSetAlarm.performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        tile(notifications, 0).performClick();
        notifications.mBinding.btnSetNotification.performClick();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(activity.getString(R.string.request_permission), snackbar());
        // A denial ends the flow without any dialog of the app's own.
        notifications.onRequestPermissionsResult(FragmentSoundboard.REQUEST_PERMISSION_CODE,
                new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // Erroring OP_WRITE_SETTINGS for this app's uid withholds the write-settings grant, so
        // once storage is granted the page asks for that grant instead of offering tone types.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        notifications.onRequestPermissionsResult(FragmentSoundboard.REQUEST_PERMISSION_CODE,
                new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals("Allow Modify Settings", dialog().getTitleView().getText().toString());

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        notifications.mBinding.btnSetNotification.performClick();
        MaterialDialog types = dialog();
        assertEquals(asList("Notification"), asList(types.getItems().toArray()));
        types.getActionButton(DialogAction.POSITIVE).performClick();
        // Robolectric's own media store refuses the _data row, so setting fails as it would there.
        assertEquals("Failed.Please check permission in App Settings", snackbar());
    }

    @Test
    public void shareSendsTheAppLinkOrTheTone() {
        tile(ringtones, 0).performClick();
        ringtones.mBinding.btnShare.performClick();
        MaterialDialog share = dialog();
        assertEquals("Share tone: MARIMBA", share.getItems().get(1).toString());
        choose(share, 0);
        // The started activity is a chooser; the intent the app built travels inside it as
        // EXTRA_INTENT.
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        ringtones.mBinding.btnShare.performClick();
        choose(dialog(), 1);
        Intent tone = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = tone.getParcelableExtra(Intent.EXTRA_STREAM);
        // The tone is sent as a file named after its raw resource, and a non-zero length shows the
        // bytes were written before the share started.
        assertTrue(new File(file.getPath()).getName().equals("iphone_ringtone_marimba.mp3"));
        assertTrue(new File(file.getPath()).length() > 0);
    }

    @Test
    public void rateOpensTheStoreOnlyOnYes() {
        tile(ringtones, 0).performClick();
        ringtones.mBinding.btnRate.performClick();
        assertEquals("Rate me!", dialog().getTitleView().getText().toString());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ringtones.mBinding.btnRate.performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pauseStopsTheToneDestroyLeavesTheBusAndBackLeaves() {
        tile(ringtones, 2).performClick();
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, player(ringtones));
        // Back is dispatched to the page's root view, and the activity must finish in response.
        ringtones.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        controller.stop().destroy();
        // The default EventBus is process-wide, so an adapter still registered after destroy would
        // keep receiving events for a page that is gone.
        assertFalse(EventBus.getDefault().isRegistered(ringtones.mSoundboardAdapter));
    }
}
