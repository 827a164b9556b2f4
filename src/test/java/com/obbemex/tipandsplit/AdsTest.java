/*
 * Checks when the calculator screen's banner and the About screen's native ads become visible.
 * calculate opens the calculator dialog on a field with a touch, waits for the "calculator"
 * fragment, and presses Done. The tests then read the visibility of the ad views, based on the
 * first-time preference and on no ad being served.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;

import com.obbemex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {

    private static void calculate(TipAndSplitActivity a, int field) {
        // A lone ACTION_UP is enough to open the calculator on these fields.
        a.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        DialogFragment calculator =
                (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("calculator");
        click(calculator.getDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void firstTimeBannerShowsAfterTheFirstBill() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        View banner = a.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        // A tip-percentage calculation alone does not bring up the banner; only the bill amount
        // does, on the first run.
        calculate(a, R.id.tip_percentage);
        assertEquals(View.GONE, banner.getVisibility());
        calculate(a, R.id.bill_amount);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void returningBannerStaysHiddenWithoutAnAd() {
        // Writes the first-time flag as false before the activity starts, so it reads as a
        // returning user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("com.obbemex.tipnsplit.is_first_time", false).commit();
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        calculate(a, R.id.bill_amount);
        // A returning user's banner stays gone because no ad loads in the test environment.
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void nativeAdErrorHidesTheAboutAds() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        // Opening About with no native ad served should leave its ads container not visible.
        a.findViewById(R.id.nav_about).performClick();
        idle();
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.ads_container).getVisibility());
    }
}
