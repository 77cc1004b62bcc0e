/*
 * Drives MainActivity against a local file server, whose JSON files, written by serve, act as the
 * remote answers. Before each test the server starts on a free port and the host property points
 * every Retrofit service at it; afterwards the old property value is put back. start builds a new
 * activity and takes its first page. waitFor alternates real sleeps, which give network threads
 * time, with main-looper idling, which delivers their results to the UI, until a condition holds.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import static com.dalbevia.iphone_ringtones_remix.ui.SoundboardTest.background;
import static com.dalbevia.iphone_ringtones_remix.ui.SoundboardTest.dialog;
import static com.dalbevia.iphone_ringtones_remix.ui.SoundboardTest.tile;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.data.remote.ServiceUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import jsonhost.FileServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 8 to 10: hot tones, the update banner and more apps, from the JSON host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    String host;
    MainActivity activity;
    FragmentSoundboard ringtones;

    @Before
    public void startHost() throws Exception {
        // The served tree mirrors the request paths, so the files live under this folder name.
        new File(folder.getRoot(), "iphone_ringtones_remix").mkdir();
        // Port 0 lets the system pick any free port.
        server = FileServer.start(0, folder.getRoot().toPath());
        // setProperty returns the previous value, which is kept in host for stopHost to put back.
        host = System.setProperty(ServiceUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopHost() {
        server.stop(0);
        System.setProperty(ServiceUtils.HOST_PROPERTY, host);
    }

    void serve(String name, String json) throws Exception {
        // Example: serve("hot", json) writes iphone_ringtones_remix/hot_ringtones_scary.json.
        Files.write(folder.getRoot().toPath().resolve("iphone_ringtones_remix/" + name + "_ringtones_scary.json"), json.getBytes());
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment is the Ringtones page.
        ringtones = (FragmentSoundboard) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Runs the main looper until the host's answers have come back, 5 s at most. */
    static void waitFor(BooleanSupplier answered) throws InterruptedException {
        // 50 rounds of 100 ms cap the wait at 5 s.
        for (int i = 0; i < 50 && !answered.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more, so a timeout fails on this assertion.
        assertTrue(answered.getAsBoolean());
    }

    boolean hot(int position) {
        return tile(ringtones, position).findViewById(R.id.img_hot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void hotTonesAreMarkedSavedAndShownFromPreferencesOnTheNextStart() throws Exception {
        serve("hot", "[{\"name\": \"iphone_ringtone_sencha\"}]");
        start();
        // The saved list shows that the hot fetch has finished.
        waitFor(() -> new PreferenceHelper(activity).getHotRingtones() != null);
        assertTrue(hot(2));
        assertFalse(hot(0));
        // A hot tile gets its own background. Selecting it swaps in the selected background but
        // keeps the hot mark.
        assertEquals(R.drawable.bg_soundboard_hot, background(tile(ringtones, 2)));
        tile(ringtones, 2).performClick();
        assertEquals(R.drawable.bg_soundboard_selected, background(tile(ringtones, 2)));
        assertTrue(hot(2));

        // With the server down, the second start can only mark the tile from the saved list.
        server.stop(0);
        start();
        assertTrue(hot(2));
    }

    @Test
    public void aFailedFetchIsLoggedAndChangesNothing() throws Exception {
        serve("hot", "[{\"name\": \"iphone_ringtone_sencha\"}]");
        start();
        waitFor(() -> new PreferenceHelper(activity).getHotRingtones() != null);
        // The second start gets malformed JSON; the failure must be logged and the saved one-entry
        // list kept.
        serve("hot", "{not json");
        start();
        // Waits on that log tag, since nothing visible changes.
        waitFor(() -> !ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        assertEquals(1, new PreferenceHelper(activity).getHotRingtones().size());
        assertTrue(hot(2));
    }

    @Test
    public void updateBannerShowsBelowMinVersionAndDismissOrUpdateHideIt() throws Exception {
        // min_ver 2 shows the banner, while 1 does not, as the next test checks.
        serve("update", "{\"min_ver\": 2, \"description\": \"Tones for 2027\"}");
        start();
        waitFor(() -> ringtones.mBinding.layoutUpdate.getVisibility() == View.VISIBLE);
        assertEquals("Tones for 2027", ringtones.mBinding.tvUpdate.getText().toString());
        ringtones.mBinding.btnDismiss.performClick();
        assertEquals(View.GONE, ringtones.mBinding.layoutUpdate.getVisibility());
        // Dismissing only hides the banner; no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        start();
        waitFor(() -> ringtones.mBinding.layoutUpdate.getVisibility() == View.VISIBLE);
        ringtones.mBinding.btnUpdate.performClick();
        assertEquals(View.GONE, ringtones.mBinding.layoutUpdate.getVisibility());
        // Update hides the banner and opens the store page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noBannerAtTheMinVersion() throws Exception {
        serve("update", "{\"min_ver\": 1, \"description\": \"Tones for 2027\"}");
        serve("hot", "[]");
        start();
        waitFor(() -> new PreferenceHelper(activity).getHotRingtones() != null);
        // The update answer gives nothing to wait for, so a sleep and an idle pass let it arrive
        // before the banner is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ringtones.mBinding.layoutUpdate.getVisibility());
    }

    @Test
    public void moreAppsShowTheButtonWhoseDialogOpensAnAppsLink() throws Exception {
        serve("more_app", "[{\"name\": \"Bells\", \"link\": \"https://apps.example/bells\", "
                + "\"avatar\": \"https://apps.example/bells.png\", \"description\": \"Church bells\"}]");
        start();
        waitFor(() -> ringtones.mBinding.fab.getVisibility() == View.VISIBLE);
        ringtones.mBinding.fab.performClick();
        MaterialDialog more = dialog();
        assertEquals("More Ringtones", more.getTitleView().getText().toString());
        // The dialog adds one row per app under ll_container.
        View row = ((LinearLayout) more.getCustomView().findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals("Bells", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Church bells", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        row.performClick();
        // Tapping a row opens its link and closes the dialog.
        assertEquals("https://apps.example/bells", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(more.isShowing());
    }

    @Test
    public void theSavedListShowsTheButtonAtOnceAndAnEmptyOneHidesIt() throws Exception {
        // A list saved before start shows the button without any fetch.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).saveMoreApps(Collections.singletonList(new MoreApp()));
        server.stop(0);
        start();
        assertEquals(View.VISIBLE, ringtones.mBinding.fab.getVisibility());

        // The server restarts on the same port because the host property still names it.
        server = FileServer.start(server.getAddress().getPort(), folder.getRoot().toPath());
        serve("more_app", "[]");
        start();
        // An empty fetched list hides the button.
        waitFor(() -> ringtones.mBinding.fab.getVisibility() == View.GONE);
        new DialogMoreApps(activity);
        // With the empty list now saved, DialogMoreApps shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
