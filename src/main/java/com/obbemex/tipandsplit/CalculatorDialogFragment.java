/*
 * Shows a keypad calculator seeded with one field's amount and hands the result back to the host
 * activity. newInstance stores the field id and amount as arguments. onCreateDialog builds the
 * display and routes every key in the inflated layout to onClick, which updates the operand, the
 * pending operator and the memory. The operator, equal and percent paths all end in result, which
 * passes the arithmetic to the host and clears the operand and operator. The host must be a
 * TipAndSplitActivity that implements CalculatorCallbacks, because getActivity() is cast to both.
 */
package com.obbemex.tipandsplit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obbemex.R;

/**
 * The calculator for one field. The operands and the pending operator follow the rules of the
 * activity's old calculator dialog; the arithmetic itself is TipAndSplitActivity.calculate. Done
 * hands the display to the host's OnResult with the field's id.
 */
public class CalculatorDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_AMOUNT = "amount";

    public interface CalculatorCallbacks {
        void OnResult(int id, String amount);

        void OnResult(String amount);
    }

    private EditText mDisplay;
    /**
     * Empty means no digits have been typed since the last operator or result.
     */
    private String mLastInput = "";
    private String mLastOp = "";
    /**
     * Holds the left operand and the last result as text, and is seeded from the display.
     */
    private String mTempResult;
    /**
     * M+ overwrites this value instead of adding to it, and MR copies it back.
     */
    private String mMemory = "0";

    public static CalculatorDialogFragment newInstance(int id, String amount) {
        CalculatorDialogFragment f = new CalculatorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ID, id);
        args.putString(EXTRA_AMOUNT, amount);
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDisplay = new EditText(getActivity());
        mDisplay.setFocusable(false);
        mDisplay.setTextAppearance(getActivity(), R.style.calc_display);
        mDisplay.setGravity(Gravity.RIGHT);
        // Double.valueOf in calculate only accepts a dot.
        mDisplay.setText(getArguments().getString(EXTRA_AMOUNT).trim().replace(",", "."));
        // mLastInput starts empty, so the first operator takes this seeded value as its left
        // operand.
        mTempResult = mDisplay.getText().toString();

        ViewGroup keys = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.calculator_old, null);
        // Expects two levels, rows of keys, and each row must be a ViewGroup or the cast throws.
        for (int row = 0; row < keys.getChildCount(); row++) {
            ViewGroup keyRow = (ViewGroup) keys.getChildAt(row);
            for (int key = 0; key < keyRow.getChildCount(); key++) {
                // Digit keys and operator keys alike go to onClick, which tells them apart by view
                // id.
                keyRow.getChildAt(key).setOnClickListener(this);
            }
        }

        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(mDisplay)
                .setView(keys)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A pending operation is finished first, as = would.
                        if (!mLastOp.equals("")) {
                            equal();
                        }
                        ((CalculatorCallbacks) getActivity()).OnResult(getArguments().getInt(EXTRA_ID),
                                mDisplay.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mr:
                // The recalled memory becomes the current operand, as if it had been typed.
                mLastInput = mMemory;
                mDisplay.setText(mMemory);
                break;
            case R.id.btn_mplus:
                mMemory = mDisplay.getText().toString().trim();
                break;
            case R.id.btn_equal:
                if (!mLastOp.equals("")) {
                    equal();
                }
                break;
            case R.id.btn_plus:
                operator("+");
                break;
            case R.id.btn_minus:
                operator("-");
                break;
            case R.id.btn_multiply:
                operator("x");
                break;
            case R.id.btn_divide:
                operator("/");
                break;
            case R.id.btn_percent:
                // Percent ignores any pending operator. E.g. seeding 80, typing 15 and pressing %
                // gives 80 x 15 x 0.01 = 12.00.
                result("%");
                break;
            case R.id.btn_clearall:
                // An mLastInput of "0" lets the next digit replace it instead of following it.
                mLastInput = "0";
                mTempResult = "0";
                mLastOp = "";
                mDisplay.setText(mLastInput);
                break;
            case R.id.btn_dot:
                mLastInput += ".";
                mDisplay.setText(mLastInput);
                break;
            default:
                // A digit key: its label is the digit. A lone "0" is replaced, not prefixed.
                String digit = ((Button) view).getText().toString();
                mLastInput = mLastInput.equals("0") ? digit : mLastInput + digit;
                mDisplay.setText(mLastInput);
                break;
        }
    }

    /**
     * With a pending operator and a typed operand, that operation runs first, so chains go left
     * to right.
     */
    private void operator(String op) {
        if (mLastInput.equals("") || mLastOp.equals("")) {
            // E.g. a seed of 5 followed by + stores "5" as the left operand and waits for the
            // right one.
            mTempResult = mDisplay.getText().toString().trim();
            mLastInput = "";
        } else {
            // E.g. after 2 + 3, pressing x computes 5.00 first, then leaves x pending.
            result(mLastOp);
        }
        mLastOp = op;
    }

    /**
     * With no second operand typed, the first is used again.
     */
    private void equal() {
        if (mLastInput.equals("")) {
            // E.g. 4 x = becomes 4 x 4 and gives 16.00.
            mLastInput = mTempResult;
        }
        result(mLastOp);
    }

    private void result(String op) {
        // calculate formats with "0.00", so every result shows two decimals.
        mTempResult = ((TipAndSplitActivity) getActivity()).calculate(op, mLastInput, mTempResult);
        mLastOp = "";
        mLastInput = "";
        mDisplay.setText(mTempResult);
    }
}
