// Stand-in for the Facebook Audience Network SDK class NativeBannerAd: it never loads an ad.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NoFillAd {

    public NativeBannerAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }
}
