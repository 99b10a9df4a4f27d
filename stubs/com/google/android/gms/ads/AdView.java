// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt here: loads
// answer later on the main looper, and succeed unless the ad unit id is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdLoad load = new AdLoad();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        load.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    /**
     * No check here; the SDK throws without a size and unit id.
     */
    public void loadAd(AdRequest request) {
        load.load();
    }
}
