/*
 * Base activity that can load a Facebook interstitial and show it as soon as it loads. Subclasses
 * call InitInterstitialAds only after onCreate, since it needs the default SharedPreferences
 * obtained there. That method records a flag, then builds and loads a new interstitial. The
 * interstitial is released in onDestroy.
 */
package com.obbemex.tipandsplit;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.obbemex.R;
import com.obbemex.tipandsplit.utils.FacebookInterstialAd;

public class MyTrackerActivity extends AppCompatActivity {
    private FacebookInterstialAd fbInterstitialAd;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Writes the flag with apply, so it is stored asynchronously. It is set on every call, whether
     * or not an ad is later shown.
     */
    protected void InitInterstitialAds() {
        sharedPreferences.edit()
                .putBoolean(Constants.SHARED_PREF_FIND_DINING_INTERSTITIAL_AD, true)
                .apply();
        initializeFacebookInterstitial();

    }

    protected FacebookInterstialAd getFbInterstitialAd() {
        return fbInterstitialAd;
    }

    private void initializeFacebookInterstitial() {
        // Each call destroys and replaces the previous interstitial instance.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new FacebookInterstialAd(MyTrackerActivity.this,
                getString(R.string.fb_interstitial_id));
        fbInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            // Shows the ad as soon as it loads, so this path needs no separate call to
            // showFacebookInterstitial.
            @Override
            public void onAdLoaded(Ad ad) {
                if (fbInterstitialAd != null) {
                    fbInterstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbInterstitialAd.load();
    }

    protected void showFacebookInterstitial() {
        // Shows the ad only when an interstitial exists and reports that it is ready; otherwise
        // nothing happens.
        if (getFbInterstitialAd() != null && getFbInterstitialAd().isReady()) {
            getFbInterstitialAd().show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the current interstitial before the superclass completes destruction.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
