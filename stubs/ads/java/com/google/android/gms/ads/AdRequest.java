/*
 * Stand-in for Google Mobile Ads' AdRequest: a local placeholder, not the ad service.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
