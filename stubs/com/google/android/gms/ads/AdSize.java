// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: loads
// answer later on the main looper, and succeed unless the ad unit id is empty.
package com.google.android.gms.ads;

public enum AdSize {
    LARGE_BANNER
}
