/*
 * Starts the system share chooser for either an audio file or plain text.
 */
package android.library.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareUtils {

    public static void shareFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Wrapping the intent in a chooser shows the picker every time, titled Share, instead of
        // using a remembered default app.
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void shareContent(Activity activity, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
