/*
 * Tests the prompts shown at launch by simulating successive app launches. Each launch destroys
 * the previous TipAndSplitActivity before building a new one, while SharedPreferences persist for
 * the rest of the test. Only the last controller is kept, and the @After hook tears it down.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.obbemex.R;
import com.obbemex.houseads2.library.store.StoreManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LaunchPromptTest extends AppTest {
    /**
     * The current launch; kept outside AppTest's list so a launch can end it early.
     */
    private ActivityController<TipAndSplitActivity> last;

    private TipAndSplitActivity launch() {
        // Ends the previous launch first, as a user closing the app would.
        end();
        last = Robolectric.buildActivity(TipAndSplitActivity.class).setup();
        idle();
        return last.get();
    }

    @After
    public void end() {
        if (last != null) {
            last.pause().stop().destroy();
            idle();
            last = null;
        }
    }

    private boolean upgradeShown() {
        return launch().getSupportFragmentManager().findFragmentByTag("upgrade") != null;
    }

    @Test
    public void upgradeDialogShowsOnTheSecondLaunchOnly() {
        // Across three launches the upgrade fragment appears only on the second.
        assertFalse(upgradeShown());
        assertTrue(upgradeShown());
        assertFalse(upgradeShown());
    }

    private static void count(long launches) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", 0).edit()
                .putLong("launch_count", launches).commit();
    }

    private Dialog raterOnLaunch() {
        launch();
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog can belong to an earlier launch, so only one still showing counts as
        // this launch's prompt.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void raterAsksAtItsCountUntilRated() {
        // Set to pro, so the checks here see only the rater dialog.
        StoreManager.setPro(true);
        count(5);
        // With the stored count at 5, this launch shows nothing; the next one shows the rating
        // title.
        assertNull(raterOnLaunch());
        Dialog ask = raterOnLaunch();
        assertEquals(ask.getContext().getString(R.string.rate_title),
                ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        // After the negative answer, the next launch does not ask.
        assertNull(raterOnLaunch());

        count(6);
        // With the count set to 6, the launch asks again; rating opens the store page for the
        // package.
        click(raterOnLaunch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.obbemex",
                shadowOf(last.get()).getNextStartedActivity().getDataString());
        count(6);
        // Once rated, the same count no longer brings the prompt.
        assertNull(raterOnLaunch());
    }
}
