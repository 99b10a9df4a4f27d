// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: loads
// answer later on the main looper, and succeed unless the ad unit id is empty.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The load that each ad of this stand-in makes, answered to the listener set by then. */
class AdLoad {
    String adUnitId;
    AdListener listener;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
