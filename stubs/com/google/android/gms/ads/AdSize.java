// Stand-in for the AdMob SDK, which is not served: the banner sizes the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    /** 300 x 250 dp. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
