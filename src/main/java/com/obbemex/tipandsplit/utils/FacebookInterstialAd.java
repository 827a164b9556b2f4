/*
 * Adapts the library's interstitial ad to the IInterstitialAd contract, with each method
 * forwarding to the wrapped ad. The ad is built from the activity and ID that the base class
 * keeps, so reinitializeAndReload can rebuild it later.
 */
package com.obbemex.tipandsplit.utils;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstialAd extends IInterstitialAd<InterstitialAd, InterstitialAdListener> {

	public FacebookInterstialAd(Activity a, String id) {
		super(a, id);
		interstitial = new InterstitialAd(a, id);
	}

	@Override
	public boolean isReady() {
		return interstitial.isAdLoaded();
	}

	@Override
	public void load() {
		interstitial.loadAd();
	}

	@Override
	public void show() {
        interstitial.show();
	}

	@Override
	public void reinitializeAndReload() {
		interstitial.destroy();
		// The new ad has no listener attached, so setListener must be called again to get its
		// events.
		interstitial = new InterstitialAd(activity, adId);
        interstitial.loadAd();
	}

	@Override
	public void destroy() {
		interstitial.destroy();
	}

	@Override
	public void setListener(InterstitialAdListener listener) {
		interstitial.setAdListener(listener);
	}

}
