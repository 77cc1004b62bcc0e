/*
 * Parses a JSON string into an instance of the given class with Gson.
 */
package android.library.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DataUtils {

    /**
     * Returns null when the JSON is malformed, because JsonSyntaxException is caught and only its
     * stack trace printed.
     */
    public static <T> T parseData(final String data, Class<T> dataClass) {
        T parsedData = null;
        try {
            parsedData = new Gson().fromJson(data, dataClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return parsedData;
    }
}
