/*
 * Turns a resource field's name into an upper-case display title.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import java.lang.reflect.Field;

public class RingtoneUtils {

    public static String getRingtoneName(Field field) {
        // Example: "iphone_ringtone_old_phone" becomes "OLD PHONE"; the prefix is removed wherever
        // it occurs in the name.
        return field.getName().replace("iphone_ringtone_", "").replaceAll("_", " ").toUpperCase();
    }

    public static String getNotificationName(Field field) {
        return field.getName().replace("notification_", "").replaceAll("_", " ").toUpperCase();
    }
}
