/*
 * Robolectric tests of the settings screen, each starting TipAndSplitActivity and opening its
 * drawer's settings item first. They cover the theme switch, which writes to the default
 * SharedPreferences and starts the splash again; the default tip dialog; the tip-on-tax setting,
 * which is gated on pro status; and the privacy link. The helpers click a view and then call
 * idle(), so work queued by the click has run before anything is asserted.
 */
package com.obbemex.tipandsplit;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.widget.EditText;

import com.obbemex.R;
import com.obbemex.houseads2.library.store.StoreManager;
import com.obbemex.tipandsplit.fragment.SetTipDialogFragment;
import com.obbemex.tipandsplit.fragment.SetTipOnTaxDialogFragment;
import com.obbemex.tipandsplit.fragment.TipNSplitPurChaseFragment;

import org.junit.Test;

public class SettingsTest extends AppTest {

    private TipAndSplitActivity settings() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        DrawerTest.open(a, R.id.nav_settings);
        return a;
    }

    private static SharedPreferences prefs(Activity a) {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }

    private static boolean light(Activity a) {
        TypedValue value = new TypedValue();
        a.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // For a boolean attribute, any non-zero data means true.
        return value.data != 0;
    }

    private static void click(TipAndSplitActivity a, int item) {
        a.findViewById(item).performClick();
        idle();
    }

    /**
     * Types into the first EditText found in the dialog's window and confirms with the positive
     * button, as a user would.
     */
    private static void setDefaultTip(TipAndSplitActivity a, String text) {
        click(a, R.id.tipping_setting);
        DialogFragment dialog = (SetTipDialogFragment) DrawerTest.frag(a, "this");
        DrawerTest.find(dialog.getDialog().getWindow().getDecorView(), EditText.class).setText(text);
        click(dialog.getDialog(), BUTTON_POSITIVE);
    }

    @Test
    public void themeSwitchStoresItsChoiceAndRestartsFromTheSplashInTheDarkTheme() {
        TipAndSplitActivity a = settings();
        assertTrue(light(a));
        click(a, R.id.theme_switcher);
        // The fallback is false, so true can only come from a stored value.
        assertTrue(prefs(a).getBoolean("SharedPrefDarkTheme", false));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The recorded restart intent is started for real, to check that the splash then comes up
        // with a dark theme.
        assertFalse(light(start(SplashScreenActivity.class, restart)));
        click(a, R.id.theme_switcher);
        // The fallback is now true, so passing needs an explicitly stored false, not a missing
        // key.
        assertFalse(prefs(a).getBoolean("SharedPrefDarkTheme", true));
    }

    @Test
    public void defaultTipIsStoredTrimmedKeptOnEmptyInputAndUsedOnTheNextStart() {
        TipAndSplitActivity a = settings();
        // Surrounding spaces are trimmed, and the following whitespace-only input must leave the
        // stored "18" in place.
        setDefaultTip(a, " 18 ");
        setDefaultTip(a, "  ");
        assertEquals("18", prefs(a).getString("default_tip_percentage", null));
        // A fresh start of the activity must read the stored value into the tip field.
        EditText tip = start(TipAndSplitActivity.class).findViewById(R.id.tip_percentage);
        assertEquals("18", tip.getText().toString());
    }

    @Test
    public void tipOnTaxOpensTheUpgradeForFreeUsersAndTheTaxDialogForPro() {
        TipAndSplitActivity a = settings();
        click(a, R.id.tip_on_tax_setting);
        assertTrue(DrawerTest.frag(a, "upgrade") instanceof TipNSplitPurChaseFragment);
        // A free user gets only the upgrade fragment; the tax dialog tag stays empty.
        assertNull(DrawerTest.frag(a, "this"));
        // Switches to pro, after which the same click must open the tax dialog instead.
        StoreManager.setPro(true);
        click(a, R.id.tip_on_tax_setting);
        assertTrue(DrawerTest.frag(a, "this") instanceof SetTipOnTaxDialogFragment);
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        TipAndSplitActivity a = settings();
        click(a, R.id.privacy_policy);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the action and scheme are checked, not the page address.
        assertEquals("https", page.getData().getScheme());
    }
}
