/*
 * A Retrofit interface with three GET calls relative to END_POINT. Each call returns an RxJava
 * Observable of the parsed JSON: one update check, a MoreApp list, or a HotRingtone list.
 */
package com.dalbevia.iphone_ringtones_remix.data.remote;

import com.dalbevia.iphone_ringtones_remix.data.model.CheckUpdate;
import com.dalbevia.iphone_ringtones_remix.data.model.HotRingtone;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface RingtoneService {

    /**
     * The base URL for the relative paths; its trailing slash lets Retrofit append them.
     */
    String END_POINT = "https://ringtones-host.example/";

    @GET("iphone_ringtones_remix/update_ringtones_scary.json")
    Observable<CheckUpdate> checkUpdate();

    @GET("iphone_ringtones_remix/more_app_ringtones_scary.json")
    Observable<List<MoreApp>> getMoreApps();

    @GET("iphone_ringtones_remix/hot_ringtones_scary.json")
    Observable<List<HotRingtone>> getHotRingtones();
}
