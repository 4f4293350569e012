// Stand-in for Google Mobile Ads, which can't be had here: only what this app calls.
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
