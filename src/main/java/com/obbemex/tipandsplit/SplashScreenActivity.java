/*
 * Applies the saved dark theme, shows the splash layout, then after Constants.SPLASH_TIME ms
 * starts TipAndSplitActivity and finishes itself.
 */
package com.obbemex.tipandsplit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.obbemex.R;

/**
 * The launcher: shows the app's name for SPLASH_TIME ms, then hands over to TipAndSplitActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView for the inflated views to
        // use it.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.SHARED_PREF_DARK_THEME, false))
            setTheme(R.style.AppTheme_Dark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, TipAndSplitActivity.class));
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return to it.
                finish();
            }
        }, Constants.SPLASH_TIME);
    }
}
