/*
 * Base class for native ad sources. Subclasses load ads and hand them out one by one through
 * nextNativeAds, which may return null. They report outcomes through onFBAdsLoaded and
 * onFBAdsError, which forward to the registered callback.
 */
package com.obbemex.tipandsplit.ads.facebook;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;

public abstract class IFacebookNativeAds {

    private FBNativeAdsCallback mCallback;

    public interface FBNativeAdsCallback {
        void onAdsLoaded();

        void onAdsError();
    }

    public void setCallback(FBNativeAdsCallback callback) {
        mCallback = callback;
    }

    public abstract void load();

    public abstract void loadNativeAds(Context context, 
	    			String placementId, int totalAds);

    public abstract boolean isLoaded();

    @Nullable
    public abstract NativeAd nextNativeAds();

    /**
     * The callback is optional; if none was set, load results are silently dropped.
     */
    public void onFBAdsLoaded() {
        if(mCallback != null) {
            mCallback.onAdsLoaded();
        }
    }

    public void onFBAdsError() {
        if(mCallback != null) {
            mCallback.onAdsError();
        }
    }
}
