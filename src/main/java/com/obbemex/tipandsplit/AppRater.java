/*
 * Decides on each launch whether to ask for a rating, using a LaunchCounter keyed by this class's
 * preference name and threshold. Once the counter reports completed, it returns before counting
 * anything. Otherwise it records the launch and shows the dialog only when shouldLaunch allows it.
 * Rate marks the counter completed and opens this package's store page, and Later resets the
 * count.
 */
package com.obbemex.tipandsplit;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.obbemex.R;
import com.obbemex.promo.utils.LaunchCounter;
import com.obbemex.tipnsplit.PlayAppStore;

/**
 * Counts launches in its own preference file and, once enough have passed, asks the user to
 * rate the app until Rate is pressed.
 */
public class AppRater {
    private static final String PREFERENCE_NAME = "app_rater";
    private static final long LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(final Context context) {
        final LaunchCounter counter = new LaunchCounter(context, PREFERENCE_NAME, LAUNCHES_UNTIL_PROMPT);
        if (counter.isCompleted()) {
            return;
        }
        // The launch is recorded before shouldLaunch is checked, so the current launch already
        // counts toward LAUNCHES_UNTIL_PROMPT.
        counter.launch();
        if (!counter.shouldLaunch()) {
            return;
        }

        // Dismissing the dialog without pressing a button calls neither listener, so the counter
        // stays as launch() left it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Completion is saved first, so every later call returns at the
                        // isCompleted check.
                        counter.setCompleted();
                        PlayAppStore.startProductPage(context, context.getPackageName());
                    }
                })
                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks again after the same number of launches.
                        counter.resetLaunch();
                    }
                })
                .show();
    }
}
