/*
 * Describes one listed app from JSON: its name, link, avatar and description, each mapped to the
 * field of the same name.
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreApp {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("link")
    public String link;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("description")
    public String description;
}
