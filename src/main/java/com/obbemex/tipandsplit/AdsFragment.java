/*
 * Base fragment that fills a container supplied by the subclass with an ad. It tries a Facebook
 * native ad first and falls back to an AdMob medium rectangle when that fails. The listeners swap
 * the container's children, height and visibility as results arrive. The AdMob view is created
 * only on the fallback path, so the lifecycle methods check for null before forwarding to it and
 * to the native ad wrapper.
 */
package com.obbemex.tipandsplit;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obbemex.R;
import com.obbemex.tipandsplit.utils.AdsHelper;
import com.obbemex.tipandsplit.utils.FBNativeAds;

public class AdsFragment extends Fragment {
    private ViewGroup adsRootView;
    private AdView mAdView;
    private FBNativeAds fbNativeAds;

    /**
     * Must run while the fragment is attached, because it uses getActivity and getString. The
     * listener is registered before load is called.
     */
    protected void initializeAds(final ViewGroup rootView) {
        adsRootView = rootView;
        fbNativeAds = new FBNativeAds(getActivity(), getString(R.string.fb_banner_placement_id));
        fbNativeAds.setViewType(NativeAdView.Type.HEIGHT_300);
        fbNativeAds.setStyle(FBNativeAds.Style.BLUE);
        fbNativeAds.setListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                Log.d("AdsFragment", errorMessage);
                if (adsRootView != null) {
                    adsRootView.removeAllViews();
                    // The usable height is the measured height minus vertical padding, in pixels.
                    // If the container has not been measured yet, this is zero or negative, so
                    // convertPixelsToDp returns 0 and the fallback is skipped.
                    int adSize = adsRootView.getMeasuredHeight() - adsRootView.getPaddingTop() - adsRootView.getPaddingBottom();
                    float heightInDp = convertPixelsToDp(adSize, getActivity());
                    // Fall back to an AdMob medium rectangle only when there is room for it
                    if (heightInDp >= 250) {
                        mAdView = new AdView(getActivity());
                        mAdView.setAdUnitId(getString(R.string.admob_add_unit_id));
                        // MEDIUM_RECTANGLE is 300x250 dp, which matches the 250 dp threshold
                        // above.
                        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Clears any leftover child so the container holds only this ad,
                                // then stretches it to MATCH_PARENT before showing it.
                                if (adsRootView.getChildCount() > 0) {
                                    adsRootView.removeAllViews();
                                }

                                adsRootView.addView(mAdView);
                                ViewGroup.LayoutParams layoutParams= adsRootView.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                adsRootView.setLayoutParams(layoutParams);
                                adsRootView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // Hidden with INVISIBLE rather than GONE, so the container keeps
                                // its layout space.
                                if (adsRootView.getVisibility() == View.VISIBLE) {
                                    adsRootView.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                        AdsHelper.initialiseAds(getActivity(), mAdView);
                    } else {
                        // Too little room for the fallback, so the container is hidden while still
                        // reserving its space.
                        if (adsRootView.getVisibility() == View.VISIBLE) {
                            adsRootView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("AdsFragment", "Ads Loaded");
                if (adsRootView != null) {
                    // The container stays hidden while its children are replaced and its height is
                    // switched to WRAP_CONTENT, so the native view's own height sets the
                    // container's size once it is shown.
                    if (adsRootView.getVisibility() == View.VISIBLE) {
                        adsRootView.setVisibility(View.INVISIBLE);
                    }
                    adsRootView.removeAllViews();
                    View view = fbNativeAds.render();
                    adsRootView.addView(view);
                    ViewGroup.LayoutParams layoutParams= adsRootView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    adsRootView.setLayoutParams(layoutParams);
                    adsRootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbNativeAds.load();
    }

    /**
     * Divides by densityDpi/160. For example, 750 px at 480 dpi gives 750 / 3 = 250 dp, just
     * enough for the fallback. Returns 0 for a null context or a size that is not positive.
     */
    private static float convertPixelsToDp(float px, Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            if (px <= 0) {
                return 0;
            }

            return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        }

        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Either ad object may be null if initializeAds never ran or the fallback was never taken.
        if (mAdView != null) {
            mAdView.destroy();
        }

        if (fbNativeAds != null) {
            fbNativeAds.destroy();
        }

        super.onDestroy();
    }
}
