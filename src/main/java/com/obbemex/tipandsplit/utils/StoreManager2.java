/*
 * Treats the user as pro when the store library reports pro or ProviderSettings.isTNSActivated
 * returns true.
 */
package com.obbemex.tipandsplit.utils;

import android.content.Context;

import com.obbemex.houseads2.library.store.StoreManager;
import com.obbemex.tipandsplit.link.ProviderSettings;

public class StoreManager2 {
	
	public static boolean isPro(Context c) {
		ProviderSettings s = new ProviderSettings(c);
		return StoreManager.isPro() || s.isTNSActivated();
	}

}
