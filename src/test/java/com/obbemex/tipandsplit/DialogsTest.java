/*
 * Tests the message dialog and the export dialog, using a started SplashScreenActivity as host.
 * Target is a fragment that records the request and result codes passed to its onActivityResult.
 * The export test uses it to check what the dialog sends back to its target fragment.
 */
package com.obbemex.tipandsplit;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obbemex.R;
import com.obbemex.tipandsplit.fragment.ExportToExpenseIQDialog;

import org.junit.Test;

public class DialogsTest extends AppTest {

    /**
     * Public static, so the fragment manager can create it by reflection.
     */
    public static class Target extends Fragment {
        int request, result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            request = requestCode;
            result = resultCode;
        }
    }

    @Test
    public void messageDialogShowsTheMessageOfKnownIdsOnly() {
        SplashScreenActivity a = start(SplashScreenActivity.class);
        int[] ids = {Constants.AMOUNT_ERROR_DIALOG_ID, Constants.NO_PEOPLE_ERROR_DIALOG_ID,
                Constants.VALUE_ERROR_DIALOG_ID, Constants.TAX_VALUE_HIGHER_ERROR_DIALOG_ID};
        int[] messages = {R.string.amount_greater_than_or_equal_0, R.string.no_people_greater_than_0,
                R.string.value_greater_than_or_equal_0, R.string.tax_value_greater_bill};
        AlertDialog shown = null;
        for (int i = 0; i < ids.length; i++) {
            new MessageDialog(a, ids[i]).showDialog();
            shown = latestAlert();
            assertEquals(a.getString(messages[i]),
                    ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
            click(shown, BUTTON_POSITIVE);
            // The positive button alone dismisses the dialog.
            assertFalse(shown.isShowing());
        }
        // SPLASH_TIME is not one of the dialog ids, so nothing new is shown and the latest dialog
        // is still the last message.
        new MessageDialog(a, Constants.SPLASH_TIME).showDialog();
        assertSame(shown, latestAlert());
    }

    @Test
    public void exportDialogRemembersDontShowAgainAndSendsExportToItsTarget() {
        SplashScreenActivity a = start(SplashScreenActivity.class);
        assertTrue(ExportToExpenseIQDialog.shouldShow(a));
        Target target = new Target();
        // commitNow attaches the target at once, so it is in the manager before the export dialog
        // points at it.
        a.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        ExportToExpenseIQDialog export = new ExportToExpenseIQDialog();
        export.setTargetFragment(target, 7);
        export.show(a.getSupportFragmentManager(), "export");
        idle();
        // Ticking the box alone stores the choice; shouldShow turns false before any button is
        // pressed.
        export.getDialog().findViewById(R.id.dont_show_again).performClick();
        assertFalse(ExportToExpenseIQDialog.shouldShow(a));
        click(export.getDialog(), BUTTON_POSITIVE);
        // The request code given to setTargetFragment comes back to the target with RESULT_OK.
        assertEquals(7, target.request);
        assertEquals(Activity.RESULT_OK, target.result);
    }
}
