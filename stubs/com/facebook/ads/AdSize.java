// Stand-in for the Facebook Audience Network SDK class AdSize: only the size the app asks for.
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
