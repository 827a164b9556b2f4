/*
 * Opens Play Store pages by firing an ACTION_VIEW intent on a URI made from a fixed prefix and a
 * package or publisher name. startCompanyPage quotes the name inside a pub: search, while
 * startCompanyPageNew uses an http developer page. startIntent quietly ignores the case where no
 * app can open the link.
 */
package com.obbemex.tipnsplit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayAppStore {
	public static final String PRODUCT_LINK = "market://details?id=";
	public static final String PRODUCT_LINK_NEW = "http://play.google.com/store/apps/developer?id=";
	public static final String SEARCH_LINK = "market://search?q=pub:\"";
	public static final String SEARCH_LINK_END = "\"";

	/**
	 * The market scheme needs an app that handles it; without one, nothing opens.
	 */
	public static void startProductPage(Context mContext, String packageName) {
		startIntent(mContext, PRODUCT_LINK + packageName);
	}
	
	public static void startCompanyPageNew(Context mContext, String companyName) {
		startIntent(mContext, PRODUCT_LINK_NEW + companyName);
	}
	
	public static void startCompanyPage(Context mContext, String companyName) {
		startIntent(mContext, SEARCH_LINK + companyName + SEARCH_LINK_END);
	}
	
	public static void startIntent(Context mContext, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		// NEW_TASK lets startActivity work when the Context passed in is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app on the device handles the link.
		}
	}

}
