/*
 * Builds an AdMob banner at runtime, loads it and adds it to a RelativeLayout that the caller
 * passes in. The one static method starts the Mobile Ads SDK with the app id. It then sets up an
 * AdView with the banner unit id and the standard banner size, and sends a request that is marked
 * for families when designedForChild is true. Last, it adds the view, places it with the caller's
 * rule plus horizontal centering, and attaches a listener that only prints ad events.
 */
package com.telteza.admobmodule;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Banner {

    /**
     * position is a RelativeLayout rule constant, such as ALIGN_PARENT_BOTTOM, and is passed
     * straight to addRule.
     */
    public static void showBannerAd(Activity mActivity, RelativeLayout view, int position, boolean designedForChild){
        MobileAds.initialize(mActivity, ID.APP_ID);

        AdView adView = new AdView(mActivity);
        adView.setAdUnitId(ID.BANNER_ID);
        adView.setAdSize(AdSize.BANNER);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdRequest request = new AdRequest.Builder().
                setRequestAgent("android_studio:ad_template").
                setIsDesignedForFamilies(designedForChild).build();

        // Both the size and the unit id are set just above, so this test passes and the request is
        // always sent.
        if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
            adView.loadAd(request);
        }
        try {
            view.addView(adView);
            // The cast holds because addView turns the plain ViewGroup.LayoutParams into
            // RelativeLayout.LayoutParams through the parent's generateLayoutParams.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            params.addRule(position);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(params);
        }catch (Exception exp){
            exp.printStackTrace();
        }
        try {
            // Each callback calls the base method and prints to standard output, and nothing else
            // reacts to ad events.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    System.out.println("I am onAdClosed ");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    System.out.println("I am onAdFailedToLoad =====    "+i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    System.out.println("I am onAdLeftApplication ");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    System.out.println("I am onAdOpened ");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("I am onAdLoaded ");
                }
            });
        }catch (Exception exp){
            exp.printStackTrace();
        }

    }

}
