package com.obbemex.promo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * The Class AppLaunchCounter
 * This class keeps count of application launches and, once both the maximum days and launches
 * have been reached, notifies its callback.
 */
public class AppLaunchCounter {
	/**
	 * Preference keys; renaming either loses the stored count or first-launch date.
	 */
	public static final String PREFS_LAUNCH_COUNT = "launch_count";
	public static final String PREFS_DATE_LAUNCHED = "date_launched";

	private final int maxLaunches;
	private final int maxDays;
	
	private final SharedPreferences prefs;
	private Context mContext;
	private AppLaunchCallback mCallback;

	/**
	 * Instantiates a new app launch counter.
	 * @param context Application {@link Context}
	 * @param preferenceName the preference name
	 * @param maxDays the maximum days
	 * @param maxLaunches the maximum launches
	 */
	public AppLaunchCounter(final Context context, final String preferenceName, int maxDays, int maxLaunches) {
		this.mContext = context;
		this.prefs = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

		this.maxDays = maxDays;
		this.maxLaunches = maxLaunches;
	}
	
	/**
	 * Sets the callback.
	 * @param callback the new callback
	 */
	public void setCallback(AppLaunchCallback callback) {
		mCallback = callback;
	}
	
	/**
	 * AppLaunchCounter's callback interface. Once activity reached required launches
	 * and days, then this callback will be call on {@link #launch()}
	 */
	public interface AppLaunchCallback {
	    public void onLaunch();
	}
	
	/**
	 * Counts one application launch. Once the pre-defined days and launches have been
	 * reached, the onLaunch() callback is called on every launch until {@link #reset()}
	 * is called.
	 */
	public void launch() {
		SharedPreferences.Editor editor = this.prefs.edit();

		// Increment launch counter
		long launch_count = this.prefs.getLong(PREFS_LAUNCH_COUNT, 0) + 1;
		editor.putLong(PREFS_LAUNCH_COUNT, launch_count);

		// Get date of first launch
		Long date_firstLaunch = this.prefs.getLong(PREFS_DATE_LAUNCHED, 0);
		// A stored 0 means no first-launch date yet, so the first counted launch stores the
		// current time and the day window starts from it.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong(PREFS_DATE_LAUNCHED, date_firstLaunch);
		}

		// Wait for at least the minimum number of launches and if 
		// the time between the first launch date / (time of first launch + minimum number of days) is after now
		if (launch_count >= this.maxLaunches) {
			// The day window in milliseconds. Example: maxDays 3 gives 3 × 86,400,000 = 259,200,000
			// ms after the first launch.
			if (System.currentTimeMillis() >= date_firstLaunch + (this.maxDays * DateUtils.DAY_IN_MILLIS)) {
				if(mCallback != null) {
					mCallback.onLaunch();
				}
			}
		}

		// The new count and any first-launch date are committed together here, after the callback
		// has run.
		editor.commit();
	}
	
	/**
	 * Restarts the day and launch counting from now.
	 */
	public void reset() {
		SharedPreferences.Editor editor = this.prefs.edit();
		// Stores now rather than removing the date, so the next launch() keeps it; the removed
		// count reads back as 0.
		editor.putLong(PREFS_DATE_LAUNCHED, System.currentTimeMillis());
		editor.remove(PREFS_LAUNCH_COUNT);
		editor.commit();
	}
}
