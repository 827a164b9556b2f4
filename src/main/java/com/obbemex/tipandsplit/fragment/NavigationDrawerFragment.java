package com.obbemex.tipandsplit.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbemex.R;
import com.obbemex.tipandsplit.Constants;
import com.obbemex.tipandsplit.TipAndSplitActivity;
import com.obbemex.tipandsplit.callback.MainActivityCallbacks;
import com.obbemex.tipandsplit.utils.StoreManager2;

/**
 * Drawer menu fragment. Four navigation entries mark themselves selected and ask the host, through
 * MainActivityCallbacks, to show their fragment. A purchase-pro entry opens the upgrade dialog on
 * TipAndSplitActivity. For non-pro users, a handler cycles the pro banner text through three
 * messages with out/in animations while the fragment is resumed. The host must call setup once the
 * activity exists. setup builds the drawer toggle, opens the drawer on first run, and records that
 * in shared preferences.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

    /**
     * Public so other code can read or reset the same first-run flag.
     */
    public static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key under which the selected position survives recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    private int mCurrentSelectedPosition = 0;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    // used to store app's state for restoration
    private boolean mFromSavedInstanceState;

    // To determine if the drawer was opened for the user to learn about its
    // existence
    private boolean mUserLearnedDrawer;

    private TextView tipNSplit, tippingGuide, settings, about, proFeatureText;
    private FrameLayout purchasePro;
    private MainActivityCallbacks mCallBack;
    private Animation animOut, animIn;
    /**
     * Created only for non-pro users; it stays null otherwise, which the null checks in onResume
     * and onPause rely on.
     */
    private Handler upgradeToProHandler;
    /**
     * Picks the next banner text: 1 gives remove_ads, 2 gives dont_tip_on_tax, any other value
     * gives upgrade_to_pro and resets to 0. The index is incremented after each swap, so starting
     * from 1 it cycles 1, 2, 3→0→1.
     */
    private int proFeatureTextIndex;
    /**
     * Each run fades the text out, swaps it when the out animation ends, fades it back in, and
     * reschedules itself after CHANGE_PRO_TEXT_TIME.
     */
    Runnable changeToProRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards a run that happens before onCreateView has found the text view.
            if (proFeatureText == null) {
                return;
            }

            // Setting the listener on every run replaces the previous one rather than stacking
            // listeners.
            animOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    switch (proFeatureTextIndex) {
                        case 1:
                            proFeatureText.setText(getString(R.string.remove_ads));
                            break;
                        case 2:
                            proFeatureText.setText(getString(R.string.dont_tip_on_tax));
                            break;
                        default:
                            proFeatureText.setText(getString(R.string.upgrade_to_pro));
                            proFeatureTextIndex = 0;
                            break;
                    }
                    proFeatureTextIndex++;
                    proFeatureText.startAnimation(animIn);
                }
            });

            proFeatureText.startAnimation(animOut);
            // Keeps the loop going until onPause removes the pending run.
            upgradeToProHandler.postDelayed(changeToProRunnable, Constants.CHANGE_PRO_TEXT_TIME);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState
                    .getInt(STATE_SELECTED_POSITION);
            // Marks a restored fragment so setup does not force the drawer open again.
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.drawer_layout, container, false);

        tipNSplit = (TextView) root.findViewById(R.id.nav_tip_n_split);
        tippingGuide = (TextView) root.findViewById(R.id.nav_tipping_guide);
        settings = (TextView) root.findViewById(R.id.nav_settings);
        about = (TextView) root.findViewById(R.id.nav_about);
        purchasePro = (FrameLayout) root.findViewById(R.id.nav_purchase_pro);
        proFeatureText = (TextView) root.findViewById(R.id.nav_purchase_pro_text);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tipNSplit.setOnClickListener(this);
        // The tip-and-split entry starts highlighted.
        tipNSplit.setSelected(true);
        tippingGuide.setOnClickListener(this);
        settings.setOnClickListener(this);
        about.setOnClickListener(this);
        
        if(!StoreManager2.isPro(getContext())) {
            if(purchasePro.getVisibility() == View.GONE) {
                // Non-pro users get the banner, its animations, a click handler and the handler
                // that drives the text rotation.
                purchasePro.setVisibility(View.VISIBLE);
            }
            animOut = AnimationUtils.loadAnimation(getActivity(), R.anim.purchase_pro_out);
            animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.purchase_pro_in);
            purchasePro.setOnClickListener(this);
            // Moves the index from 0 to 1, so the first swap shows remove_ads.
            proFeatureTextIndex++;
            // Created on the main thread, so posted runs execute on the UI thread where the views
            // can be touched.
            upgradeToProHandler = new Handler();
        } else {
            purchasePro.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each navigation case clears all highlights, highlights the tapped view, asks the host to
        // show that fragment's instance, then closes the drawer.
        switch (view.getId()) {
            case R.id.nav_tip_n_split:
                resetSelectedNav();
                view.setSelected(true);
                mCallBack.ChangeView(TipSplitFragment.getInstance());
                closeDrawer();
                break;
            case R.id.nav_tipping_guide:
                resetSelectedNav();
                view.setSelected(true);
                mCallBack.ChangeView(TippingGuideFragment.getInstance());
                closeDrawer();
                break;
            case R.id.nav_settings:
                resetSelectedNav();
                view.setSelected(true);
                mCallBack.ChangeView(SettingFragment.getInstance());
                closeDrawer();
                break;
            case R.id.nav_about:
                resetSelectedNav();
                view.setSelected(true);
                mCallBack.ChangeView(AboutFragment.getInstance());
                closeDrawer();
                break;
            case R.id.nav_purchase_pro:
                // Only TipAndSplitActivity can show the upgrade dialog; under any other host the
                // tap does nothing.
                if (getActivity() instanceof TipAndSplitActivity) {
                    ((TipAndSplitActivity) getActivity()).showUpgradeDialog();
                }
                break;
            default:
                break;
        }
    }

    public void resetSelectedNav() {
        tipNSplit.setSelected(false);
        tippingGuide.setSelected(false);
        settings.setSelected(false);
        about.setSelected(false);
    }

    /**
     * Matches a class name against the classes of the four instances. For example,
     * SettingFragment's class name highlights settings. A name that matches none leaves every
     * entry unhighlighted.
     */
    public void highlightSelectedNav(String className) {
        resetSelectedNav();

        if (className.equals(TipSplitFragment.getInstance().getClass()
                .getName())) {
            tipNSplit.setSelected(true);
        } else if (className.equals(TippingGuideFragment.getInstance()
                .getClass().getName())) {
            tippingGuide.setSelected(true);
        } else if (className.equals(SettingFragment.getInstance().getClass()
                .getName())) {
            settings.setSelected(true);
        } else if (className.equals(AboutFragment.getInstance().getClass()
                .getName())) {
            about.setSelected(true);
        }
    }

    /**
     * Closes the drawer after a 100 ms delay. It does nothing before setup has supplied the drawer
     * layout.
     */
    private void closeDrawer() {
        if (mDrawerLayout != null) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                }
            }, 100);
        }
    }

    public void setup(int fragmentId, DrawerLayout drawerLayout,
                      final Toolbar toolbar) {
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        // The drawer view that openDrawer and closeDrawer act on is looked up in the activity by
        // the given ID.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        if (mDrawerLayout != null) {
            mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(
                    getActivity(), R.color.myPrimaryDarkColor));

            mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(),
                    mDrawerLayout, toolbar, R.string.drawer_open,
                    R.string.drawer_close) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    // Drawer events can arrive after the fragment is detached, when getActivity
                    // would return null.
                    if (!isAdded()) {
                        return;
                    }
                    getActivity().supportInvalidateOptionsMenu();
                }

                @Override
                public boolean onOptionsItemSelected(MenuItem item) {
                    return false;
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    if (!isAdded()) {
                        return;
                    }
                    getActivity().supportInvalidateOptionsMenu();
                }
            };

            // Opens the drawer automatically only on the first run that is not a restore. The flag
            // is saved at once so later launches skip this.
            if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
                mDrawerLayout.openDrawer(mFragmentContainerView);
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPreferences sharedPreference = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sharedPreference.edit()
                            .putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

            }
            // syncState is posted so it runs after the drawer layout has applied its state,
            // keeping the toolbar icon consistent.
            mDrawerLayout.post(new Runnable() {
                @Override
                public void run()

                {
                    mActionBarDrawerToggle.syncState();
                }
            });
            mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the activity as the callback target and throws with a message if it does not
        // implement MainActivityCallbacks.
        try {
            mCallBack = (MainActivityCallbacks) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must call MainActivityCallbacks.");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer holds the activity.
        mCallBack = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle exists only after setup with a non-null drawer layout.
        if (mActionBarDrawerToggle != null)
            mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Returns true only when this fragment's view is a visible drawer and it closed the drawers,
     * false otherwise.
     */
    public boolean closeOpenedDrawer() {
        if (getView() != null && mDrawerLayout != null
                && mDrawerLayout.isDrawerVisible(getView())) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the banner rotation while the fragment is visible, only for non-pro users with a
        // handler.
        if (!StoreManager2.isPro(getContext()) && upgradeToProHandler != null) {
            upgradeToProHandler.postDelayed(changeToProRunnable, Constants.CHANGE_PRO_TEXT_TIME);
        }
    }

    @Override
    public void onPause() {
        if (!StoreManager2.isPro(getContext()) && upgradeToProHandler != null) {
            // Removes pending runs so the rotation stops while paused and resumes in onResume.
            upgradeToProHandler.removeCallbacks(changeToProRunnable);
        }
        super.onPause();
    }
}
