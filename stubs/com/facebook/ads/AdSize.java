// Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: loads answer
// later on the main looper, and succeed unless the placement id is empty.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
