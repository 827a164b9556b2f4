/*
 * Wraps one native ad, created from a placement ID, and turns it into a ready-made View with a
 * chosen size and colours. Callers set a listener and call load, then call render once isReady
 * reports the ad as loaded. render reads the current viewType and the attributes last written by
 * setStyle, so both must be set before it to take effect. destroy releases the wrapped ad.
 */
package com.obbemex.tipandsplit.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

public class FBNativeAds {

    private NativeAd mNativeAd;
    /**
     * Stays at the 300-high template unless setViewType changes it.
     */
    private NativeAdView.Type viewType = NativeAdView.Type.HEIGHT_300;

    private AdChoicesView adChoicesView;

    private int backgroundColor;
    private int rowBackgroundColor;
    private int titleColor;
    private int contentColor;
    private int linkColor;
    private int borderColor;
    /**
     * One attributes object that setStyle writes into and every render call reuses, so a style
     * change applies to later renders only.
     */
    private NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes();
    private Context mContext;

    public enum Style {
        BLACK,
        BLUE,
        WHITE,
    }


    public FBNativeAds(Context context, String fbADPlacementId){
        mNativeAd = new NativeAd(context, fbADPlacementId);
        mContext = context;
    }

    public boolean isReady(){
        return mNativeAd.isAdLoaded();
    }

    public void load(){
        mNativeAd.loadAd();
    }

    public void setViewType(NativeAdView.Type viewType) {
        this.viewType = viewType;
    }

    public View render() {
        return NativeAdView.render(mContext, mNativeAd, viewType, adViewAttributes);
    }

    public void destroy(){
        mNativeAd.destroy();
    }

    public void setListener(NativeAdListener listener){
        mNativeAd.setAdListener(listener);
    }

    /**
     * Fills the colour fields for the chosen preset and then copies part of them into
     * adViewAttributes; passing a null style makes the switch throw a NullPointerException.
     */
    public void setStyle(Style style){
        switch (style){

            case BLACK:
                backgroundColor = Color.BLACK;
                rowBackgroundColor = Color.DKGRAY;
                titleColor = Color.WHITE;
                linkColor = Color.GREEN;
                contentColor = Color.WHITE;
                borderColor = Color.GRAY;
                break;

            case BLUE:
                backgroundColor = Color.BLUE;
                // BLUE rows get no fill colour.
                rowBackgroundColor = Color.TRANSPARENT;
                titleColor = Color.WHITE;
                linkColor = Color.CYAN;
                contentColor = Color.WHITE;
                borderColor = Color.GRAY;
                break;

            case WHITE:
                backgroundColor = Color.LTGRAY;
                rowBackgroundColor = Color.WHITE;
                // Alpha 255 keeps the WHITE preset's text colours fully opaque.
                titleColor = Color.argb(255, 78, 86, 101);
                linkColor = Color.argb(255, 59, 89, 152);
                contentColor = Color.argb(255, 78, 86, 101);
                borderColor = Color.GRAY;
                break;

        }
        // The attributes' background comes from the row colour, and linkColor colours both the
        // button border and the button text.
        adViewAttributes.setBackgroundColor(rowBackgroundColor);
        adViewAttributes.setTitleTextColor(titleColor);
        adViewAttributes.setDescriptionTextColor(contentColor);
        adViewAttributes.setButtonBorderColor(linkColor);
        adViewAttributes.setButtonTextColor(linkColor);
    }

}
