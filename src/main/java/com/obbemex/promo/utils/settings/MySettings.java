/*
 * Stores the hide-shortcut flag in its own preferences file through BaseSetting. The flag reads
 * false until hideShortcut is called, and each change is committed synchronously.
 */
package com.obbemex.promo.utils.settings;

import android.content.Context;

public class MySettings extends BaseSetting implements IMySettings {
    public static final String EXTRA_HIDE_SHORTCUT = "extras.hide_shortcut";

    public static final String SHARED_PREFERENCE_NAME = "shared.preferences.settings";

    public MySettings(Context context) {
        super(context, SHARED_PREFERENCE_NAME);
    }

    @Override
    public boolean isHideAppShortcut() {
        return get(EXTRA_HIDE_SHORTCUT, false);
    }

    @Override
    public void hideShortcut(boolean hide) {
        set(EXTRA_HIDE_SHORTCUT, hide).commit();
    }
}
