/*
 * Reports whether one app, named by a fixed package string, is installed: the lookup throwing
 * NameNotFoundException means not installed.
 */
package com.obbemex.tipandsplit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GenUtil {

	
	public static boolean installedFindDining(Context context) {
		PackageManager manager = context.getPackageManager();
		boolean installed = true;
		try {
		    manager.getPackageInfo(
		    		"com.obbemex.finddining",
		    		PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
		    installed = false;
		}
		return installed;
	}

}
