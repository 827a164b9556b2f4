// Stand-in for the codemybrainsout onboarder library, which is not served: a dialog showing the
// cards of getPages() one at a time, with a dot indicator and a button to the next card; on the
// last card the button shows the finish title and calls onFinishButtonPressed(). Views are built
// in code (the stand-in has no resources of its own).
package com.codemybrainsout.onboarder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass supplies the cards through getPages(), which onCreateView calls once before building
 * any view, so a font must be set by then because it is applied only there, whereas indicator
 * colours, the finish title and its drawable are read again on every showCard. mPosition survives
 * recreation through onSaveInstanceState and falls back to 0 when it no longer fits the card list.
 * Each click either advances mPosition and redraws through showCard or, once isLastCard holds,
 * calls onFinishButtonPressed; with an empty list isLastCard is already true at position 0, so the
 * first click finishes.
 */
public abstract class OnboardingDialogFragment extends DialogFragment {

    private static final String STATE_POSITION = "onboarding_position";
    private static final String NEXT_TITLE = "Next";
    private static final String DEFAULT_FINISH_TITLE = "Finish";
    private static final int INACTIVE_DOT_COLOR = Color.LTGRAY;

    private List<OnboardingCard> mCards = new ArrayList<>();
    private int mPosition;

    private int mActiveIndicatorColorRes;
    private int mInactiveIndicatorColorRes;
    private String mFinishButtonTitle;
    private Drawable mFinishButtonDrawable;
    private Typeface mFont;

    private LinearLayout mRoot;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mDescription;
    private LinearLayout mIndicator;
    private Button mButton;
    private Drawable mButtonDefaultBackground;

    public abstract List<OnboardingCard> getPages();

    public abstract void onFinishButtonPressed();

    public void setActiveIndicatorColor(int colorRes) {
        mActiveIndicatorColorRes = colorRes;
    }

    public void setInactiveIndicatorColor(int colorRes) {
        mInactiveIndicatorColorRes = colorRes;
    }

    public void setFinishButtonTitle(String title) {
        mFinishButtonTitle = title;
    }

    public void setFinishButtonDrawableStyle(Drawable drawable) {
        mFinishButtonDrawable = drawable;
    }

    public void setFont(Typeface typeface) {
        mFont = typeface;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getPages() also sets the font, titles and colours, so it runs before anything is applied.
        List<OnboardingCard> pages = getPages();
        mCards = pages != null ? pages : new ArrayList<OnboardingCard>();
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt(STATE_POSITION, 0);
        }
        if (mPosition >= mCards.size()) {
            mPosition = 0;
        }

        Context context = getContext();
        int padding = dp(24);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        mRoot.setPadding(padding, padding, padding, padding);

        mImage = new ImageView(context);
        mImage.setAdjustViewBounds(true);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mRoot.addView(mImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(200)));

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTitle.setPadding(0, dp(16), 0, dp(8));
        mRoot.addView(mTitle, matchWidth());

        mDescription = new TextView(context);
        mDescription.setGravity(Gravity.CENTER);
        mDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mRoot.addView(mDescription, matchWidth());

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setPadding(0, dp(16), 0, dp(16));
        for (int i = 0; i < mCards.size(); i++) {
            TextView dot = new TextView(context);
            dot.setText("\u25CF");
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            dot.setPadding(dp(4), 0, dp(4), 0);
            mIndicator.addView(dot);
        }
        mRoot.addView(mIndicator, matchWidth());

        mButton = new Button(context);
        mButtonDefaultBackground = mButton.getBackground();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastCard()) {
                    onFinishButtonPressed();
                } else {
                    mPosition++;
                    showCard();
                }
            }
        });
        mRoot.addView(mButton, matchWidth());

        if (mFont != null) {
            mTitle.setTypeface(mFont);
            mDescription.setTypeface(mFont);
            mButton.setTypeface(mFont);
        }

        showCard();
        return mRoot;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPosition);
    }

    private boolean isLastCard() {
        return mPosition >= mCards.size() - 1;
    }

    private void showCard() {
        Context context = getContext();
        if (!mCards.isEmpty()) {
            OnboardingCard card = mCards.get(mPosition);
            mImage.setImageResource(card.getImageResourceId());
            mTitle.setText(card.getTitleResourceId());
            mDescription.setText(card.getDescriptionResourceId());
            if (card.getBackgroundColor() != 0) {
                mRoot.setBackgroundColor(ContextCompat.getColor(context, card.getBackgroundColor()));
            }
            if (card.getTitleColor() != 0) {
                mTitle.setTextColor(ContextCompat.getColor(context, card.getTitleColor()));
            }
            if (card.getDescriptionColor() != 0) {
                mDescription.setTextColor(ContextCompat.getColor(context, card.getDescriptionColor()));
            }
        }

        int activeColor = mActiveIndicatorColorRes != 0
                ? ContextCompat.getColor(context, mActiveIndicatorColorRes) : Color.DKGRAY;
        int inactiveColor = mInactiveIndicatorColorRes != 0
                ? ContextCompat.getColor(context, mInactiveIndicatorColorRes) : INACTIVE_DOT_COLOR;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((TextView) mIndicator.getChildAt(i)).setTextColor(i == mPosition ? activeColor : inactiveColor);
        }

        if (isLastCard()) {
            mButton.setText(mFinishButtonTitle != null ? mFinishButtonTitle : DEFAULT_FINISH_TITLE);
            if (mFinishButtonDrawable != null) {
                mButton.setBackground(mFinishButtonDrawable);
            }
        } else {
            mButton.setText(NEXT_TITLE);
            mButton.setBackground(mButtonDefaultBackground);
        }
    }

    private LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
