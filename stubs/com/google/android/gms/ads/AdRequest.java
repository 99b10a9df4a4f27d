// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: loads
// answer later on the main looper, and succeed unless the ad unit id is empty.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
