// Stand-in for the Facebook Audience Network SDK, which is not served: a native ad that is never
// loaded. Every loadAd reports "no fill" later on the main looper, to the listener set at that time.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd extends NativeAdBase implements Ad {

    private NativeAdListener adListener;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    /** No network: reports no fill, posted to the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdListener listener = adListener;
                if (!destroyed && listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Always false: nothing ever loads. */
    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }
}
