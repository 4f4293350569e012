// Stand-in for Google Mobile Ads, which can't be had here: an ad loads at once when an ad unit
// is set, and showing it uses it up and closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
