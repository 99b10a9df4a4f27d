// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: loads answer
// later on the main looper, and succeed unless the placement id is empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdLoad load;

    /**
     * The size is ignored here; the SDK sizes the banner from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        load = new AdLoad(this, placementId);
    }

    @Override
    public String getPlacementId() {
        return load.placementId;
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.load();
    }
}
