/*
 * Shows an export prompt with a "don't show again" checkbox. The export button reports RESULT_OK
 * to the target fragment through onActivityResult with the target request code. Checking the box
 * stores false under EXTRA_SHOW_EXPORT_DIALOG in default shared preferences. shouldShow reads that
 * flag and defaults to true. onAttach must load the preferences before the checkbox listener can
 * write them.
 */
package com.obbemex.tipandsplit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obbemex.R;

public class ExportToExpenseIQDialog extends DialogFragment {

    /**
     * Used as a shared-preferences key, not as an intent extra.
     */
    public static final String EXTRA_SHOW_EXPORT_DIALOG
            = "com.obbemex.expenseiq.extras.show_export_dialog";

    private SharedPreferences mSp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mSp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_unlocked_tns, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.dont_show_again);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.ob_dialog_title_export_eiq);
        builder.setView(view);
        builder.setPositiveButton(R.string.ob_export, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Without a target fragment, tapping export only closes the dialog.
                if(getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(),
                            Activity.RESULT_OK, null);
                }
            }
        });
        builder.setCancelable(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The stored value is the inverse of the checkbox: checked stores false and hides
                // the dialog, unchecked restores true. commit writes synchronously before the
                // listener returns.
                mSp.edit().putBoolean(EXTRA_SHOW_EXPORT_DIALOG, !b).commit();
            }
        });
        return builder.create();
    }

    public static boolean shouldShow(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as true, so the dialog shows until the user ticks the box.
        return sp.getBoolean(EXTRA_SHOW_EXPORT_DIALOG, true);
    }

}
