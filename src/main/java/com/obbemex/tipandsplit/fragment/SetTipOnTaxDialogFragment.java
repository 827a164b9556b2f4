/*
 * Dialog for editing the default tip-on-tax percentage, kept as a string in default shared
 * preferences under SHARED_PREF_DEFAULT_TAX_PERCENTAGE. It fills the shared default_tip layout's
 * edit text with the saved value, or with the resource default when none is stored. Done saves the
 * trimmed text unless it is empty, and Cancel closes without saving. Its structure matches
 * SetTipDialogFragment, differing only in key, default resource and hint.
 */
package com.obbemex.tipandsplit.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.obbemex.R;
import com.obbemex.tipandsplit.Constants;
import com.obbemex.tipandsplit.ui.FloatLabelLayout;

public class SetTipOnTaxDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateDialog; onSaveInstanceState and the Done handler both read its edit
     * text.
     */
    private FloatLabelLayout tipOnTaxInput;

    public static SetTipOnTaxDialogFragment newInstance() {
        return new SetTipOnTaxDialogFragment();
    }

    public SetTipOnTaxDialogFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the current text into the bundle under the same key as the preference.
        outState.putString(Constants.SHARED_PREF_DEFAULT_TAX_PERCENTAGE,
                tipOnTaxInput.getEditText().getText().toString()
        );
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to a string resource because the value is stored as text.
        String taxPercentage = sp.getString(Constants.SHARED_PREF_DEFAULT_TAX_PERCENTAGE,
                getString(R.string.default_tip_on_tax_percentage_value));

        // Reuses the tip layout with no parent, since the AlertDialog adds it through setView.
        tipOnTaxInput = (FloatLabelLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_tip, null);
        tipOnTaxInput.getEditText().setText(taxPercentage);
        // Only the hint tells this dialog apart from the tip dialog on screen.
        tipOnTaxInput.setHint(getString(R.string.default_tip_on_tax_percentage));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(tipOnTaxInput);
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Trimming turns input like " 8 " into "8"; no numeric check is made before
                // saving.
                String defaultTipOnTaxPercentage = tipOnTaxInput.getEditText().getText().toString()
                        .trim();

                // Blank input keeps whatever value was stored before.
                if(!defaultTipOnTaxPercentage.isEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit()
                            .putString(Constants.SHARED_PREF_DEFAULT_TAX_PERCENTAGE, defaultTipOnTaxPercentage)
                            .apply();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        // Clearing these flags lets the dialog window take focus and interact with the input
        // method.
        dialog.getWindow().clearFlags (
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Requests the soft keyboard as soon as the dialog is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }
}
