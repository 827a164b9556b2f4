/*
 * Builds an error dialog whose message is chosen by a dialog id from Constants. Known ids get a
 * title, an icon and a retry button that dismisses the dialog. An unknown id leaves no dialog, and
 * showDialog and removeDialog then do nothing.
 */
package com.obbemex.tipandsplit;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.obbemex.R;

public class MessageDialog {
    private AlertDialog alertDialog;
    private boolean buildDialog;

    public MessageDialog(Context context, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so pressing back or touching outside does not close it; only the retry
        // button does.
        builder.setCancelable(false);

        buildDialog = true;

        switch (type) {
            case Constants.AMOUNT_ERROR_DIALOG_ID:
                builder.setMessage(context.getString(R.string.amount_greater_than_or_equal_0));
                break;
            case Constants.NO_PEOPLE_ERROR_DIALOG_ID:
                builder.setMessage(context.getString(R.string.no_people_greater_than_0));
                break;
            case Constants.VALUE_ERROR_DIALOG_ID:
                builder.setMessage(context.getString(R.string.value_greater_than_or_equal_0));
                break;
            case Constants.TAX_VALUE_HIGHER_ERROR_DIALOG_ID:
                builder.setMessage(context.getString(R.string.tax_value_greater_bill));
                break;
            // An unrecognised id such as 0 clears buildDialog, so alertDialog ends up null.
            default:
                buildDialog = false;
        }

        if (buildDialog) {
            builder.setTitle(context.getString(R.string.error_with_exclamation));
            builder.setIcon(R.drawable.ic_error);
            builder.setPositiveButton(context.getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeDialog();
                }
            });

            alertDialog = builder.create();
        } else {
            alertDialog = null;
        }
    }

    /**
     * The null check is needed because unknown ids leave no dialog. This is also what the retry
     * button calls.
     */
    public void removeDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void showDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }
}
