/*
 * Holds one entry's name, read from the JSON field "name".
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotRingtone {

    @Expose
    @SerializedName("name")
    public String name;
}
