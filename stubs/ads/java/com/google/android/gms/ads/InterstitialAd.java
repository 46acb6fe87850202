/*
 * Stand-in for Google Mobile Ads' InterstitialAd: a local placeholder, not the ad service. It
 * "loads" and reports onAdLoaded on a later turn of the main looper; show() shows nothing and
 * reports onAdClosed on a later turn. No request leaves the machine.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
    private final Handler handler;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> listener.onAdLoaded());
    }

    public void show() {
        handler.post(() -> listener.onAdClosed());
    }
}
