// Stand-in for the maker's package-manager library, which is not served: checks whether a package
// is installed and opens an app's store page.
package com.obbemex.library.packagemanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageUtils {

    private static final String MARKET_DETAILS = "market://details?id=";

    private PackageUtils() {
    }

    /** True when the package manager knows the package. */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of packageName. referrer is appended as given, e.g. "&referrer=...".
     */
    public static void goToApp(Context context, String packageName, String referrer) {
        String uri = MARKET_DETAILS + packageName + (referrer == null ? "" : referrer);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
