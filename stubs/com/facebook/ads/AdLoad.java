// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: loads answer
// later on the main looper, and succeed unless the placement id is empty.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** The load that each ad of this stand-in makes, answered to the listener set by then. */
class AdLoad {
    final Ad ad;
    final String placementId;
    AdListener listener;
    boolean loaded;

    AdLoad(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    void load() {
        later(new Runnable() {
            @Override
            public void run() {
                if (placementId.isEmpty()) {
                    listener.onError(ad, AdError.NO_FILL);
                } else {
                    loaded = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
