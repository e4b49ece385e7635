// Stand-in for the Facebook Audience Network SDK interface NativeAdListener: AdListener plus a
// media callback.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
