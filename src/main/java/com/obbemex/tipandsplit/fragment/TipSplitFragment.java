package com.obbemex.tipandsplit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obbemex.R;
import com.obbemex.tipandsplit.callback.MainActivityCallbacks;

/**
 * The drawer's calculator entry. The calculator itself is part of the host's layout: it is shown
 * while this fragment is started and hidden while another screen takes its place.
 */
public class TipSplitFragment extends Fragment {
    private MainActivityCallbacks mCallBack;

    /**
     * The entry keeps no state of its own, so each screen gets a new instance.
     */
    public static TipSplitFragment getInstance() {
        return new TipSplitFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCallBack = (MainActivityCallbacks) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().findViewById(R.id.calculator).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        mCallBack.ChangeToolbarTitle(R.string.app_name);
    }

    @Override
    public void onStop() {
        getActivity().findViewById(R.id.calculator).setVisibility(View.GONE);
        super.onStop();
    }
}
