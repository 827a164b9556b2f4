/*
 * Builds a small in-house banner from a layout and connects its call-to-action button to open
 * another app's store listing.
 */
package com.obbemex.tipandsplit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obbemex.R;

public class FindDiningHouseAd {
    private Context mContext;

    /**
     * Uses the context saved by inflateAd, so a click only works after inflateAd has run. The
     * intent is started only if some activity can handle the market URI; otherwise the click does
     * nothing.
     */
    View.OnClickListener showFindDiningAppListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.obbemex.finddining" + "&referrer=" +
                    "utm_source%3DHABanner%26utm_medium%3DInHouseBanner%26utm_campaign%3Dtipnsplit"));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    };

    public ViewGroup inflateAd(Context context, ViewGroup rootView) {
        mContext = context;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.ad_unit_small_find_dining, rootView, false);

        Button button = (Button) viewGroup.findViewById(R.id.nativeAdCallToAction);
        button.setOnClickListener(showFindDiningAppListener);

        return viewGroup;
    }
}
