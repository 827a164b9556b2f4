/*
 * Decides at launch whether to offer the upgrade, and does nothing for pro users. A first-time
 * user is sent to TipNSplitPurChaseFragment.launch. Any other user sees the upgrade dialog only
 * while its shown flag is unset.
 */
package com.obbemex.tipandsplit;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.obbemex.tipandsplit.fragment.TipNSplitPurChaseFragment;
import com.obbemex.tipandsplit.utils.StoreManager2;

/**
 * Shows the upgrade dialog once to users who are not pro, on the first launch after the first.
 */
public class Prompt2Upgrade {

    public static void app_launched(Activity activity) {
        if (StoreManager2.isPro(activity)) {
            return;
        }
        if (TipNSplitPurChaseFragment.isFirstTime(activity)) {
            TipNSplitPurChaseFragment.launch(activity);
        } else if (!TipNSplitPurChaseFragment.isUpgradeDialogShown(activity)) {
            // The flag is saved before the dialog shows, so later launches skip it however this
            // one ends.
            TipNSplitPurChaseFragment.setUpgradeDialogShown(activity);
            showUpgradeScreen(activity);
        }
    }

    public static void showUpgradeScreen(Activity activity) {
        TipNSplitPurChaseFragment.newInstance()
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "upgrade");
    }
}
