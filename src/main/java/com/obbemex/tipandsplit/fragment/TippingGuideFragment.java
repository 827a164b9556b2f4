/*
 * Tipping-guide screen that shows TippingGuideAdapter's rows in a vertical RecyclerView. The host
 * activity must implement MainActivityCallbacks, which sets the toolbar title on each resume. The
 * list is found when the view is created and configured once the activity exists. At that point
 * the intro dialog is shown if its preference flag is still unset.
 */
package com.obbemex.tipandsplit.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbemex.R;
import com.obbemex.tipandsplit.Constants;
import com.obbemex.tipandsplit.TippingGuideAdapter;
import com.obbemex.tipandsplit.callback.MainActivityCallbacks;

public class TippingGuideFragment extends Fragment{
   private RecyclerView tippingGuideList;
    private MainActivityCallbacks mCallBack;

    /**
     * Each screen gets a new instance, so none keeps a destroyed activity.
     */
    public static TippingGuideFragment getInstance() {
        return new TippingGuideFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException when the host does not implement
        // MainActivityCallbacks, so the failure shows at creation.
        this.mCallBack = (MainActivityCallbacks)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tipping_guide, container, false);
        // Only looked up here; it is configured in onActivityCreated, where the activity is
        // available for the adapter.
        tippingGuideList = (RecyclerView)rootView.findViewById(R.id.tipping_guide_list);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // Promises that content changes never resize the RecyclerView itself, so it can skip a
        // full relayout on item updates.
        tippingGuideList.setHasFixedSize(true);
        LinearLayoutManager  layoutManager  = new LinearLayoutManager (getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tippingGuideList.setLayoutManager(layoutManager);


        TippingGuideAdapter adapter = new TippingGuideAdapter(getActivity());
        tippingGuideList.setAdapter(adapter);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The intro dialog appears every time this runs until its OK button sets the flag, unless
        // one is already shown, as after a rotation restores it.
        boolean introducedToTipping = preferences.getBoolean(Constants.SHARED_PREF_INTRODUCED_TIPPING_GUIDE, false);
        // Any fragment tagged "this" in the activity's manager suppresses the intro. That includes
        // the tip dialogs SettingFragment shows with the same tag.
        if(!introducedToTipping && getActivity().getSupportFragmentManager().findFragmentByTag("this") == null) {
            TippingGuideDontShowDialogFragment.getInstance()
                .show(getActivity().getSupportFragmentManager(), "this");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the title is restored when the user returns to this screen.
        mCallBack.ChangeToolbarTitle(R.string.tipping_guide);
    }
}
