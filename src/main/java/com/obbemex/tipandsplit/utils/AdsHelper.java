/*
 * Loads a banner ad into the given AdView after reading test device IDs from a string resource
 * that is looked up by name at runtime. If that resource is missing, a long toast is shown and no
 * ad request is made.
 */
package com.obbemex.tipandsplit.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsHelper {

	public static final String ADMOB_RESOURCE_ID = "admob_add_unit_id";
	public static final String ADMOB_INTERSTITIAL_RESOURCE_ID = "admob_interstitial_id";
	public static final String ADMOB_TEST_DEVICE_ID = "admob_test_id";

	public static void initialiseAds(Context context, AdView mAdView) {

		String testDeviceId = null;
		try {
			// The helper throws when the name resolves to id 0, so control goes to the catch
			// below.
			testDeviceId = getStringResourceByName(context, ADMOB_TEST_DEVICE_ID);
		} catch (Exception e) {
			Toast.makeText(context, "Ads Config not setup Properly",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return;
		}
		final AdRequest.Builder builder = new AdRequest.Builder();

		addTestDeviceId(builder, testDeviceId);

		mAdView.loadAd(builder.build());
	}

	private static void addTestDeviceId(AdRequest.Builder builder, String testDeviceId) {
		if (testDeviceId != null) {
			// For example "abc, def" splits into "abc" and " def", and trim turns the second into
			// "def" before it is added.
			String[] deviceIds = testDeviceId.split(",");
			for (String id : deviceIds) {
				builder.addTestDevice(id.trim());
			}
		}

	}

	private static String getStringResourceByName(Context context, String resourceName) throws Exception {
		String packageName = context.getPackageName();
		int resId = context.getResources().getIdentifier(resourceName, "string", packageName);
		// getIdentifier returns 0 when this package has no string resource with that name.
		if (resId == 0)
			throw new NullPointerException("Resource not found Exception " + resourceName);
		else
			return context.getString(resId);
	}

}
