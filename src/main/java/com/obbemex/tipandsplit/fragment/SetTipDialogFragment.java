/*
 * Dialog for editing the default tip percentage, kept as a string in default shared preferences.
 * It fills a FloatLabelLayout's edit text with the saved value, or the resource default when none
 * is saved. Done stores the trimmed text unless it is empty; Cancel closes without saving. Window
 * flags and soft input mode are set so the keyboard can appear as the dialog opens.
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

public class SetTipDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateDialog and read by onSaveInstanceState and the Done handler.
     */
    private FloatLabelLayout tipInput;

    public static SetTipDialogFragment newInstance() {
        return new SetTipDialogFragment();
    }

    public SetTipDialogFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the current text into the bundle under the same key the preference uses.
        outState.putString(Constants.SHARED_PREF_DEFAULT_TIP_PERCENTAGE, tipInput.getEditText().getText().toString());
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Stored as text, so the fallback is a string resource rather than a number.
        String tipPercentage = sp.getString(Constants.SHARED_PREF_DEFAULT_TIP_PERCENTAGE, getString(R.string.default_tip_percentage_value));

        // Inflated with no parent because the AlertDialog supplies the container through setView.
        tipInput = (FloatLabelLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_tip, null);
        tipInput.getEditText().setText(tipPercentage);
        tipInput.setHint(getString(R.string.default_tip_percentage));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(tipInput);
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Trimmed text is stored as typed, with no numeric check; for example "  15 " is
                // saved as "15".
                String defaultTipPercentage = tipInput.getEditText().getText().toString().trim();

                // Empty or whitespace-only input leaves the saved value unchanged.
                if(!defaultTipPercentage.isEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit()
                            .putString(Constants.SHARED_PREF_DEFAULT_TIP_PERCENTAGE, defaultTipPercentage)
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
        // Clearing both flags lets the dialog window take focus and use the input method, so the
        // edit text can receive typing.
        dialog.getWindow().clearFlags (
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to show when the dialog window gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }
}
