/*
 * Base class for the activity tests. start builds each activity through the full lifecycle and
 * records its controller, and destroy or the @After hook tears them down. Every step ends by
 * running pending main-looper work, so posted tasks have happened before a test asserts. The pro
 * flag is cleared afterwards so it does not carry into the next test.
 */
package com.obbemex.tipandsplit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.obbemex.houseads2.library.store.StoreManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app's activities as the system would and destroys them after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and makes the activity visible, as a real
        // launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Destroys a started activity, as the system does once the next screen shows. */
    protected void destroy(Activity activity) {
        for (int i = 0; i < controllers.size(); i++) {
            if (controllers.get(i).get() == activity) {
                // Removing from the list keeps the @After hook from tearing this activity down a
                // second time.
                controllers.remove(i).pause().stop().destroy();
            }
        }
        idle();
    }

    protected static void idle() {
        // Runs only the tasks already due; delayed work needs the clock advanced, as DrawerTest
        // does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestAlert() {
        // The latest dialog must be the support AlertDialog, or the cast fails.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    @After
    public void destroyActivities() {
        // Newest first, so an activity started on top is destroyed before the one below it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        idle();
        // Clears the pro flag, which LaunchPromptTest sets for its tests.
        StoreManager.setPro(false);
    }
}
