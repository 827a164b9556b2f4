/*
 * Base for settings classes that each wrap one private SharedPreferences file named by the
 * subclass. The typed get overloads read a value with a default supplied by the caller. The set
 * overloads return an uncommitted Editor, so the caller must call commit or apply for the write to
 * be stored.
 */
package com.obbemex.promo.utils.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSetting {
    private SharedPreferences mSp;
    private Context mContext;

    public BaseSetting(Context context, String preferenceName) {
        mContext = context;
        mSp = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    protected boolean get(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    protected String get(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    protected int get(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    protected long get(String key, long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    protected float get(String key, float defaultValue) {
        return mSp.getFloat(key, defaultValue);
    }

    /**
     * Each call opens a fresh Editor, so if two set calls are made separately and only the last is
     * committed, the first write is lost.
     */
    protected SharedPreferences.Editor set(String key, String value) {
        return edit().putString(key, value);
    }

    protected SharedPreferences.Editor set(String key, boolean value) {
        return edit().putBoolean(key, value);
    }

    protected SharedPreferences.Editor set(String key, int value) {
        return edit().putInt(key, value);
    }

    protected SharedPreferences.Editor set(String key, float value) {
        return edit().putFloat(key, value);
    }

    private SharedPreferences.Editor edit() {
        return mSp.edit();
    }
}
