/*
 * Loads and shows an AdMob interstitial for an activity. load goes straight to loadAdmob, which
 * builds a fresh ad, registers test devices from a comma-separated string, and records load
 * failure in mLoadError. The caller's callback only hears when the ad closes. isReady reports
 * whether an ad has loaded and switches the mode to AdMob when it has. destroy releases the
 * Facebook interstitial if one exists.
 */
package com.obbemex.tipandsplit.ads.multi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MultiAdsInterstitial {

    public static final int MODE_FB = 1;
    public static final int MODE_ADMOB = 2;

    private String mFacebookId;
    private String mFacebookTestDevices;
    private String mAdmobId;
    private String mTestDevices;

    private Activity activity;
    private InterstitialAd mAdmobInterstitial;
    private com.facebook.ads.InterstitialAd mFbInterstitial;
    private boolean mLoadError = false;

    /**
     * Starts as MODE_FB and is changed only by isReady, to MODE_ADMOB; nothing here sets it back.
     */
    private int mMode = MODE_FB;

    public MultiAdsInterstitial(Activity activity, String fbId, String fbTestDevices,
                                String admobId, String testDevices) {
        this.activity = activity;
        this.mAdmobId = admobId;
        this.mFacebookId = fbId;
        this.mFacebookTestDevices = fbTestDevices;
        this.mTestDevices = testDevices;
    }

    public void showAdmobInterstitial() {
        if(mAdmobInterstitial != null && mAdmobInterstitial.isLoaded()) {
            mAdmobInterstitial.show();
        }
    }

    public boolean isLoadAdsError() {
        return mLoadError;
    }

    public boolean isFacebook() {
        return mMode == MODE_FB;
    }

    /**
     * Not a pure query: a true result also sets mMode, so isFacebook returns false afterwards.
     */
    public boolean isReady() {
        if(mAdmobInterstitial != null && mAdmobInterstitial.isLoaded()) {
            mMode = MODE_ADMOB;
            return true;
        }
        return false;
    }

    public void destroy() {
        if(mFbInterstitial != null) {
            mFbInterstitial.destroy();
        }
    }

    public void load(final Callback callback) {
        loadAdmob(callback);
    }

    /**
     * Each call replaces any previous interstitial object with a new one and starts a new load.
     */
    public void loadAdmob(final Callback callback) {
        //admob
        mAdmobInterstitial = new InterstitialAd(activity);
        mAdmobInterstitial.setAdUnitId(mAdmobId);

        AdRequest.Builder builder = new AdRequest.Builder();

        // For example, "abc, def" splits into "abc" and " def", and trim turns the second into
        // "def".
        if (!TextUtils.isEmpty(mTestDevices)) {
            String[] testDevice = mTestDevices.split(",");
            for (int i = 0; i < testDevice.length; i++)
                builder.addTestDevice(testDevice[i].trim());
        }

        mAdmobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null)
                    callback.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                Log.d("errors","error: "+error);
                // Stays true once set, because a later loadAdmob call does not clear it.
                mLoadError = true;
            }

        });
        mAdmobInterstitial.loadAd(builder.build());
    }

    public interface Callback {
        void onAdClosed();
    }
}
