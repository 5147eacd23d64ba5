/*
 * Tests for the shape picker, reached from home by recursively finding the view whose text matches
 * the Shapes title. Rows are read through RecyclerView view holders by adapter position, and
 * ShapeRepository supplies the shape list and each shape's unlock state. Unlocks are stored as
 * booleans in PreferenceStore under shape ids. Row 0 starts selected, rows 1 and 2 unlock through
 * a rewarded ad, and rows 3 and 4 through a purchase. Purchases and the database are cleared after
 * each test.
 */
package com.pelvolio.guesstheimage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import util.PreferenceStore;
import util.ShapeRepository;

@RunWith(RobolectricTestRunner.class)
public class ShapeFragmentTest {

    private MainActivity activity;
    private PreferenceStore preferences;

    @Before
    public void allowTaps() throws Exception {
        AppTestState.forgetLastTap();
        // The store is shared app-wide, so flags written before startThenShapes are already seen
        // when the screen opens.
        preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
    }

    private void startThenShapes() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // find() returns null when no view has the title text, and tap() then throws.
        tap(find(activity.findViewById(R.id.fl_main_container), activity.getString(R.string.title_shapes)));
    }

    @After
    public void forgetPurchasesAndDatabase() throws Exception {
        AppTestState.consumePaidPurchases();
        AppTestState.forgetDatabase();
    }

    @Test
    public void listsEveryShapeWithBackgroundNameAndBadge() {
        startThenShapes();
        RecyclerView list = activity.findViewById(R.id.rv_shape);
        // The adapter must show every shape held by the repository.
        assertEquals(ShapeRepository.getShapes().size(), list.getAdapter().getItemCount());
        assertEquals(ContextCompat.getColor(activity, R.color.green), name(0).getCurrentTextColor());
        assertEquals("Square", name(0).getText().toString());
        assertNotNull(row(0).findViewById(R.id.iv_shape_icon).getBackground());
        // Row 0 is selected by default: green name and no badge.
        assertEquals(View.GONE, badge(0).getVisibility());
        assertEquals("Watch Ad", badge(1).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.white), name(1).getCurrentTextColor());
        assertEquals("Purchase", badge(3).getText().toString());
        assertNotNull(row(3).findViewById(R.id.iv_shape_status).getBackground());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void rowsReusedAfterAnUnlockShowTheirBadge() {
        startThenShapes();
        scroll(500);
        tap(row(2));
        scroll(-500);
        assertEquals(View.VISIBLE, badge(1).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_shape_status).getVisibility());
    }

    @Test
    public void tappingAnUnlockedShapeSelectsIt() {
        // Row 1 is unlocked beforehand, so tapping it selects the shape instead of offering an ad.
        preferences.putBoolean(ShapeRepository.ID_ROUNDED_SHAPE, true);
        startThenShapes();
        tap(row(1));
        assertEquals(ShapeRepository.ID_ROUNDED_SHAPE, preferences.getString("SELECTED_SHAPE"));
        assertEquals(ContextCompat.getColor(activity, R.color.green), name(1).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.white), name(0).getCurrentTextColor());
    }

    @Test
    public void rewardedAdUnlocksAnAdvertiseShape() {
        startThenShapes();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click is made without idling. runOneTask then runs only the first queued task, and
        // the unlock flag must already be set after that single task.
        row(2).performClick();
        // Only the ad runs: it rewards and closes, and no later ad load is needed for the unlock.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(preferences.getBoolean(ShapeRepository.ID_OCTAGON_SHAPE));
        idle();
        // Only row 2 is unlocked; row 1, which is also ad-locked, stays locked.
        assertTrue(ShapeRepository.getShapes().get(2).isShapeUnlocked());
        assertFalse(ShapeRepository.getShapes().get(1).isShapeUnlocked());
        // Row 2 is now selectable and turns green. Row 1 is still locked, so tapping it must not
        // move the selection.
        tap(row(2));
        tap(row(1));
        assertEquals(ContextCompat.getColor(activity, R.color.white), name(0).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.green), name(2).getCurrentTextColor());
    }

    @Test
    public void noAdOrOfflineShowsTheErrorToast() {
        startThenShapes();
        // The rewarded ad is cleared on the component's shared AdManager, so the next tap while
        // online gives the loading-error toast.
        GuessTheImage.getInstance().getComponent().getAdManager().setRewardedAd(null);
        tap(row(1));
        assertEquals(activity.getString(R.string.error_loading_advertise), ShadowToast.getTextOfLatestToast());
        // Offline, the no-internet toast is shown instead, and neither failed tap unlocks the
        // rounded shape.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(row(1));
        assertEquals(activity.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean(ShapeRepository.ID_ROUNDED_SHAPE));
    }

    @Test
    public void paidPurchaseUnlocksCircleHereAndHexagonLater() {
        startThenShapes();
        // The test billing client cancels the flow, so the circle stays locked until its purchase
        // is completed directly.
        tap(row(3));
        assertEquals(activity.getString(R.string.error_in_app_user_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(ShapeRepository.getShapes().get(3).isShapeUnlocked());
        BillingClient.completePurchaseForTest("com.pelvolio.guesstheimage.circleshape");
        idle();
        assertTrue(preferences.getBoolean(ShapeRepository.ID_CIRCLE_SHAPE));
        assertTrue(ShapeRepository.getShapes().get(3).isShapeUnlocked());
        // The screen is left before the hexagon purchase completes, and the unlock must still
        // reach the repository.
        activity.onBackPressed();
        BillingClient.completePurchaseForTest("com.pelvolio.guesstheimage.hexagonshape");
        idle();
        assertTrue(ShapeRepository.getShapes().get(4).isShapeUnlocked());
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws for rows off screen.
        return ((RecyclerView) activity.findViewById(R.id.rv_shape)).findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView name(int position) {
        return row(position).findViewById(R.id.tv_shape_name);
    }

    private TextView badge(int position) {
        return row(position).findViewById(R.id.tv_shape_hint);
    }

    private void scroll(int dy) {
        // Scrolls in ten steps of dy/10, for example 50 px each for 500. It idles between steps so
        // rows are laid out and bound as they come into view.
        for (int i = 0; i < 10; i++) {
            ((RecyclerView) activity.findViewById(R.id.rv_shape)).scrollBy(0, dy / 10);
            idle();
        }
    }

    private void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
