/*
 * Application subclass that holds shared static state for the whole process. The Lato typeface is
 * loaded once from assets in onCreate, which runs before any activity, so getLatoRegular returns
 * the loaded font to screens. The two NativeBannerAd fields are plain slots that callers fill and
 * read through the setters and getters, and they stay null until some caller sets them.
 */
package com.telteza.simplepasswordmanager;

import android.app.Application;
import android.graphics.Typeface;

import com.facebook.ads.NativeBannerAd;

public class MyApplication extends Application {

    static Typeface latoRegular;
    public static NativeBannerAd nativeBannerAd;
    public static NativeBannerAd nativeBannerAdDriveBackUpActivity;

    public static Typeface getLatoRegular() {
        return latoRegular;
    }

    public static NativeBannerAd getNativeBannerAdDriveBackUpActivity() {
        return nativeBannerAdDriveBackUpActivity;
    }

    public static void setNativeBannerAdDriveBackUpActivity(NativeBannerAd nativeBannerAdDriveBackUpActivity) {
        MyApplication.nativeBannerAdDriveBackUpActivity = nativeBannerAdDriveBackUpActivity;
    }

    public static NativeBannerAd getNativeBannerAd() {
        return nativeBannerAd;
    }

    public static void setNativeBannerAd(NativeBannerAd nativeBannerAd) {
        MyApplication.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        latoRegular = Typeface.createFromAsset(getApplicationContext().getAssets(),  "fonts/lato_regular.ttf");
    }
}
