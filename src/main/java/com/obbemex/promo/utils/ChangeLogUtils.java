/*
 * Records the app version code the user last saw and compares it with the installed one to decide
 * whether a change log should be shown. It stores the version in its own preferences file through
 * BaseSetting and reads the installed code from PackageInfoUtils, which is captured once at
 * construction.
 */
package com.obbemex.promo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obbemex.promo.utils.settings.BaseSetting;

public class ChangeLogUtils extends BaseSetting {
    public static final String EXTRA_VERSION = "extras.version";
    public static final int INVALID_VERSION = -1;

    public static final String SHARED_PREFERENCE_NAME = "preferences.change_log";

    private PackageInfoUtils mPackageInfoUtils;

    public ChangeLogUtils(Context context) throws PackageManager.NameNotFoundException {
        super(context, SHARED_PREFERENCE_NAME);
        mPackageInfoUtils = new PackageInfoUtils(context);
    }

    public int getVersion() {
        return get(EXTRA_VERSION, INVALID_VERSION);
    }

    public void setVersion(int version) {
        set(EXTRA_VERSION, version).commit();
    }

    /**
     * Set current version to store.
     */
    public void setToCurrentVersion() {
        setVersion(mPackageInfoUtils.versionCode());
    }

    /**
     * Returns true when no version is recorded yet (INVALID_VERSION) or the installed code is
     * higher. For example, recorded 12 and installed 13 gives true, while installed 12 gives
     * false.
     */
    public boolean shouldShowChangedLog() {
        int versionCode = mPackageInfoUtils.versionCode();
        int recordedVersion = getVersion();
        if (recordedVersion == INVALID_VERSION) {
            return true;
        }

        return versionCode > recordedVersion;
    }
}
