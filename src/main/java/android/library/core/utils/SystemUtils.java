/*
 * Static helpers that show a long Snackbar on a view, whose action button opens this app's page in
 * system settings, plus a check for whether any activity can handle an intent.
 */
package android.library.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.List;

public class SystemUtils {

    /**
     * The action builds an application-details intent from a package URI of the view's context;
     * FLAG_ACTIVITY_NEW_TASK is needed because that context may not be an activity.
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
     * Opens the screen where the user lets this package modify system settings; the package: URI
     * limits the screen to this app.
     */
    public static void showSnackbarWriteSettings(View v, String message) {
        Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.parseColor("#FF82B1FF"))
                .setAction("Setting", view -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + v.getContext().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }).show();
    }

    /**
     * Returns true when queryIntentActivities finds at least one match. Check this before
     * startActivity to avoid ActivityNotFoundException when nothing resolves the intent.
     */
    public static boolean checkActivityHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }
}
