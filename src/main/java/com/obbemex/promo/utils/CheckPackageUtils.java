/*
 * Checks whether a given companion package is installed, passing the lookup to the library
 * PackageUtils with the PackageManager taken once from the context.
 */
package com.obbemex.promo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obbemex.library.packagemanager.PackageUtils;

public class CheckPackageUtils {
    public static final String PACKAGE_NAME_EXPENSEIQ = "com.obbemex.expenseiq";

    public static final String ACTION_PASSWORD_LINK = "com.obbemex.action.linked";
    public static final String EXTRA_PASSWORD = "com.obbemex.password";

    private Context mContext;
    private PackageManager mPackageManager;

    public CheckPackageUtils(Context context) {
        mContext = context;
        mPackageManager = mContext.getPackageManager();
    }

    public boolean isExpenseIQInstalled() {
        return isPackageInstalled(PACKAGE_NAME_EXPENSEIQ);
    }

    /**
     * Returns whatever PackageUtils reports for this name, using the manager captured in the
     * constructor.
     */
    private boolean isPackageInstalled(String packagename) {
        return PackageUtils.isPackageInstalled(mPackageManager, packagename);
    }
}
