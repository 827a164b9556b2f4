package com.obbemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the program": not a test of anything. Launches the activity that the manifest marks
 * MAIN/LAUNCHER, lets the main looper run for a while (Handler delays included), prints the
 * activity and the visible view tree of every window, and saves a PNG screenshot.
 *
 * <p>Its name does not end in "Test", so a plain {@code mvn test} never runs it. Run it with
 * {@code mvn -Prun} (or {@code mvn test -Dtest=AppLauncher}); options:
 * {@code -Drun.idle=5s} (how long to let the clock run), {@code -Drun.screenshot=target/app.png}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest of " + app.getPackageName());
        }
        ActivityInfo info = found.get(0).activityInfo;
        Intent intent = new Intent(launcher).setClassName(info.packageName, info.name);
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        Duration idle = Duration.parse("PT" + System.getProperty("run.idle", "5s"));
        shadowOf(Looper.getMainLooper()).idleFor(idle);   // runs Handler.postDelayed work due by then
        // Hands over as the system would: the activity that this one started (the splash's next screen).
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
            if (activity.isFinishing()) {
                controller.destroy();
            }
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup();
            activity = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(idle);
            next = shadowOf(activity).getNextStartedActivity();
        }

        System.out.println();
        System.out.println("Launched " + info.name + " (MAIN/LAUNCHER) after " + idle.toMillis() + " ms: " + activity
                + " title=\"" + activity.getTitle() + "\" resumed=" + !activity.isFinishing());
        // Every window (activity, dialogs, popups ...) in the order they were added; hidden API, fine on android-all.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            CharSequence title = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle() : "?";
            System.out.println("Window " + (i + 1) + "/" + windows.size() + ": " + title);
            print(root, "  ");
        }

        // Each window drawn at its place on screen, onto a bitmap the size of the first one.
        Bitmap screen = Bitmap.createBitmap(windows.get(0).getWidth(), windows.get(0).getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View root : windows) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(System.getProperty("run.screenshot", "target/app-screen.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + screen.getWidth() + "x" + screen.getHeight() + ": " + file);
        System.out.println();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
