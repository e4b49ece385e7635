// Part of the stand-in for the Facebook Audience Network SDK: what NativeAd and NativeBannerAd
// share. Loading never gives an ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class NoFillAd implements Ad {

    private NativeAdListener adListener;

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    // Answers "no ad available". The answer is posted, so a listener set right after this call
    // still gets it.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NoFillAd.this, new AdError(1001, "No fill"));
                }
            }
        });
    }

    public void destroy() {
    }
}
