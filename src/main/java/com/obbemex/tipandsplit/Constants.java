/*
 * Shared constants: keys for the default SharedPreferences, ids that tag which input value
 * changed, dialog ids that MessageDialog switches on, and two timing values.
 */
package com.obbemex.tipandsplit;

public class Constants {
    public static final String SHARED_PREF_DARK_THEME = "SharedPrefDarkTheme";
    public static final String SHARED_PREF_WHATS_NEW = "SharedPrefWhatsNew";
    public static final String SHARED_PREF_DONT_SHOW_SHARE_DIALOG =
            "SharedPrefDontShowShareDialog";

    public static final String SHARED_PREF_ENABLE_DONT_TIP_ON_TAX =
            "SharedPrefEnableDontTipOnTax";
    public static final String SHARED_PREF_DEFAULT_TIP_PERCENTAGE =
            "default_tip_percentage";

    public static final String SHARED_PREF_FIND_DINING_AD = "SharedPrefFindDiningAd";
    public static final String SHARED_PREF_FIND_DINING_INTERSTITIAL_AD = "SharedPrefFindDiningInterstitialAd";

    public static final String SHARED_PREF_DEFAULT_TAX_PERCENTAGE = "SharedPrefDefaultTaxPercentage";

    public static final String SHARED_PREF_FIRST_OPEN = "SharedPrefFirstOpen";

    public static final String SHARED_PREF_INTRODUCED_TIPPING_GUIDE =
            "SharedPrefIntroducedToTipping";

    /**
     * The change ids are not sequential (0, 1, 2, 4, 5, 6, 7), so any new id must be checked
     * against all of them to avoid a collision.
     */
    public static final int TIP_PERCENTAGE_CHANGED_ID = 1;

    public static final int BILL_AMOUNT_CHANGED_ID = 2;

    public static final int TOTAL_AMOUNT_CHANGED_ID = 0;

    public static final int TIP_AMOUNT_CHANGED_ID = 5;

    public static final int TOTAL_PER_PERSON_CHANGED_ID = 4;

    public static final int TIP_ON_TAX_ID = 6;

    public static final int TIP_ON_TAX_PERCENTAGE_ID = 7;
    /**
     * Dialog ids 101 to 104 each select one message in MessageDialog; any other value there
     * produces no dialog.
     */
    public static final int AMOUNT_ERROR_DIALOG_ID = 101;
    public static final int NO_PEOPLE_ERROR_DIALOG_ID = 102;
    public static final int VALUE_ERROR_DIALOG_ID = 103;
    public static final int TAX_VALUE_HIGHER_ERROR_DIALOG_ID = 104;
    public static final int SPLASH_TIME = 1500;
    public static final int CHANGE_PRO_TEXT_TIME = 3000;
}
