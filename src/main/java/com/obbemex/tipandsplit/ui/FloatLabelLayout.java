/*
 * A vertical LinearLayout whose constructor adds a label TextView first, so the label sits above
 * any children inflated from XML. The addView override records the EditText child, and setHint
 * writes the same hint to the label and to that field.
 */
package com.obbemex.tipandsplit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one EditText and shows its hint as a label above the field.
 */
public class FloatLabelLayout extends LinearLayout {
    private final TextView mLabel;
    private EditText mEditText;

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLabel = new TextView(context);
        // Added before XML children are inflated, so the label always takes index 0.
        addView(mLabel);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            // With several EditText children, the last one added is the one kept.
            mEditText = (EditText) child;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setHint(String hint) {
        mLabel.setText(hint);
        // Needs an EditText child already added; otherwise mEditText is still null here.
        mEditText.setHint(hint);
    }
}
