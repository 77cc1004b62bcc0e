/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner that fetches
 * nothing and stays empty; it only keeps the request it was asked to load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdRequest mRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        mRequest = request;
    }

    /**
     * Stays true after loadAd; the real AdView's turns false when loading ends.
     */
    public boolean isLoading() {
        return mRequest != null;
    }
}
