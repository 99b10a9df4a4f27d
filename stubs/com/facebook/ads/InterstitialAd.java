// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: loads answer
// later on the main looper, and succeed unless the placement id is empty.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AdLoad load;

    public InterstitialAd(Context context, String placementId) {
        load = new AdLoad(this, placementId);
    }

    @Override
    public String getPlacementId() {
        return load.placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.load();
    }

    /** The ad is displayed, then closed by the user. */
    public boolean show() {
        AdLoad.later(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener listener = (InterstitialAdListener) load.listener;
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
