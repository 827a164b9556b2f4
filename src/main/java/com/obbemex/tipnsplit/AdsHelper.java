/*
 * Loads AdMob banner and interstitial ads, reading the interstitial ad unit id and the test device
 * ids from string resources looked up by name at runtime. Each public method reads those resources
 * first; if a lookup fails, it shows a toast, prints the stack trace and returns without loading
 * anything. The test device ids are one comma-separated string, added one by one to every request.
 * The two-argument interstitial overload supplies a listener that finishes the activity when the
 * ad closes. refreshAds only reloads, so it relies on the ad unit id having been set already.
 */
package com.obbemex.tipnsplit;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsHelper {

	/**
	 * These are resource names, not resource ids; each must exist as a string resource of the
	 * app's own package, or getStringResourceByName throws and the ad is not loaded.
	 */
	public static String ADMOB_RESOURCE_ID = "admob_add_unit_id";
	public static String ADMOB_INTERSTITIAL_RESOURCE_ID = "admob_interstitial_id";
	public static String ADMOB_TEST_DEVICE_ID = "admob_test_id";

	public static void initialiseAds(Context mContext, AdView ads) {
		String testDeviceIds;
		try {
			testDeviceIds = getStringResourceByName(mContext, ADMOB_TEST_DEVICE_ID);
		} catch (Exception e) {
			Toast.makeText(mContext, "Ads Config not setup Properly", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return;
		}

		AdRequest.Builder adRequest = new AdRequest.Builder();
		addTestDeviceId(adRequest, testDeviceIds);
		ads.loadAd(adRequest.build());
	}

	private static void addTestDeviceId(AdRequest.Builder adRequest, String deviceIdStr) {
		if (deviceIdStr != null) {
			// Each entry is trimmed, so a resource value like "a, b" adds "a" and "b" as test
			// devices; a null string adds none.
			String[] deviceIds = deviceIdStr.split(",");
			for (int i = 0; i < deviceIds.length; i++) {
				adRequest.addTestDevice(deviceIds[i].trim());
			}
		}
	}

	public static void initialiseInterstitialAds(final Activity mContext, InterstitialAd mInterstitial) {
		// Closing the interstitial finishes the activity, so callers using this overload end the
		// current screen once the ad is dismissed.
		initialiseInterstitialAds(mContext, mInterstitial, new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				mContext.finish();
			};
		});
	}

	public static void initialiseInterstitialAds(final Activity mContext, InterstitialAd mInterstitial,
			AdListener mListener) {
		String adUnitId;
		String testDeviceIds;
		try {
			adUnitId = getStringResourceByName(mContext, ADMOB_INTERSTITIAL_RESOURCE_ID);
			testDeviceIds = getStringResourceByName(mContext, ADMOB_TEST_DEVICE_ID);
		} catch (Exception e) {
			Toast.makeText(mContext, "Ads Config not setup Properly", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return;
		}

		// The ad unit id is set before loadAd, because the request is made for that unit.
		mInterstitial.setAdUnitId(adUnitId);
		AdRequest.Builder interstitialAdRequest = new AdRequest.Builder();
		addTestDeviceId(interstitialAdRequest, testDeviceIds);
		mInterstitial.loadAd(interstitialAdRequest.build());

		mInterstitial.setAdListener(mListener);
	}
	
	// Reloads an interstitial whose ad unit id has already been set
	public static void refreshAds(final Activity mContext, InterstitialAd mInterstitial,
			AdListener mListener) {
		String testDeviceIds;
		try {
			testDeviceIds = getStringResourceByName(mContext, ADMOB_TEST_DEVICE_ID);
		} catch (Exception e) {
			Toast.makeText(mContext, "Ads Config not setup Properly", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return;
		}

		AdRequest.Builder interstitialAdRequest = new AdRequest.Builder();
		addTestDeviceId(interstitialAdRequest, testDeviceIds);
		mInterstitial.loadAd(interstitialAdRequest.build());
		mInterstitial.setAdListener(mListener);
	}
	
	private static String getStringResourceByName(Context mContext, String resourceName) throws Exception {
		String packageName = mContext.getPackageName();
		int resId = mContext.getResources().getIdentifier(resourceName, "string", packageName);
		// getIdentifier returns 0 when no string of that name exists in the package; every caller
		// in this class catches the thrown exception and shows a toast.
		if (resId == 0) {
			throw new NullPointerException("Resource not found Exception " + resourceName);
		}
		return mContext.getString(resId);
	}
}
