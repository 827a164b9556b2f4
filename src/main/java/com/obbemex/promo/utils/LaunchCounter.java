package com.obbemex.promo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts launches and tells when the maximum number of launches has been reached.
 */
public class LaunchCounter implements ILaunchCounter {
    /**
     * Keys in one preference file per counter; renaming any of them loses the stored value.
     */
    public static final String PREFS_COMPLETED = "completed";
    public static final String PREFS_LATER_COUNT = "later_count";
    public static final String PREFS_LAUNCH_COUNT = "launch_count";
    public static final String PREFS_MAX_LAUNCH = "max_launches";

    private SharedPreferences mPrefs;
    private long mMaxLaunch;

    /**
     * Instantiates a new launch counter.
     *
     * @param context       an application context
     * @param preferenceKey the preference key
     * @param maxLaunch     the maximum launches, used only if none is stored yet
     */
    public LaunchCounter(Context context, String preferenceKey, long maxLaunch) {
        mPrefs = context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);

        // A stored maximum wins over the constructor argument, so later constructions with a
        // different maxLaunch keep the first stored value.
        long lastMaxLaunch = getMaxLaunch();

        // 0 means unset, so a maxLaunch of 0 is stored but read back as unset on the next
        // construction.
        if (lastMaxLaunch == 0L) {
            setMaxLaunch(maxLaunch);
            lastMaxLaunch = maxLaunch;
        }

        // Cached once here; a later setMaxLaunch changes the stored value but not this instance's
        // shouldLaunch.
        mMaxLaunch = lastMaxLaunch;
    }

    /**
     * Clears all counter preferences.
     */
    @Override
    public void reset() {
        // Removes every key in this file, including the completed flag, later count and stored
        // maximum; this instance's cached maximum stays.
        mPrefs.edit()
                .clear()
                .commit();
    }

    /**
     * Reset total launches count.
     */
    @Override
    public void resetLaunch() {
        // Leaves the completed flag, later count and maximum untouched.
        mPrefs.edit()
                .putLong(PREFS_LAUNCH_COUNT, 0L)
                .commit();
    }

    /**
     * Counts one launch.
     */
    @Override
    public void launch() {
        // Each launch commits synchronously before returning.
        mPrefs.edit()
                .putLong(PREFS_LAUNCH_COUNT, getLaunchCount() + 1)
                .commit();
    }

    /**
     * This method tells us once launches have reached max launches.
     *
     * @return true, if the launch count has reached the maximum
     */
    @Override
    public boolean shouldLaunch() {
        // Example: with a maximum of 3, true from the third launch on and until the count is
        // reset.
        return getLaunchCount() >= mMaxLaunch;
    }

    @Override
    public void setCompleted() {
        mPrefs.edit()
                .putBoolean(PREFS_COMPLETED, true)
                .commit();
    }

    @Override
    public boolean isCompleted() {
        return mPrefs.getBoolean(PREFS_COMPLETED, false);
    }

    private long getLaunchCount() {
        return mPrefs.getLong(PREFS_LAUNCH_COUNT, 0);
    }

    public long getMaxLaunch() {
        return mPrefs.getLong(PREFS_MAX_LAUNCH, 0);
    }

    public void setMaxLaunch(long maxLaunches) {
        mPrefs.edit()
                .putLong(PREFS_MAX_LAUNCH, maxLaunches)
                .commit();
    }

    /**
     * Stored and read only; shouldLaunch does not use it.
     */
    public long getLaterCount() {
        return mPrefs.getLong(PREFS_LATER_COUNT, 0);
    }

    public void setLaterCount(long count) {
        mPrefs.edit()
                .putLong(PREFS_LATER_COUNT, count)
                .commit();
    }

    @Override
    public String toString() {
        String result = "";

        result += "Launch Counter: " + getLaunchCount() + "\n";
        result += "Later Count: " + getLaterCount() + "\n";
        result += "Completed: " + isCompleted() + "\n";
        result += "should Launch: " + shouldLaunch() + "\n";
        result += "Max Launch: " + getMaxLaunch() + "\n";

        return result;
    }
}
