/*
 * Dialog offering an upgrade to pro, either paid or free, with a close button. Its host activity
 * must implement Callback; this is checked at attach time. The two purchase buttons forward to
 * that callback and then dismiss the dialog. Static helpers read and write two flags in the
 * default SharedPreferences: whether the app is on its first launch and whether the upgrade dialog
 * was shown. A static helper also converts HTML text on old and new API levels.
 */
package com.obbemex.tipandsplit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbemex.R;

public class TipNSplitPurChaseFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host activity. Each method is called from onClick just before the dialog
     * dismisses itself.
     */
    public interface Callback {
        void onGoProClick();
        void onGoProForFreeClick();
    }

    /**
     * Preference key for the first-launch flag. It reads true until launch() stores false.
     */
    public static final String EXTRA_FIRST_TIME = "com.obbemex.launch_counter";
    /**
     * Preference key for the flag that setUpgradeDialogShown stores as true.
     */
    public static final String EXTRA_UPGRADE_DIALOG_SHOWN = "com.obbemex.upgrade_dialog_shown";
    private static final String ONBOARDING_PAGE_TITLE = "ONBOARDING_PAGE_title";
    private static final String ONBOARDING_PAGE_IMAGE_RES_ID = "ONBOARDING_PAGE_image_res_id";
    private static final String ONBOARDING_PAGE_TITLE_RES_ID = "ONBOARDING_PAGE_title_res_id";
    private static final String ONBOARDING_PAGE_DESCRIPTION = "ONBOARDING_PAGE_description";
    private static final String ONBOARDING_PAGE_DESCRIPTION_RES_ID = "ONBOARDING_PAGE_description_res_id";
    private static final String ONBOARDING_PAGE_TITLE_COLOR = "ONBOARDING_PAGE_title_color";
    private static final String ONBOARDING_PAGE_DESCRIPTION_COLOR = "ONBOARDING_PAGE_description_color";
    private static final String ONBOARDING_PAGE_TITLE_TEXT_SIZE = "ONBOARDING_PAGE_title_text_size";
    private static final String ONBOARDING_PAGE_DESCRIPTION_TEXT_SIZE = "ONBOARDING_PAGE_description_text_size";


    private View view;
    @DrawableRes
    private int imageResId;
    @StringRes
    private int titleResId;
    private String title;
    @StringRes
    private int descriptionResId;
    private String description;
    @ColorRes
    private int titleColor, descriptionColor, backgroundColor;
    private float titleTextSize, descriptionTextSize;
    private Callback mCallback;

    //views
    private ImageView ivOnboarderImage, btnClose;
    private TextView tvOnboarderTitle, tvOnboarderDescription, btnGoPro, btnGoProFree;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process restart.
     */
    public TipNSplitPurChaseFragment() {

    }


    public static TipNSplitPurChaseFragment newInstance(){
        return new TipNSplitPurChaseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, hence onCreate. It removes the title bar
        // and keeps the current theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof Callback) {
            mCallback = (Callback) activity;
        } else {
            throw new ClassCastException("Must implement Callback");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tipnsplit_pro, container, false);
        ivOnboarderImage = (ImageView) view.findViewById(R.id.iv_image);
        tvOnboarderTitle = (TextView) view.findViewById(R.id.tv_title);
        tvOnboarderDescription = (TextView) view.findViewById(R.id.tv_description);
        btnGoPro = (TextView) view.findViewById(R.id.btn_go_pro);
        btnGoProFree = (TextView) view.findViewById(R.id.btn_go_pro_free);
        btnClose = (ImageView)view.findViewById(R.id.close);

        // All three buttons share this fragment's onClick, which tells them apart by view id.
        btnClose.setOnClickListener(this);
        btnGoPro.setOnClickListener(this);
        btnGoProFree.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, and
        // then there is no window to size.
        if (getDialog() == null)
            return;
        Resources res = getResources();
        Window window = getDialog().getWindow();
        // isLandscape is a boolean resource picked by configuration qualifiers. In landscape the
        // dialog spans the full width; otherwise it keeps the default dialog size.
        boolean landscape = res.getBoolean(R.bool.isLandscape);
        if(landscape) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String text){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else
            return Html.fromHtml(text);
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    public TextView getTitleView() {
        return tvOnboarderTitle;
    }

    public TextView getDescriptionView() {
        return tvOnboarderDescription;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored. Each purchase button notifies the host before
        // dismissing, and close only dismisses.
        switch(view.getId()){
            case R.id.btn_go_pro:
                mCallback.onGoProClick();
                dismiss();
                break;
            case R.id.btn_go_pro_free:
                mCallback.onGoProForFreeClick();
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Shows nothing; it only records that the first launch has passed. It writes false
     * synchronously, after which isFirstTime returns false.
     */
    public static void launch(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(EXTRA_FIRST_TIME, false).
                commit();
    }

    /**
     * True when the key is absent, so it stays true until launch() has run once.
     */
    public static boolean isFirstTime(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(EXTRA_FIRST_TIME, true);
    }

    /**
     * False until setUpgradeDialogShown is called. Nothing in this class sets it back to false.
     */
    public static boolean isUpgradeDialogShown(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(EXTRA_UPGRADE_DIALOG_SHOWN, false);
    }

    public static void setUpgradeDialogShown(Context context){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(EXTRA_UPGRADE_DIALOG_SHOWN, true).
                commit();
    }
}
