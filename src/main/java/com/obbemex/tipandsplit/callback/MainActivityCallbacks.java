/*
 * Lets a hosting activity swap the displayed fragment and set the toolbar title from a string
 * resource.
 */
package com.obbemex.tipandsplit.callback;

import android.support.v4.app.Fragment;

public interface MainActivityCallbacks {
    void ChangeView(Fragment fragment);

    void ChangeToolbarTitle(int stringId);
}
