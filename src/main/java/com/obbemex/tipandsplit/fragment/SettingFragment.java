/*
 * Settings screen that wires a dark-theme switch, a menu of tip options and, for non-pro users, a
 * house-ad card. Views are looked up in onViewCreated and wired in onActivityCreated, so that
 * order matters. The switch stores the dark-theme preference and restarts the app at the splash
 * screen. Menu items open tip dialogs, an upgrade prompt or a web page. The ad card is filled or
 * hidden once, after its first layout, based on its height in dp. The host activity must implement
 * MainActivityCallbacks, which sets the toolbar title on each resume.
 */
package com.obbemex.tipandsplit.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obbemex.R;
import com.obbemex.tipandsplit.Constants;
import com.obbemex.houseads2.ui.common.HandyMenuView;
import com.obbemex.tipandsplit.FindDiningHouseAd;
import com.obbemex.tipandsplit.SplashScreenActivity;
import com.obbemex.tipandsplit.TipAndSplitActivity;
import com.obbemex.tipandsplit.callback.MainActivityCallbacks;
import com.obbemex.tipandsplit.utils.StoreManager2;

public class SettingFragment extends Fragment {
    private SwitchCompat themeSwitcher;
    private HandyMenuView handyMenu;
    private CardView adsRootView;
    private MainActivityCallbacks mCallBack;

    /**
     * Each screen gets a new instance, so none keeps a destroyed activity or its views.
     */
    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException when the host activity does not implement
        // MainActivityCallbacks. Any such failure therefore happens at creation rather than in
        // onResume.
        this.mCallBack = (MainActivityCallbacks)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

       return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        themeSwitcher = (SwitchCompat) view.findViewById(R.id.theme_switcher);
        handyMenu  = (HandyMenuView)view.findViewById(R.id.handyMenu);

        // For pro users adsRootView stays null, and onActivityCreated uses that null to skip all
        // ad handling.
        if(!StoreManager2.isPro(getContext())) {
            adsRootView = (CardView) view.findViewById(R.id.ads_rootView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The switch starts from the stored value, which defaults to false (light theme) when the
        // key was never written.
        themeSwitcher.setChecked(preferences.getBoolean(Constants.SHARED_PREF_DARK_THEME, false));
        // A click listener, unlike a checked-change listener, does not fire for the setChecked
        // call above. Restoring the state therefore does not trigger a restart.
        themeSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, isChecked already holds the toggled value, so it is
                // the new choice.
                switchToDarkTheme(themeSwitcher.isChecked());
            }
        });

        if(null != adsRootView){
            // The card's height is only known after measurement, so the decision waits for the
            // first global layout pass. Reading the height earlier would give 0.
            adsRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Example: with densityDpi 480 (factor 3), a 900 px card is 300 dp and gets
                    // the ad. A 450 px card is 150 dp and is hidden.
                    float layoutHeight = convertPixelsToDp(adsRootView.getMeasuredHeight(), getActivity());
                    if (layoutHeight >= 200 && layoutHeight < 1000) {
                        // Clearing first leaves the inflated ad as the card's only child.
                        if (adsRootView.getChildCount() > 0) {
                            adsRootView.removeAllViews();
                        }
                        ViewGroup adView = new FindDiningHouseAd().inflateAd(getActivity(), adsRootView);
                        adsRootView.addView(adView);
                        adsRootView.setVisibility(View.VISIBLE);
                    } else {
                        if (adsRootView.getVisibility() != View.GONE) {
                            adsRootView.setVisibility(View.GONE);
                        }
                    }

                    // Ensure we call this only once
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removal happens after either branch. Without it, adding the ad view or
                        // changing visibility would cause another layout and rebuild the ad on
                        // every pass.
                        adsRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        // Pre-Jelly Bean name of the same removal call.
                        adsRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        if(null != handyMenu){
            handyMenu.setCallbacks(new HandyMenuView.Callbacks() {
                @Override
                public void OnClick(View v, int id) {
                    switch(id){
                        case R.id.tipping_setting:
                            SetTipDialogFragment dialog = SetTipDialogFragment.newInstance();
                            // Both dialogs use the tag "this", the same tag TippingGuideFragment
                            // looks up before showing its intro.
                            dialog.show(getActivity().getSupportFragmentManager(), "this");
                            break;

                        case R.id.tip_on_tax_setting:
                            // Tip-on-tax is pro-only. A non-pro user sees the upgrade dialog only
                            // when the host is TipAndSplitActivity; otherwise the click does
                            // nothing.
                            if(!StoreManager2.isPro(getContext())){
                                if(getActivity() instanceof TipAndSplitActivity)
                                    ((TipAndSplitActivity)getActivity()).showUpgradeDialog();

                            } else {
                                SetTipOnTaxDialogFragment tipOnTaxDialog = SetTipOnTaxDialogFragment.newInstance();
                                tipOnTaxDialog.show(getActivity().getSupportFragmentManager(), "this");
                            }
                            break;
                        case R.id.privacy_policy:
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tipapp.example/privacy-policy"));
                            startActivity(i);
                            break;
                    }
                }
            });
        }
    }

    /**
     * commit() writes synchronously, so the new value is stored before the restart. NEW_TASK plus
     * CLEAR_TASK drops the current task, so every screen is rebuilt from the splash activity.
     */
    private void switchToDarkTheme(boolean darkThemeEnabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.edit().putBoolean(Constants.SHARED_PREF_DARK_THEME, darkThemeEnabled).commit();
        Intent restart = new Intent(getActivity(), SplashScreenActivity.class);
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(restart);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title is restored when the user returns from another
        // screen.
        mCallBack.ChangeToolbarTitle(R.string.settings);
    }

    /**
     * Divides pixels by densityDpi/160. Returns 0 for a null context (no host) or a non-positive
     * size, and 0 falls outside the 200–1000 range that shows the ad.
     */
    private float convertPixelsToDp(float px, Context context) {
        if (null == context)
            return 0;

        if (px <= 0) {
            return 0;
        }
        float dpi = context.getResources().getDisplayMetrics().densityDpi;
        return px/(dpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
