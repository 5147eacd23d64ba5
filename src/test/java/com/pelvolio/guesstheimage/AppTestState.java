/*
 * Resets static state that lives in the test JVM across tests. It covers the tap debounce, Room's
 * executor and database singleton, billing purchases and the signed-in account. set writes static
 * fields by reflection. forgetLastTap stores -1000 so that any clock reading of 0 or more is at
 * least 500 past it. ClickSounds is a SoundPool shadow that counts plays.
 */
package com.pelvolio.guesstheimage;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.pelvolio.guesstheimage.db.GuessTheImageDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import util.ClickGuard;

/** The app's static state that outlives a test, set up and cleared by the tests. */
public final class AppTestState {

    private AppTestState() {
    }

    /** ClickGuard keeps the last tap of an earlier test, whose clock ran further: forget it. */
    public static void forgetLastTap() throws Exception {
        set(ClickGuard.class, "lastClickTime", -1000L);
    }

    /** Room's background and main-thread tasks run at once, in place. */
    public static void runRoomTasksInPlace() {
        // With this delegate, Room queries and LiveData deliveries run on the calling thread
        // before the call returns, so assertions see results without idling a looper.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
    }

    /** Gives Room back its own executor, closes the database and forgets its singleton. */
    public static void forgetDatabase() throws Exception {
        // Passing null restores the default executor, so tests that did not change it are not
        // affected.
        ArchTaskExecutor.getInstance().setDelegate(null);
        Field instance = GuessTheImageDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Only a test that opened the database leaves an instance; clearing the field makes the
        // next getInstance build a fresh one.
        if (instance.get(null) != null) {
            ((GuessTheImageDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    /** Consumes every purchase a test paid for in the billing stand-in. */
    public static void consumePaidPurchases() {
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build();
        // The query answers through a callback, and every purchase it returns is consumed so that
        // the next test can buy the same item again.
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> purchases.forEach(purchase -> client.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, token) -> { })));
        // Idling the main looper runs those queued callbacks before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs out the account a test signed in to the sign-in stand-in. */
    public static void signOut() throws Exception {
        set(GoogleSignIn.class, "signedInAccount", null);
    }

    /**
     * Static fields only: the null target passed to set means no instance is involved.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Counts the click sounds the app plays. */
    @Implements(SoundPool.class)
    public static class ClickSounds extends ShadowSoundPool {
        /**
         * Static and never reset here, so a test that counts clicks has to zero this first.
         */
        public static int clicks;

        /**
         * The shadow applies only from SDK 34; on lower SDKs plays are not counted.
         */
        @Implementation(minSdk = 34)
        @Override
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
            clicks++;
            return super._play(soundId, left, right, priority, loop, rate, player);
        }
    }
}
