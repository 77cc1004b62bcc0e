/*
 * Turns a failure into text to show, preferring the server's error body over the throwable's
 * message.
 */
package android.library.core.utils;

import retrofit2.HttpException;

public class ApiUtils {

    /**
     * For an HTTP error, the message is its body read into errorClass (whose toString gives the
     * text); else, or when the body can't be read, the throwable's own message.
     */
    public static String getError(Throwable throwable, Class errorClass) {
        if (throwable instanceof HttpException) {
            try {
                // The error body is read once into a String here. parseData gives null for
                // malformed JSON, such as an HTML body.
                Object error = DataUtils.parseData(
                        ((HttpException) throwable).response().errorBody().string(), errorClass);
                if (error != null) {
                    return error.toString();
                }
            } catch (Exception e) {
                // A read or parse failure is only printed, and control falls through to the
                // throwable's message.
                e.printStackTrace();
            }
        }
        // Example: a 500 with the body "<html>" yields "HTTP 500 Response.error()" here, as the
        // screen test expects.
        return throwable.getMessage();
    }
}
