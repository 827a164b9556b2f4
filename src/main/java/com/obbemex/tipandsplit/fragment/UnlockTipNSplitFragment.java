/*
 * Two-page onboarding dialog, built on the library's OnboardingDialogFragment, that promotes
 * another app. getPages builds one card per index from three parallel resource arrays and applies
 * colours, indicator colours, button text, button drawable and font. The finish button opens the
 * other app through PackageUtils with a referrer string and then closes the dialog.
 */
package com.obbemex.tipandsplit.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.codemybrainsout.onboarder.OnboardingCard;
import com.codemybrainsout.onboarder.OnboardingDialogFragment;
import com.obbemex.R;
import com.obbemex.library.packagemanager.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class UnlockTipNSplitFragment extends OnboardingDialogFragment {
    /**
     * The three arrays are parallel by index. The loop runs over titles.length, so descriptions
     * and drawables must be at least that long or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static int[] drawables = {
            R.drawable.onboarding_01,
            R.drawable.onboarding_02,
    };

    private static int[] descriptions = {
            R.string.ob_description_01,
            R.string.ob_description_02,
    };

    private static int[] titles = {
            R.string.ob_title_01,
            R.string.ob_title_02,
    };

    @Override
    public List<OnboardingCard> getPages() {
        List<OnboardingCard> pages = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            OnboardingCard card = new OnboardingCard(titles[i], descriptions[i], drawables[i]);
            card.setBackgroundColor(R.color.white);
            card.setTitleColor(R.color.black);
            card.setDescriptionColor(R.color.black);
            pages.add(card);
        }

        // Styling is set inside getPages, so it is applied again each time the library asks for
        // the pages.
        setActiveIndicatorColor(R.color.black);
        setInactiveIndicatorColor(R.color.grey_600);
        setFinishButtonTitle(getString(R.string.ob_download_now));
        // The rounded button drawable is applied only on Jelly Bean and later; older devices keep
        // the library's default button.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setFinishButtonDrawableStyle(ContextCompat.getDrawable(getContext(), R.drawable.rounded_button));
        }
        // createFromAsset throws a RuntimeException if the font file is missing from assets.
        setFont(Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Light.ttf"));
        return pages;
    }




    /**
     * Uses the system Resources, so the scale comes from system display metrics, not the app's
     * configuration. The cast truncates. Example: 14 sp at a scaled density of 3 gives 42 px.
     */
    public static int convertSpToPixels(float sp)
    {
        Resources r = Resources.getSystem();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp,
                r.getDisplayMetrics());
        return (int) px;
    }

    @Override
    public void onFinishButtonPressed() {
        // Passes the package name from a string resource and an already URL-encoded referrer
        // query, then dismisses whether or not the target app opened.
        PackageUtils.goToApp(getContext(), getString(R.string.package_expenseiq),
                "&referrer=utm_source%3DTNSINT%26utm_medium%3DExAd%26utm_campaign%3Dtipnsplit");
        dismiss();
    }
}
