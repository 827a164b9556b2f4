/*
 * Robolectric tests of the tip calculator in TipAndSplitActivity. OnResult feeds a value into one
 * field, and the activity recomputes the other five. The tests also cover the up/down step
 * buttons, the error shown for emptied or negative input, the options menu, the calculate() rules,
 * and a total below the bill. Expected texts are exact strings, so they also pin the formatting:
 * two decimals for computed money, and as typed for the field just entered.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.obbemex.R;
import com.obbemex.tipandsplit.fragment.SetTipDialogFragment;
import com.obbemex.tipandsplit.fragment.TipNSplitPurChaseFragment;
import com.obbemex.tipandsplit.fragment.TipSplitFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TipAndSplitActivityTest extends AppTest {
    /**
     * The order matters: assertFields takes its texts in this order, and the step button test maps
     * each up/down pair onto this array with i / 2.
     */
    private static final int[] FIELDS = {R.id.bill_amount, R.id.tip_percentage, R.id.tip_amount,
            R.id.total_amount, R.id.no_people, R.id.total_per_person};

    /**
     * Needs at least six texts; fewer throws ArrayIndexOutOfBoundsException.
     */
    private static void assertFields(TipAndSplitActivity a, String... texts) {
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(texts[i], ((EditText) a.findViewById(FIELDS[i])).getText().toString());
        }
    }

    /**
     * Reads the most recent alert dialog; with none recorded it fails with a NullPointerException.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void billFromCalculatorFillsTheRestAndEachFieldUpdatesTheOthers() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        // With the default 15% tip, 40.00 gives a tip of 40 × 0.15 = 6.00, a total of 46.00, and
        // 46.00 for the single person.
        a.OnResult(R.id.bill_amount, "40.00");
        assertFields(a, "40.00", "15", "6.00", "46.00", "1", "46.00");
        a.OnResult(R.id.no_people, "2");
        assertFields(a, "40.00", "15", "6.00", "46.00", "2", "23.00");
        // 20% of 40 gives 8.00, a total of 48.00, and 48 / 2 = 24.00 each.
        a.OnResult(R.id.tip_percentage, "20");
        assertFields(a, "40.00", "20", "8.00", "48.00", "2", "24.00");
        // Entering a tip amount solves back for the percentage: 6 / 40 = 15.00, now shown with two
        // decimals.
        a.OnResult(R.id.tip_amount, "6.00");
        assertFields(a, "40.00", "15.00", "6.00", "46.00", "2", "23.00");
        // A total of 50 gives a tip of 10.00 and 10 / 40 = 25.00%. The entered field keeps "50" as
        // typed.
        a.OnResult(R.id.total_amount, "50");
        assertFields(a, "40.00", "25.00", "10.00", "50", "2", "25.00");
        // 30 each for 2 people gives a total of 60.00, so the tip is 20.00 and 50.00%.
        a.OnResult(R.id.total_per_person, "30");
        assertFields(a, "40.00", "50.00", "20.00", "60.00", "2", "30");
    }

    @Test
    public void stepButtonsGoToTheNextWholeNumber() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        a.OnResult(R.id.bill_amount, "10.40");
        int[] buttons = {R.id.tip_bill_amount_up, R.id.tip_bill_amount_down, R.id.tip_percentage_up,
                R.id.tip_percentage_down, R.id.tip_amount_up, R.id.tip_amount_down, R.id.total_amount_up,
                R.id.total_amount_down, R.id.no_people_up, R.id.no_people_down, R.id.total_per_person_up,
                R.id.total_per_person_down};
        // Up goes to the next whole number above and down to the one below. The bill goes 10.40 →
        // 11 → 10. At 15% on 10 the tip is 1.50, so it steps to 2.00 and then 1.00. The total,
        // 11.00, steps to 12.00 and back to 11.00.
        String[] texts = {"11", "10", "16", "15", "2.00", "1.00", "12.00", "11.00", "2", "1", "12.00", "11.00"};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            // i / 2 sends buttons 0 and 1 to the bill, 2 and 3 to the percentage, and so on.
            assertEquals(texts[i], ((EditText) a.findViewById(FIELDS[i / 2])).getText().toString());
        }
        // After the steps, a tip of 1.00 on a bill of 10 reads back as 10.00%.
        assertFields(a, "10", "10.00", "1.00", "11.00", "1", "11.00");
    }

    @Test
    public void emptiedOrNegativeFieldGetsItsTextBackAndShowsTheError() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        a.OnResult(R.id.bill_amount, "40.00");
        ((EditText) a.findViewById(R.id.bill_amount)).setText("");
        // Clearing the bill restores its last text and leaves every other field unchanged.
        assertFields(a, "40.00", "15", "6.00", "46.00", "1", "46.00");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(a.getString(R.string.number_must_be_greater_than_or_equal_to_0), message());
        // Clears the recorded dialog, so the message read below must come from a newly shown one.
        ShadowAlertDialog.reset();
        a.OnResult(R.id.tip_percentage, "0");
        // Stepping down from 0 would go negative, so the fields stay at 0 and the same error is
        // shown.
        a.findViewById(R.id.tip_percentage_down).performClick();
        assertFields(a, "40.00", "0", "0.00", "40.00", "1", "40.00");
        assertEquals(a.getString(R.string.number_must_be_greater_than_or_equal_to_0), message());
    }

    @Test
    public void optionsMenuItems() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        FragmentManager fm = a.getSupportFragmentManager();
        menu(a, R.id.settings);
        assertTrue(fm.findFragmentByTag("settings") instanceof SetTipDialogFragment);
        menu(a, R.id.tip);
        assertEquals(a.getString(R.string.tipping_guide_article), message());
        menu(a, R.id.upgrade);
        assertTrue(fm.findFragmentByTag("upgrade") instanceof TipNSplitPurChaseFragment);
        menu(a, R.id.more);
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://play.google.com/store/apps/developer?id=" + a.getString(R.string.company_identifier),
                more.getDataString());
        // From here, a start that no activity can handle fails instead of being recorded. The null
        // below, with the test still running, shows that the second "more" started nothing and did
        // not throw out of the menu handler.
        shadowOf(a.getApplication()).checkActivities(true);
        menu(a, R.id.more);
        assertNull(shadowOf(a).getNextStartedActivity());
        menu(a, R.id.reset);
        Intent reset = shadowOf(a).getNextStartedActivity();
        assertEquals(TipAndSplitActivity.class.getName(), reset.getComponent().getClassName());
        // The reset restarts the same activity from an intent and finishes the current one.
        assertTrue(a.isFinishing());
        // The new instance is started before the old one is destroyed, in the order a real restart
        // would take.
        TipAndSplitActivity b = start(TipAndSplitActivity.class, reset);
        destroy(a);
        assertTrue(b.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TipSplitFragment);
        DrawerTest.open(b, R.id.nav_about);
        // Leaving for about and coming back must restore the app title and show the calculator
        // again.
        DrawerTest.open(b, R.id.nav_tip_n_split);
        assertEquals(b.getString(R.string.app_name), ((Toolbar) b.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, b.findViewById(R.id.calculator).getVisibility());
    }

    private static void menu(TipAndSplitActivity a, int id) {
        // Calls the handler directly with the toolbar's menu item, without going through a real
        // menu click.
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id));
        idle();
    }

    @Test
    public void calculateRules() {
        // The activity is built with new, not started, so calculate() is used here without any
        // lifecycle or views.
        TipAndSplitActivity a = new TipAndSplitActivity();
        assertEquals("7.00", a.calculate("+", "3", "4"));
        // The first operand is applied to the second: "-" gives 10 - 3, "/" gives 10 / 4 = 2.50,
        // and "%" gives 15% of 80 = 12.00.
        assertEquals("7.00", a.calculate("-", "3", "10"));
        assertEquals("12.00", a.calculate("x", "3", "4"));
        assertEquals("2.50", a.calculate("/", "4", "10"));
        assertEquals("12.00", a.calculate("%", "15", "80"));
        // An empty operator returns the second operand, formatted with two decimals.
        assertEquals("5.00", a.calculate("", "3", "5"));
        // An empty operand counts as 0, so 0 - 3 = -3.00 and 0 + 4 = 4.00.
        assertEquals("-3.00", a.calculate("-", "3", ""));
        assertEquals("4.00", a.calculate("+", "", "4"));
    }

    @Test
    public void totalBelowBillSetsTipAndPercentageToZero() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        a.OnResult(R.id.bill_amount, "50.00");
        // A total of 45 on a bill of 50 gives no negative tip: the tip and percentage become 0.00,
        // and the total stays 45.00.
        a.OnResult(R.id.total_amount, "45.00");
        assertFields(a, "50.00", "0.00", "0.00", "45.00", "1", "45.00");
        // Since the percentage is now 0, a bill of 60 gives a total of 60.00.
        a.OnResult(R.id.bill_amount, "60.00");
        assertFields(a, "60.00", "0.00", "0.00", "60.00", "1", "60.00");
    }
}
