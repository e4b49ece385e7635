/*
 * Keeps one interstitial ad for an activity and swaps in a freshly loaded one after each close.
 * showInterstitial shows the current ad only when it exists and has loaded. Otherwise it calls
 * gotoloadInterstitial, as the close callback does, which builds a new InterstitialAd with its
 * listener and at once requests an ad for it. mInterstitialAd stays null until the first
 * gotoloadInterstitial, so loadInterstitial and isLoadedInterestial need that call to have run
 * first.
 */
package com.telteza.admobmodule;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interestial {
    private Activity mActivity;
    private InterstitialAd mInterstitialAd;


    public Interestial(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public InterstitialAd newInterstitialAd() {
        // This local hides the field; the field changes only when gotoloadInterstitial assigns the
        // returned ad.
        InterstitialAd mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(ID.INTERESTIAL_AD_ID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    System.out.println("===FullScreenAdd====I am in onAdLoaded");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                try {
                    System.out.println("===FullScreenAdd====I am in onAdFailed to Load");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    System.out.println("===FullScreenAdd====I am in onAd Closed");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                // A closed ad is replaced and reloaded, so a later showInterstitial can find a
                // loaded one.
                gotoloadInterstitial();
            }
        });
        return mInterstitialAd;
    }

    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            // The first call only starts loading, and the ad shows only on a later call once it
            // has loaded.
            gotoloadInterstitial();
        }
    }

    public void loadInterstitial() {
        AdRequest request = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        mInterstitialAd.loadAd(request);
    }

    public boolean isLoadedInterestial(){
       return mInterstitialAd.isLoaded();
    }


    public void gotoloadInterstitial(){
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
}
