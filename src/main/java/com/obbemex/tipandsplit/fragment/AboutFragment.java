/*
 * Builds the About screen: it inflates the layout, writes the formatted version name into the
 * version text, and fills the ads container only when StoreManager2 reports that the user is not
 * pro. onCreate keeps the host activity as MainActivityCallbacks, and onResume later uses it to
 * set the toolbar title. This means the fragment can only be hosted by an activity that implements
 * that interface.
 */
package com.obbemex.tipandsplit.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbemex.R;
import com.obbemex.promo.utils.PackageInfoUtils;
import com.obbemex.tipandsplit.AdsFragment;
import com.obbemex.tipandsplit.callback.MainActivityCallbacks;
import com.obbemex.tipandsplit.utils.StoreManager2;

/**
 * The app's name and version, with a native ad below for users who are not pro.
 */
public class AboutFragment extends AdsFragment {
    /**
     * Host activity, set in onCreate and used in onResume, which always runs after it.
     */
    private MainActivityCallbacks mCallBack;

    /**
     * Each screen gets a new instance, so none keeps a destroyed activity.
     */
    public static AboutFragment getInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException when the host does not implement MainActivityCallbacks.
        this.mCallBack = (MainActivityCallbacks) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        try {
            // If the package lookup fails, the exception is only printed and the version view
            // keeps whatever text the layout gives it.
            String versionName = new PackageInfoUtils(getActivity()).versionName();
            ((TextView) rootView.findViewById(R.id.version)).setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Pro status is checked each time the view is created, so a user who became pro gets no
        // ads the next time the screen is built.
        if (!StoreManager2.isPro(getContext())) {
            initializeAds((ViewGroup) rootView.findViewById(R.id.ads_container));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done in onResume rather than onCreateView so the title is set again whenever this screen
        // returns to the front.
        mCallBack.ChangeToolbarTitle(R.string.about);
    }
}
