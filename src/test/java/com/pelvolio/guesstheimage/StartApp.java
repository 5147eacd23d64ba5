/*
 * Launches the app the way a device would and reports what appears on screen. It builds the
 * manifest's launcher activity and advances the main looper by its three-second delay. It then
 * takes the intent that activity started, builds that activity by hand, and moves the splash
 * through pause, stop and destroy around it. Last, it prints the text of every visible TextView
 * and draws the window into a PNG.
 */
package com.pelvolio.guesstheimage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric: the manifest's launcher activity (the splash), its three
 * seconds on the main looper, then the activity it started, as the host would. Prints the visible
 * text and writes a screenshot. Not part of the normal test run; run it with
 *   mvn -B test -Dtest=StartApp [-Dapp.qualifiers=w360dp-h640dp] [-Dapp.screenshot=target/app.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty app.qualifiers leaves Robolectric's own default device configuration in place.
        String qualifiers = System.getProperty("app.qualifiers", "w411dp-h891dp-xhdpi");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        Application application = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER filter, so the test follows whatever activity
        // the manifest names.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // posted delay is already queued.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(activityClass(launch), launch).setup();
        System.out.println("Started " + launch.getComponent().getClassName());

        // The splash waits three seconds on the main looper before it starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Pops the last intent the application was asked to start; null means the splash never
        // started anything.
        Intent next = shadowOf(application).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(launch.getComponent().getClassName() + " started no activity");
        }

        // Robolectric starts no activity by itself: do what the host does.
        splash.pause();
        // Built from the recorded intent, so its extras reach the next activity just as they would
        // on a device.
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // The splash is stopped and destroyed only after the new activity is resumed, in the order
        // a device uses when one activity covers another.
        splash.stop().destroy();
        // Runs the work the new activity posted (layout passes, observers) before the window is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The decor view is the whole window, so its size is the size of the screenshot.
        View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
        dump(decor, "  ");

        // createBitmap throws if the window was laid out with a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screenshot", "target/app.png")).getAbsoluteFile();
        // The path is made absolute first, so getParentFile is not null and the missing
        // directories can be created.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out);
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass fails with ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are skipped, and Buttons are printed too because they extend
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so the output is one flat list in layout order.
                dump(group.getChildAt(i), indent);
            }
        }
    }
}
