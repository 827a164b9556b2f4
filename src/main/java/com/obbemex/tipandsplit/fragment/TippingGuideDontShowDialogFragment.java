/*
 * One-time intro dialog for the tipping guide. Its OK button dismisses it and sets the preference
 * flag that TippingGuideFragment checks before showing the dialog again.
 */
package com.obbemex.tipandsplit.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.obbemex.R;
import com.obbemex.tipandsplit.Constants;

public class TippingGuideDontShowDialogFragment extends DialogFragment {
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;

    public static TippingGuideDontShowDialogFragment getInstance(){
        return new TippingGuideDontShowDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The built dialog is cached, so repeated calls on the same instance return the same
        // dialog. A recreated fragment builds a fresh one.
        if (alertDialog == null){
            builder = new AlertDialog.Builder(getActivity());
            builder.setView(R.layout.tipping_guide_intro);
            builder.setTitle(R.string.tip_n_split_tipping_guide);
            builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the OK button writes the flag, via an asynchronous apply(). Closing the
                    // dialog with Back or by tapping outside leaves the flag false, so the intro
                    // appears again next time.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(Constants.SHARED_PREF_INTRODUCED_TIPPING_GUIDE, true).apply();
                }
            });
            alertDialog = builder.create();
        }
        return alertDialog;
    }
}
