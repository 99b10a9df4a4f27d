// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: loads answer
// later on the main looper, and succeed unless the placement id is empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final AdLoad load;

    public NativeAd(Context context, String placementId) {
        load = new AdLoad(this, placementId);
    }

    @Override
    public String getPlacementId() {
        return load.placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.load();
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    /**
     * Fixed text here; the SDK returns the loaded ad's own.
     */
    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Sample ad text";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
