/*
 * Contract for reading and changing the hide-app-shortcut setting.
 */
package com.obbemex.promo.utils.settings;

public interface IMySettings {
    boolean isHideAppShortcut();
    
    void hideShortcut(boolean hide);
}
