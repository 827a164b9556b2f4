/*
 * Answers whether one specific other app is installed. The check uses the PackageManager taken
 * from the Context given at construction, and the public method hands the lookup to the library
 * PackageUtils helper.
 */
package com.obbemex.tipandsplit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obbemex.library.packagemanager.PackageUtils;

public class CheckPackageUtils {
	
	public static final String PACKAGE_NAME_EXPENSEIQ = "com.obbemex.expenseiq";
	
	private Context mContext;
	private PackageManager mPackageManager;

	public CheckPackageUtils(Context context) {
		mContext = context;
		mPackageManager = mContext.getPackageManager();
	}
	
	public boolean isExpenseIQInstalled() {
		return isPackageInstalled(PACKAGE_NAME_EXPENSEIQ);
	}
	
	private boolean isPackageInstalled2(String packagename) {
	    try {
	        // Flag 0 asks for no extra package details, because only whether this call throws
	        // matters.
	        mPackageManager.getPackageInfo(packagename, 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	private boolean isPackageInstalled(String packagename) {
		return PackageUtils.isPackageInstalled(mPackageManager, packagename);
	}

}
