/*
 * Fetches hot ringtones, update info and the more-apps list from the remote ringtone service and
 * passes the results to the soundboard view. Each call runs its request on the IO scheduler and
 * switches to the main thread for the result. It forwards the result through sendToView and hands
 * its subscription to manageSubscription. The service is created once in the constructor, and all
 * three calls share it.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.content.pm.PackageManager;
import android.library.core.mvp.BaseTiPresenter;

import com.crashlytics.android.Crashlytics;
import com.dalbevia.iphone_ringtones_remix.IphoneApplication;
import com.dalbevia.iphone_ringtones_remix.data.model.CheckUpdate;
import com.dalbevia.iphone_ringtones_remix.data.remote.RingtoneService;
import com.dalbevia.iphone_ringtones_remix.data.remote.ServiceUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentSoundboardPresenter extends BaseTiPresenter<FragmentSoundboardView> {
    private static final String MIN_VERSION = "ringtone_of_hit_min_app_version";
    private static final String NEWS_RINGTONES = "ringtone_of_hit_new";

    RingtoneService mRingtoneService;

    public FragmentSoundboardPresenter() {
        mRingtoneService = ServiceUtils.createService(RingtoneService.class, "https://ringtones-backend.example/");
    }

    public void getHotRingtones() {
        Subscription subscription = mRingtoneService.getHotRingtones()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotRingtones -> {
                            // Delivers the fetched list to displayHotRingtones through sendToView
                            // rather than calling the view directly.
                            sendToView(presenterView -> presenterView.displayHotRingtones(hotRingtones));
                        },
                        throwable -> {
                            // Only this request's failures are also reported to Crashlytics; the
                            // other two requests just print the trace.
                            throwable.printStackTrace();
                            Crashlytics.logException(throwable);
                        });
        manageSubscription(subscription);
    }

    public void checkUpdate() {
        Subscription subscription = mRingtoneService.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkUpdate ->
                        {
                            try {
                                int minVersion = checkUpdate.minVer;
                                // Reads this app's installed versionCode so it can be compared
                                // with the server's minimum.
                                int currentVersion = IphoneApplication.getInstance().getPackageManager().getPackageInfo(IphoneApplication.getInstance().getPackageName(), 0).versionCode;
                                // Example: installed 12 with minVer 15 shows the update message;
                                // 15 with 15, or 16 with 15, shows nothing.
                                if (currentVersion < minVersion) {
                                    sendToView(presenterView -> presenterView.displayUpdate(checkUpdate.description));
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        },
                        throwable -> throwable.printStackTrace());
        manageSubscription(subscription);
    }

    public void getMoreApps() {
        Subscription subscription = mRingtoneService.getMoreApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moreApps ->
                        sendToView(presenterView -> {
                            // A null list is dropped here, but an empty list still reaches
                            // displayMoreApps.
                            if (moreApps != null) {
                                presenterView.displayMoreApps(moreApps);
                            }
                        }), throwable -> {
                    throwable.printStackTrace();
                });
        manageSubscription(subscription);
    }
}
