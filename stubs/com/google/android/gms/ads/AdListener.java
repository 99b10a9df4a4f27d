// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: loads
// answer later on the main looper, and succeed unless the ad unit id is empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
