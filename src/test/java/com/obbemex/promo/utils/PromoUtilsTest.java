/*
 * Robolectric tests of the launch counters, change-log check and package checks. They use the
 * application's real SharedPreferences, which Robolectric clears between tests, and a shadowed
 * package manager. Each test drives the public methods and asserts the outcomes, so the expected
 * values document the rules.
 */
package com.obbemex.promo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.obbemex.tipandsplit.utils.GenUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launchCounterKeepsItsStoredMaximumAndResets() {
        // Stores a maximum of 2 under the name "c". The later counter built with 5 keeps that
        // stored value, which is why two launches are enough for shouldLaunch.
        new LaunchCounter(app, "c", 2);
        LaunchCounter c = new LaunchCounter(app, "c", 5);
        c.launch();
        assertFalse(c.shouldLaunch());
        c.launch();
        assertTrue(c.shouldLaunch());
        c.setCompleted();
        c.resetLaunch();
        assertFalse(c.shouldLaunch());
        assertTrue(c.isCompleted());

        // reset clears both completion and the stored maximum, so the counter rebuilt with 3
        // applies: two launches are not enough.
        c.reset();
        assertFalse(c.isCompleted());
        c = new LaunchCounter(app, "c", 3);
        c.launch();
        c.launch();
        assertFalse(c.shouldLaunch());
    }

    @Test
    public void appLaunchCounterWaitsForDaysAndLaunches() {
        AppLaunchCounter c = new AppLaunchCounter(app, "a", 2, 3);
        // An array, because the lambda can only change state held in an effectively final
        // variable.
        int[] calls = {0};
        c.setCallback(() -> calls[0]++);
        launch(c, 3);
        assertEquals(0, calls[0]);
        // With arguments 2 and 3, three launches on the first day do nothing. The callback fires
        // only once the first launch is two days back and a further launch follows.
        firstLaunchDaysAgo(2);
        launch(c, 1);
        assertEquals(1, calls[0]);

        c.reset();
        // After reset, three launches again fire nothing, since the days condition is no longer
        // met.
        launch(c, 3);
        assertEquals(1, calls[0]);
        c.reset();
        firstLaunchDaysAgo(2);
        // Two launches after this reset are not enough even though the first launch is two days
        // back; the third fires the callback.
        launch(c, 2);
        assertEquals(1, calls[0]);
        launch(c, 1);
        assertEquals(2, calls[0]);
    }

    private static void launch(AppLaunchCounter c, int times) {
        for (int i = 0; i < times; i++) {
            c.launch();
        }
    }

    private void firstLaunchDaysAgo(int days) {
        // Back-dates the first-launch time in the preferences file named after the counter ("a"),
        // under the key the class exposes.
        app.getSharedPreferences("a", 0).edit().putLong(AppLaunchCounter.PREFS_DATE_LAUNCHED,
                System.currentTimeMillis() - Duration.ofDays(days).toMillis()).commit();
    }

    @Test
    public void changeLogShowsForANewVersionOnly() throws Exception {
        ChangeLogUtils log = new ChangeLogUtils(app);
        assertTrue(log.shouldShowChangedLog());
        // A stored version of 0 still counts as older than the running one.
        log.setVersion(0);
        assertTrue(log.shouldShowChangedLog());
        log.setToCurrentVersion();
        assertFalse(log.shouldShowChangedLog());
    }

    @Test
    public void packageChecksFollowThePackageManager() {
        CheckPackageUtils promo = new CheckPackageUtils(app);
        com.obbemex.tipandsplit.utils.CheckPackageUtils tns =
                new com.obbemex.tipandsplit.utils.CheckPackageUtils(app);
        // With nothing installed, every check, from both CheckPackageUtils classes and GenUtil,
        // reports false.
        assertFalse(promo.isExpenseIQInstalled() || tns.isExpenseIQInstalled() || GenUtil.installedFindDining(app));
        for (String name : new String[] {"com.obbemex.expenseiq", "com.obbemex.finddining"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            // Registers each name with Robolectric's package manager so the installed checks find
            // it.
            shadowOf(app.getPackageManager()).installPackage(p);
        }
        assertTrue(promo.isExpenseIQInstalled() && tns.isExpenseIQInstalled() && GenUtil.installedFindDining(app));
    }
}
