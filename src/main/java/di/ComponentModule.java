/*
 * Hands out per-screen objects and caches nothing, so each screen keeps whatever it received at
 * injection.
 */
package di;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import purchase.PurchaseManager;

/**
 * Provides the per-screen values; each call gives a new instance.
 */
public final class ComponentModule {

    /**
     * A handler of its own per screen, so one screen clearing its callbacks leaves the others'.
     */
    public Handler provideHandler() {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread asks.
        return new Handler(Looper.getMainLooper());
    }

    public InputMethodManager provideInputMethodManager(Activity activity) {
        // The cast is needed because getSystemService returns Object.
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public PurchaseManager providePurchaseManager(Activity activity) {
        return new PurchaseManager(activity);
    }
}
