/*
 * Checks the library's parse, pixel, keyboard, snackbar and intent helpers and the app's two
 * preference stores against one Robolectric activity. The snackbar helpers of ViewUtils and
 * SystemUtils share settingFrom, which shows a snackbar, clicks its action and returns the intent
 * it started. Both classes are therefore held to the same expectation.
 */
package android.library.core.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.library.core.mvp.BaseScreensTest;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.data.model.HotRingtone;
import com.dalbevia.iphone_ringtones_remix.ui.PrefUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 15: the utils of the library and the app's two preference stores.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * A field initializer, so JUnit's new instance per test gives each test a fresh activity.
     */
    Activity activity = Robolectric.buildActivity(BaseScreensTest.Screen.class).setup().get();

    @Test
    public void parseDataGivesNullForMalformedJson() {
        assertEquals("Bad token", DataUtils.parseData("{\"message\": \"Bad token\"}", BaseScreensTest.ApiError.class).toString());
        // A truncated object gives null instead of throwing.
        assertNull(DataUtils.parseData("{message", BaseScreensTest.ApiError.class));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void pixelsAndDpFollowTheDisplayDensity() {
        // xxhdpi has density 3, so 16 dp gives 48 px and 300 px gives 100 dp.
        assertEquals(48, ViewUtils.dpToPx(16));
        assertEquals(100f, ViewUtils.pxToDp(300), 0.01f);
    }

    @Test
    public void hideKeyboardHidesTheSoftInput() {
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown first, so the check proves that hideKeyboard hid it.
        keyboard.showSoftInput(activity.getWindow().getDecorView(), 0);
        ViewUtils.hideKeyboard(activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    Intent settingFrom(BiConsumer<View, String> snackbar) {
        // The content view anchors the snackbar; "Allow it" is only its text.
        snackbar.accept(activity.findViewById(android.R.id.content), "Allow it");
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_action is the id of the snackbar's action button in the design library.
        activity.findViewById(R.id.snackbar_action).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void snackbarsSettingOpensTheAppsDetailsOrWriteSettings() {
        // Both settings screens must open for this app, with the data package:<name>.
        String app = "package:" + activity.getPackageName();
        for (BiConsumer<View, String> snackbar : Arrays.<BiConsumer<View, String>>asList(
                ViewUtils::showSnackbarPermission, SystemUtils::showSnackbarPermission)) {
            Intent details = settingFrom(snackbar);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals(app, details.getDataString());
        }
        for (BiConsumer<View, String> snackbar : Arrays.<BiConsumer<View, String>>asList(
                ViewUtils::showSnackbarWriteSettings, SystemUtils::showSnackbarWriteSettings)) {
            Intent writeSettings = settingFrom(snackbar);
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
            assertEquals(app, writeSettings.getDataString());
        }
    }

    @Test
    public void checkActivityHandleIntentOnlyWhenAnActivityResolvesIt() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setType("audio/x-tone");
        // Nothing is registered for this type yet, so no activity resolves it.
        assertFalse(SystemUtils.checkActivityHandleIntent(activity, intent));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
        assertTrue(SystemUtils.checkActivityHandleIntent(activity, intent));
    }

    @Test
    public void preferencesReadBackWhatWasSavedAndNothingBefore() {
        PreferenceHelper preferences = new PreferenceHelper(activity);
        // Both lists read as null before anything was saved, not as empty lists.
        assertNull(preferences.getHotRingtones());
        assertNull(preferences.getMoreApps());
        HotRingtone hot = new HotRingtone();
        hot.name = "iphone_ringtone_sencha";
        preferences.saveHotRingtones(Collections.singletonList(hot));
        assertEquals("iphone_ringtone_sencha", preferences.getHotRingtones().get(0).name);

        // Ads stay off until setShouldShowAds turns them on.
        assertFalse(PrefUtils.shouldShowAds(activity));
        PrefUtils.setShouldShowAds(activity, true);
        assertTrue(PrefUtils.shouldShowAds(activity));
    }
}
