/*
 * Holds the app-wide store and edition settings used with StoreManager; both fields are static and
 * can be reassigned.
 */
package com.obbemex.tipandsplit;

import com.obbemex.houseads2.library.store.StoreManager;

public class AppConfiguration {
    public static StoreManager.STORE CURRENT_STORE = StoreManager.STORE.PLAY;
    public static StoreManager.VERSION VERSION_2  = StoreManager.VERSION.LITE;
}
