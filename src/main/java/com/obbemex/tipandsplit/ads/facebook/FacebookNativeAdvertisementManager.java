/*
 * Caches one FacebookNativeAds object per placement ID behind a lazily created shared instance.
 * Repeated get calls for the same ID return the same object until reset empties the cache. A
 * missing entry is built from the stored context with a count of 1.
 */
package com.obbemex.tipandsplit.ads.facebook;

import android.content.Context;

import com.obbemex.tipandsplit.FacebookNativeAds;

import java.util.HashMap;

public class FacebookNativeAdvertisementManager {

    private final Context mContext;
    private HashMap<String, FacebookNativeAds> mMaps;
    private static FacebookNativeAdvertisementManager sManager;

    /**
     * The first caller's context is the one kept, because later calls return the existing instance
     * and ignore their argument.
     */
    public static FacebookNativeAdvertisementManager getInstance(Context context) {
        if(sManager == null) {
            sManager = new FacebookNativeAdvertisementManager(context);
        }
        return sManager;
    }

    public FacebookNativeAdvertisementManager(Context context) {
        mContext = context;
        mMaps = new HashMap<>();
    }

    public void reset() {
        mMaps.clear();
    }

    public FacebookNativeAds get(String placementID) {
        if(!mMaps.containsKey(placementID)) {
            FacebookNativeAds fbAds = new FacebookNativeAds(mContext, placementID, 1);
            mMaps.put(placementID, fbAds);
        }
        // Returns the cached entry, so each call after the first for an ID skips construction.
        return mMaps.get(placementID);
    }
}
