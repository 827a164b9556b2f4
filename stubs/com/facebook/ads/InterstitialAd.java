// Stand-in for the Facebook Audience Network SDK, which is not served: an interstitial that is
// never loaded. Every loadAd reports "no fill" later on the main looper, to the listener set at
// that time.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    /** No network: reports no fill, posted to the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener listener = adListener;
                if (!destroyed && listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Always false: nothing ever loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown; answers false. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }
}
