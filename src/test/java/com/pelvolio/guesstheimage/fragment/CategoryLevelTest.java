/*
 * Drives the category and level screens of MainActivity with real taps on a tall screen, using the
 * bundled asset database with Room's background tasks run on the calling thread. Every test
 * reaches the category grid through openCategories and reads cells by adapter position. Unlocks
 * come from the purchase manager, the ad manager and a test billing hook. Teardown stops the
 * activity, consumes paid purchases and forgets the database, so each test starts again from the
 * asset.
 */
package com.pelvolio.guesstheimage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.pelvolio.guesstheimage.AppTestState;
import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.db.GuessTheImageDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Categories and levels, from the home screen's Play button on the asset database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CategoryLevelTest {

    /**
     * Product id of the in-app category at grid position 5, which shows as Ptaki when the language
     * is Polish.
     */
    private static final String BIRDS = "com.pelvolio.guesstheimage.birdspack";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The AppTestState resets act on state that outlives a single test, so they run before every
     * test rather than once.
     */
    @Before
    public void runRoomTasksInPlace() throws Exception {
        AppTestState.forgetLastTap();
        AppTestState.runRoomTasksInPlace();
    }

    /**
     * controller is set only in openCategories, which every test calls, so it is never null here.
     * Consuming purchases and forgetting the database undo any unlock a test made.
     */
    @After
    public void forgetDatabaseAndPurchase() throws Exception {
        controller.pause().stop().destroy();
        AppTestState.consumePaidPurchases();
        AppTestState.forgetDatabase();
    }

    /**
     * Moving the clock a second before each click keeps consecutive taps at least a second apart.
     * The idle afterwards lets the resulting navigation and data load finish.
     */
    private void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in the main container, which changes with every navigation.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    private RecyclerView openCategories() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the home fragment's root view is taken as the Play button, so reordering that
        // layout breaks every test here.
        tap(((ViewGroup) current().getView()).getChildAt(1));
        return activity.findViewById(R.id.rv_category);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so only
     * cells on screen can be read this way.
     */
    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Checks one level cell. Its label is the position plus one, so position 2 shows "3", and its
     * background matches the colour resource. An icon of 0 means the status image must be hidden;
     * any other icon must be the exact drawable shown.
     */
    private void assertLevel(RecyclerView grid, int position, int colour, int icon) {
        View level = cell(grid, position);
        assertEquals(String.valueOf(position + 1), text(level, R.id.tv_level_name));
        assertEquals(ContextCompat.getColor(activity, colour), ((ColorDrawable) level.getBackground()).getColor());
        ImageView status = level.findViewById(R.id.iv_status);
        assertEquals(icon == 0 ? View.GONE : View.VISIBLE, status.getVisibility());
        if (icon != 0) {
            assertEquals(icon, shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void gridListsCategoriesAndRefreshes() {
        RecyclerView grid = openCategories();
        assertTrue(current() instanceof CategoryFragment);
        // The asset holds ten categories, and the span count must come from the common
        // configuration rather than a fixed number.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(activity.getCommonConfiguration().getImageListGridSize(), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View flags = cell(grid, 0);
        assertEquals("Flags", text(flags, R.id.tv_category_name));
        assertNotNull(((ImageView) flags.findViewById(R.id.iv_category_image)).getDrawable());
        assertEquals(View.GONE, flags.findViewById(R.id.tv_category_type).getVisibility());
        // Cells 3 and 4 carry the advertise and purchase labels, while the free Flags cell hides
        // its label.
        assertEquals(activity.getString(R.string.title_advertise), text(cell(grid, 3), R.id.tv_category_type));
        assertEquals(activity.getString(R.string.title_purchase), text(cell(grid, 4), R.id.tv_category_type));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_category);
        // Refreshing is switched on by hand so the test can see onRefresh turn it off once the
        // reload has run on the looper.
        refresh.setRefreshing(true);
        ((CategoryFragment) current()).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, refresh.isRefreshing());
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyDatabaseShowsTheEmptyView() {
        // Deleting every category before the activity starts leaves the grid with no rows, so the
        // empty view and its category-loading error must show instead.
        GuessTheImageDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Category");
        RecyclerView grid = openCategories();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_view).getVisibility());
        View screen = activity.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.title_no_data_found), text(screen, R.id.tv_empty_view_title));
        assertEquals(activity.getString(R.string.error_category_loading), text(screen, R.id.tv_empty_view_message));
    }

    @Test
    public void levelsOpenByStatus() {
        // Flags is opened and refreshed once before going back, and the later tap opens the level
        // list again after the status writes.
        tap(cell(openCategories(), 0));
        ((LevelFragment) current()).onRefresh();
        activity.onBackPressed();
        // Arguments are status, then image id: image 1 becomes 2 and image 2 becomes 1, while
        // image 3 stays 0. The three levels therefore show as starred, open and locked.
        activity.getPurchaseManager().updateStatus(2, 1);
        activity.getPurchaseManager().updateStatus(1, 2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(cell(activity.findViewById(R.id.rv_category), 0));
        assertTrue(current() instanceof LevelFragment);
        assertEquals("Flags", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView levels = activity.findViewById(R.id.rv_level);
        assertEquals(3, levels.getAdapter().getItemCount());
        assertLevel(levels, 0, R.color.dark_gray, R.drawable.ic_star);
        assertLevel(levels, 1, R.color.green, 0);
        assertLevel(levels, 2, R.color.light_gray, R.drawable.ic_lock);

        // The locked third level only shows a toast and stays on the list. The open second level
        // starts the game with CURRENT_LEVEL 2, its position plus one.
        tap(cell(levels, 2));
        assertEquals(activity.getString(R.string.error_unlock_previous_level), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof LevelFragment);
        tap(cell(levels, 1));
        assertTrue(current() instanceof GameFragment);
        assertEquals(2, current().requireArguments().getInt("CURRENT_LEVEL"));
    }

    @Test
    public void advertiseCategoryUnlocksAfterTheRewardedAd() {
        RecyclerView grid = openCategories();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the advertise cell is refused with the no-connection toast. With
        // the network back but no rewarded ad set, it fails with the ad-loading error instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(cell(grid, 3));
        assertEquals(activity.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        GuessTheImage.getInstance().getComponent().getAdManager().setRewardedAd(null);
        tap(cell(grid, 3));
        assertEquals(activity.getString(R.string.error_loading_advertise), ShadowToast.getTextOfLatestToast());

        ((CategoryFragment) current()).onRefresh();
        // After the refresh, going back and reopening the grid from home, the third tap unlocks
        // the category. countByType(0, "ADVERTISE") falls to 0 and the cell's label is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        tap(((ViewGroup) current().getView()).getChildAt(1));
        grid = activity.findViewById(R.id.rv_category);
        tap(cell(grid, 3));
        assertEquals(0, activity.getPurchaseManager().countByType(0, "ADVERTISE"));
        assertEquals(View.GONE, cell(grid, 3).findViewById(R.id.tv_category_type).getVisibility());
    }

    @Test
    public void inAppCategoryUnlocksOnceBought() {
        RecyclerView grid = openCategories();
        // The test billing flow reports a user cancel for cell 5 and six IN_APP categories still
        // count under 0. Completing the BIRDS purchase lowers that count to 5 and hides the cell's
        // label without reopening the grid.
        tap(cell(grid, 5));
        assertEquals(activity.getString(R.string.error_in_app_user_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(6, activity.getPurchaseManager().countByType(0, "IN_APP"));

        BillingClient.completePurchaseForTest(BIRDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, activity.getPurchaseManager().countByType(0, "IN_APP"));
        assertEquals(View.GONE, cell(grid, 5).findViewById(R.id.tv_category_type).getVisibility());
    }

    @Test
    public void restoredPurchaseReachesTheGridAfterABackgroundStop() {
        RecyclerView grid = openCategories();
        // A stop and restart come before the status write, so the grid must still follow database
        // changes after returning from the background.
        controller.pause().stop().restart().resume();
        activity.getPurchaseManager().updatePurchaseStatus(1, BIRDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cell(grid, 5).findViewById(R.id.tv_category_type).getVisibility());
    }

    @Test
    public void boughtCategoryIsRestoredAtStart() {
        // The purchase and the Polish language are both set before the activity exists, so the
        // restore at start must unlock Birds and the grid must show its Polish name.
        BillingClient.completePurchaseForTest(BIRDS);
        GuessTheImage.getInstance().getComponent().getPreferenceStore().putString("CURRENT_LANGUAGE", "pl");
        RecyclerView grid = openCategories();
        assertEquals("Ptaki", text(cell(grid, 5), R.id.tv_category_name));
        assertEquals(5, activity.getPurchaseManager().countByType(0, "IN_APP"));
        assertEquals(View.GONE, cell(grid, 5).findViewById(R.id.tv_category_type).getVisibility());
    }
}
