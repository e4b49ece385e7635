/*
 * AdMob app and ad-unit id strings, shared as constants by the banner and interstitial helpers.
 */
package com.telteza.admobmodule;

public interface ID {

    String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    String INTERESTIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712";

    String REWARD_AD_UNIT_ID = "";


}
