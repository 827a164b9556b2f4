/*
 * Drives the calculator dialog that opens when a touch ends on an amount field. open sends down
 * and up events and returns the dialog of the "calculator" fragment. display presses keys and
 * reads the first EditText in the dialog. Pressing Done or Cancel then shows whether the field and
 * the total changed.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obbemex.R;

import org.junit.Test;

public class CalculatorDialogTest extends AppTest {

    private static Dialog open(TipAndSplitActivity a, int field) {
        View v = a.findViewById(field);
        // Sends a full press, down then up, as a finger would.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        return ((CalculatorDialogFragment) a.getSupportFragmentManager().findFragmentByTag("calculator")).getDialog();
    }

    private static String display(Dialog d, int... keys) {
        for (int key : keys) {
            d.findViewById(key).performClick();
        }
        // The display is taken as the first EditText in a depth-first search of the dialog's
        // views.
        return DrawerTest.find(d.getWindow().getDecorView(), EditText.class).getText().toString();
    }

    private static String text(TipAndSplitActivity a, int field) {
        return ((EditText) a.findViewById(field)).getText().toString();
    }

    @Test
    public void touchOpensCalculatorAndDoneFillsTheField() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        a.OnResult(R.id.bill_amount, "40.00");
        Dialog d = open(a, R.id.tip_amount);
        // Opens showing the tip the screen already holds for a 40.00 bill.
        assertEquals("6.00", display(d));
        // Keys are applied left to right: 2 + 3 gives 5, then times 4 gives 20.00, not 14.
        assertEquals("20.00", display(d, R.id.btn_2, R.id.btn_plus, R.id.btn_3, R.id.btn_multiply, R.id.btn_4,
                R.id.btn_equal));
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("20.00", text(a, R.id.tip_amount));
        // The total updates with the new tip: 40.00 + 20.00 = 60.00.
        assertEquals("60.00", text(a, R.id.total_amount));

        d = open(a, R.id.tip_amount);
        display(d, R.id.btn_5);
        // Cancel leaves the field at 20.00 even though 5 was typed.
        click(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("20.00", text(a, R.id.tip_amount));
    }

    @Test
    public void keyRules() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        a.OnResult(R.id.bill_amount, "80.00");
        Dialog d = open(a, R.id.bill_amount);
        // On a field holding 80.00, typing 15 and % gives 15 percent of 80, which is 12.00.
        assertEquals("12.00", display(d, R.id.btn_1, R.id.btn_5, R.id.btn_percent));
        // M+ stores 12.00, and clear-all then drops the pending + and shows 0.
        assertEquals("0", display(d, R.id.btn_mplus, R.id.btn_plus, R.id.btn_clearall));
        // The cleared + does not come back: 2 = just shows 2.
        assertEquals("2", display(d, R.id.btn_2, R.id.btn_equal));
        // With no second operand, = reuses the first: 4 times 4 is 16.00.
        assertEquals("16.00", display(d, R.id.btn_clearall, R.id.btn_4, R.id.btn_multiply, R.id.btn_equal));
        // Memory survives clear-all, so MR brings back 12.00; adding 3 then gives 15.00.
        assertEquals("12.00", display(d, R.id.btn_mr));
        assertEquals("15.00", display(d, R.id.btn_plus, R.id.btn_3, R.id.btn_equal));
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("15.00", text(a, R.id.bill_amount));
    }
}
