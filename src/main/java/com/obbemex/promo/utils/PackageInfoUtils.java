/*
 * Reads this app's own package info once in the constructor and exposes its version name and code.
 * Construction throws NameNotFoundException if the package manager cannot find the app's package
 * name.
 */
package com.obbemex.promo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoUtils {
    private PackageInfo pInfo;

    public PackageInfoUtils(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        pInfo = pm.getPackageInfo(context.getPackageName(), 0);
    }

    public String versionName() {
        return pInfo.versionName;
    }

    public int versionCode() {
        return pInfo.versionCode;
    }
}
