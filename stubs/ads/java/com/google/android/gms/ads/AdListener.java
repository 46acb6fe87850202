/*
 * Stand-in for Google Mobile Ads' AdListener: a local placeholder, not the ad service. Each
 * callback does nothing until overridden.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
