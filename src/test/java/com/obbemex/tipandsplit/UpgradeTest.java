/*
 * Tests of the upgrade dialog and the free pro path. The dialog can be opened from the options
 * menu or from the drawer. Close must only dismiss it; "go pro" must open the pro app's store page
 * and dismiss it. "Go pro free" must swap it for the unlock fragment, whose button reaches a store
 * page on its second click.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.Button;

import com.obbemex.R;
import com.obbemex.tipandsplit.fragment.TipNSplitPurChaseFragment;
import com.obbemex.tipandsplit.fragment.UnlockTipNSplitFragment;

import org.junit.Test;

public class UpgradeTest extends AppTest {

    private static void press(Fragment dialog, int button) {
        ((TipNSplitPurChaseFragment) dialog).getView().findViewById(button).performClick();
        idle();
    }

    @Test
    public void closeOnlyDismissesAndGoProOpensTheProStorePage() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        // idle() lets the dialog transaction run before the fragment is looked up by tag.
        shadowOf(a).clickMenuItem(R.id.upgrade);
        idle();
        press(DrawerTest.frag(a, "upgrade"), R.id.close);
        assertNull(DrawerTest.frag(a, "upgrade"));
        // Nothing may be started when the dialog is closed.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a).clickMenuItem(R.id.upgrade);
        idle();
        press(DrawerTest.frag(a, "upgrade"), R.id.btn_go_pro);
        assertEquals("market://details?id=" + a.getString(R.string.package_pro),
                shadowOf(a).getNextStartedActivity().getDataString());
        assertNull(DrawerTest.frag(a, "upgrade"));
    }

    @Test
    public void goProForFreeOnboardingFinishesAtTheExpenseIqPage() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        DrawerTest.open(a, R.id.nav_purchase_pro);
        press(DrawerTest.frag(a, "upgrade"), R.id.btn_go_pro_free);
        assertNull(DrawerTest.frag(a, "upgrade"));
        Fragment unlock = (UnlockTipNSplitFragment) DrawerTest.frag(a, "unlock");
        // Uses the first Button found in the unlock fragment's view.
        Button next = DrawerTest.find(unlock.getView(), Button.class);
        next.performClick();
        // The first click only moves on; no activity is started yet.
        assertNull(shadowOf(a).getNextStartedActivity());
        next.performClick();
        // idle() is needed after the second click before the started intent is looked at.
        idle();
        // The referrer parameters are percent-encoded in the URL, so they must match exactly as
        // written.
        assertEquals("market://details?id=com.obbemex.expenseiq&referrer="
                        + "utm_source%3DTNSINT%26utm_medium%3DExAd%26utm_campaign%3Dtipnsplit",
                shadowOf(a).getNextStartedActivity().getDataString());
        assertNull(DrawerTest.frag(a, "unlock"));
    }
}
