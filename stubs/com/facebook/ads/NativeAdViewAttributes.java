// Stand-in for the Facebook Audience Network SDK, which is not served: colours for a rendered
// native ad.
package com.facebook.ads;

public class NativeAdViewAttributes {

    int backgroundColor;
    /**
     * Only backgroundColor reaches this stub's render; these colours change nothing, unlike in the
     * SDK.
     */
    int titleTextColor;
    int descriptionTextColor;
    int buttonBorderColor;
    int buttonTextColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        buttonBorderColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }
}
