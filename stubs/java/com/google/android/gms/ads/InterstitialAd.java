/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it fetches nothing. An
 * ad counts as loaded once loadAd was called; show() uses it up and tells the listener it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real class needs the unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show");
        mLoaded = false;
        if (mListener != null) {
            mListener.onAdClosed();
        }
    }
}
