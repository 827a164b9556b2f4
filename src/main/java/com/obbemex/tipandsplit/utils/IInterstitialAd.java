/*
 * Abstract interstitial ad, generic over the ad type T and the listener type K; it keeps the
 * activity and ad ID so that subclasses can build and rebuild interstitial.
 */
package com.obbemex.tipandsplit.utils;

import android.app.Activity;

public abstract class IInterstitialAd<T,K> {
	
	protected T interstitial;
	protected Activity activity;
	protected String adId;

	public IInterstitialAd(Activity a, String id) {
		activity = a;
		adId = id;
	}

	public abstract boolean isReady();
	
	public abstract void load();
	
	public abstract void reinitializeAndReload();
	
	public abstract void destroy();
	
	public abstract void setListener(K listener);

	public abstract void show();
}
