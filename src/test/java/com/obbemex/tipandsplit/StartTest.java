/*
 * Checks that the splash screen starts TipAndSplitActivity and finishes itself exactly when
 * Constants.SPLASH_TIME milliseconds have passed on the main looper, and not before.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashHandsOverToTheCalculatorAfterItsTime() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        // Runs the main looper to 100 ms short of the delay; nothing may start yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_TIME - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // These last 100 ms reach the full delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TipAndSplitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
