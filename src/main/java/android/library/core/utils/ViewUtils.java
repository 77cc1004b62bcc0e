/*
 * Converts between pixels and density-independent pixels using the system display metrics. Also
 * hides the soft keyboard for an activity and offers the same two settings Snackbar helpers as
 * SystemUtils.
 */
package android.library.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {

    /**
     * Divides by densityDpi/160, the scale against the 160 dpi baseline; at 480 dpi the scale is
     * 3, so 90 px becomes 30 dp.
     */
    public static float pxToDp(final float px) {
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Multiplies by density and rounds to the nearest pixel; at density 2.75, 10 dp gives 27.5,
     * which rounds to 28.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Uses the decor view's window token, so it is not necessary to find which view currently has
     * focus.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even if the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The action opens the application-details settings for this package in a new task.
     */
    public static void showSnackbarPermission(View v, String message) {
        Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.parseColor("#FF82B1FF"))
                .setAction("Setting", view -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", v.getContext().getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }).show();
    }

    /**
     * The action opens the write-settings permission screen for this package in a new task.
     */
    public static void showSnackbarWriteSettings(View v, String message) {
        Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.parseColor("#FF82B1FF"))
                .setAction("Setting", view -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + v.getContext().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }).show();
    }
}
