// Stand-in for the Facebook Audience Network SDK, which is not served: renders a native ad into
// a view. No ad is ever loaded, so the view is an empty box of the requested type's height, in the
// requested background colour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    public enum Type {
        HEIGHT_300(300);

        private final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        FrameLayout view = new FrameLayout(context);
        view.setMinimumHeight(Math.round(type.heightDp * context.getResources().getDisplayMetrics().density));
        if (attributes != null) {
            view.setBackgroundColor(attributes.backgroundColor);
        }
        return view;
    }
}
