package e5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import billing.BillingListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static final String COINS = "com.pelvolio.guesstheimage.1000coins";
    private static final String NO_ADS = "com.pelvolio.guesstheimage.removeads";

    private final List<String> events = new ArrayList<>();
    private List<Purchase> updated;

    @Test
    public void listsProductsLeavesPurchasesUnpaidUntilATestPaysOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager billingManager = new BillingManager(activity);
        billingManager.connect(Arrays.asList(COINS, NO_ADS), new ArrayList<>(), new Listener());
        idle();
        assertEquals(Arrays.asList("connected 0", "details 2", "owned 0", "owned subs 0"), events);
        assertEquals(COINS, billingManager.getSkuDetails().get(0).getSku());

        events.clear();
        billingManager.purchase(activity, COINS, "CONSUMABLE");
        idle();
        assertEquals(Arrays.asList("flow 0", "failed " + BillingClient.BillingResponseCode.USER_CANCELED), events);
        assertNull(updated);

        events.clear();
        BillingClient.completePurchaseForTest(COINS);
        idle();
        assertEquals(Purchase.PurchaseState.PURCHASED, updated.get(0).getPurchaseState());
        billingManager.consumePurchase(updated.get(0));
        idle();
        assertEquals(Arrays.asList("updated " + COINS, "consumed 0"), events);
        billingManager.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private class Listener implements BillingListener {
        @Override public void onBillingConnectionResult(BillingResult r) { events.add("connected " + r.getResponseCode()); }
        @Override public void onPurchasedProductsResponse(BillingResult r, List<Purchase> p) { events.add("owned " + p.size()); }
        @Override public void onPurchasedSubscriptionsResponse(BillingResult r, List<Purchase> p) { events.add("owned subs " + p.size()); }
        @Override public void onInAppSkuDetailsResponse(BillingResult r, List<SkuDetails> d) { events.add("details " + d.size()); }
        @Override public void onSubscriptionSkuDetailsResponse(BillingResult r, List<SkuDetails> d) { events.add("subs details"); }
        @Override public void onPurchaseProductResult(int state) { events.add("flow " + state); }
        @Override public void onPurchaseSubscriptionResult(int state) { events.add("subs flow " + state); }
        @Override public void onPurchasesUpdated(BillingResult r, List<Purchase> p) { updated = p; events.add("updated " + p.get(0).getSkus().get(0)); }
        @Override public void onPurchaseFailed(BillingResult r, List<Purchase> p) { events.add("failed " + r.getResponseCode()); }
        @Override public void onAcknowledgePurchaseResponse(BillingResult r) { events.add("acknowledged " + r.getResponseCode()); }
        @Override public void onConsumeResponse(BillingResult r, String token) { events.add("consumed " + r.getResponseCode()); }
    }
}
