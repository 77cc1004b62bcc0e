/*
 * Stand-in for Answers (Fabric), which no registry serves: events go to Logcat.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log(event);
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    /**
     * Only writes the event's name and attributes to Logcat, unlike Answers, which reports the
     * event to its service.
     */
    private void log(AnswersEvent<?> event) {
        Log.i("Answers", event.toString());
    }
}
