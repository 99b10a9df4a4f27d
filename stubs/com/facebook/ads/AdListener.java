// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: loads answer
// later on the main looper, and succeed unless the placement id is empty.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
