/*
 * Tests the navigation drawer of TipAndSplitActivity and provides helpers the other tests share.
 * open clicks a drawer entry and advances the main looper's clock by a second, so delayed drawer
 * and fragment work finishes. find searches the view tree depth-first and returns the first view
 * of a type, which CalculatorDialogTest also uses. The tests check the screen shown, the title,
 * the selected entry, back handling and the first-launch drawer.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.obbemex.R;
import com.obbemex.tipandsplit.fragment.AboutFragment;
import com.obbemex.tipandsplit.fragment.NavigationDrawerFragment;
import com.obbemex.tipandsplit.fragment.SettingFragment;
import com.obbemex.tipandsplit.fragment.TipSplitFragment;
import com.obbemex.tipandsplit.fragment.TippingGuideFragment;

import java.time.Duration;

import org.junit.Test;

public class DrawerTest extends AppTest {

    static void open(FragmentActivity a, int entry) {
        a.findViewById(entry).performClick();
        // A plain idle would skip work posted with a delay; one second covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Fragment frag(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Checks the view itself before its children and returns null when nothing in the tree
        // matches.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean drawerOpen(FragmentActivity a) {
        return ((DrawerLayout) a.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void eachEntryShowsItsScreenAndTitleAndHighlightsItself() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        // The entries, screens and titles arrays are parallel. Tip & Split comes last, so the
        // calculator is first hidden by the other screens and then shown again.
        int[] entries = {R.id.nav_tipping_guide, R.id.nav_settings, R.id.nav_about, R.id.nav_tip_n_split};
        Class<?>[] screens = {TippingGuideFragment.class, SettingFragment.class, AboutFragment.class,
                TipSplitFragment.class};
        int[] titles = {R.string.tipping_guide, R.string.settings, R.string.about, R.string.app_name};
        for (int i = 0; i < entries.length; i++) {
            open(a, entries[i]);
            assertEquals(screens[i], a.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            // Only index 3, the TipSplitFragment entry, leaves the calculator visible.
            assertEquals(i == 3, a.findViewById(R.id.calculator).getVisibility() == View.VISIBLE);
            assertEquals(a.getString(titles[i]), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
            for (int entry : entries) {
                // Exactly one entry, the one just opened, is selected.
                assertEquals(entry == entries[i], a.findViewById(entry).isSelected());
            }
        }
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        TipAndSplitActivity a = start(TipAndSplitActivity.class);
        // Opens on its own, because a fresh test has no PREF_USER_LEARNED_DRAWER stored.
        assertTrue(drawerOpen(a));
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames: one draw lets the drawer's slide finish.
        a.getWindow().getDecorView().draw(new Canvas());
        idle();
        // The first back press only closes the drawer; the activity keeps running.
        assertFalse(drawerOpen(a));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // With the drawer closed, the next back press finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyTheFirstLaunchOpensTheDrawer() {
        TipAndSplitActivity first = start(TipAndSplitActivity.class);
        assertTrue(drawerOpen(first));
        // The first launch stores the learned flag, which the second activity reads and so starts
        // with the drawer closed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first)
                .getBoolean(NavigationDrawerFragment.PREF_USER_LEARNED_DRAWER, false));
        assertFalse(drawerOpen(start(TipAndSplitActivity.class)));
    }
}
