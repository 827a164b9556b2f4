// Stand-in for the Facebook Audience Network SDK, which is not served: renders a native ad into
// a view. No ad is ever loaded, so the view is an empty box in the requested background colour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        FrameLayout view = new FrameLayout(context);
        if (attributes != null) {
            view.setBackgroundColor(attributes.backgroundColor);
        }
        return view;
    }
}
