/*
 * Holds update information parsed from JSON: min_ver mapped to minVer, plus a description.
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUpdate {

    @Expose
    @SerializedName("min_ver")
    public Integer minVer;

    @Expose
    @SerializedName("description")
    public String description;
}
