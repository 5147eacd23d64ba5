/*
 * Debounces taps with one static timestamp shared by every screen, and collects the app and device
 * details sent with feedback. isBlocked is both the check and the update: it records the time only
 * when it lets a tap through. The version helpers read the package info of the app's own package
 * through the application instance.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.pm.PackageInfoCompat;

import com.pelvolio.guesstheimage.GuessTheImage;

/**
 * Drops a tap that comes less than MIN_INTERVAL_MS after the last accepted one, and gives the app
 * and device details the feedback mail carries.
 */
public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500L;
    /**
     * Starting one interval back lets the first tap through even at time 0: 0 - (-500) = 500,
     * which is not under 500.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickGuard() {
    }

    public static boolean isBlocked() {
        // elapsedRealtime counts up from boot and ignores changes to the wall clock, so setting
        // the clock back cannot block taps.
        long now = SystemClock.elapsedRealtime();
        // Example with taps at 0, 300 and 600 ms: 0 passes, 300 is blocked (300 < 500), and 600
        // passes because the blocked tap left the stored time at 0.
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        // Only an accepted tap moves the window forward; blocked taps do not extend it.
        lastClickTime = now;
        return false;
    }

    public static void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getAppVersion() {
        return packageInfo().versionName;
    }

    public static long getBuildNumber() {
        // The long version code also holds the major part on platforms that have one, unlike the
        // older int versionCode.
        return PackageInfoCompat.getLongVersionCode(packageInfo());
    }

    public static String getDeviceModel() {
        // Manufacturer then model, separated by a space, for the feedback text.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo packageInfo() {
        // Relies on the application instance having been created, which happens before any
        // activity runs.
        Context context = GuessTheImage.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
