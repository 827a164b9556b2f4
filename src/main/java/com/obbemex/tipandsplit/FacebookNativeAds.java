/*
 * Wraps a Facebook NativeAdsManager behind the IFacebookNativeAds base. The constructor creates
 * the manager. load registers a listener that forwards success and failure to the base class
 * hooks, then starts a fetch with all media cached. nextNativeAds hands out ads one at a time, so
 * load must be called before any are available.
 */
package com.obbemex.tipandsplit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.obbemex.tipandsplit.ads.facebook.IFacebookNativeAds;

public class FacebookNativeAds extends IFacebookNativeAds {

    private NativeAdsManager nAManager;

    public FacebookNativeAds(Context context, String placementId, int count) {
        loadNativeAds(context, placementId, count);
    }

    @Override
    public void loadNativeAds(Context context, String placementId, int count) {
        nAManager = new NativeAdsManager(context, placementId, count);
    }

    @Override
    public boolean isLoaded() {
        return nAManager.isLoaded();
    }

    @Override
    public void load() {
        nAManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                onFBAdsLoaded();
            }

            @Override
            public void onAdError(AdError adError) {
                Log.d("errors", adError.getErrorMessage());
                onFBAdsError();
            }
        });

        nAManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Nullable
    @Override
    public NativeAd nextNativeAds() {
        // When the manager has no ad left it returns null. That null is passed on to the caller,
        // and a new fetch is started for later calls.
        NativeAd nativeAd = nAManager.nextNativeAd();
        if (nativeAd == null) {
            nAManager.loadAds();
        }
        return nativeAd;
    }

}
