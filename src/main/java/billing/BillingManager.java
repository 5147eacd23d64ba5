/*
 * Wraps one BillingClient and serves as that client's purchases listener. connect replaces any
 * earlier client and stores the listener. On a successful setup it queries product and
 * subscription details and the purchases already owned. The stored details let purchase find a
 * product by id, first among in-app products and then among subscriptions. Purchase results arrive
 * in onPurchasesUpdated and are split into success or failure, and the caller then settles each
 * one through acknowledgePurchase or consumePurchase.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app purchases over Play Billing. connect() opens the connection, then queries the product
 * and subscription details and the purchases already owned; every result goes to the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final Context context;
    private BillingClient billingClient;
    private BillingListener listener;
    /**
     * Replaced by each details response; a null response list is stored as empty, so purchase can
     * search these lists without a null check.
     */
    private List<SkuDetails> skuDetails = new ArrayList<>();
    private List<SkuDetails> subscriptionSkuDetails = new ArrayList<>();

    public BillingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void connect(List<String> productIds, List<String> subscriptionIds, BillingListener billingListener) {
        // Ending the old connection first keeps a single live client. The stored details lists are
        // not cleared, so a later connect keeps them until new responses arrive.
        destroy();
        listener = billingListener;
        // Pending purchases are enabled while building, and setListener routes purchase updates to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                listener.onBillingConnectionResult(billingResult);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails(BillingClient.SkuType.INAPP, productIds);
                    querySkuDetails(BillingClient.SkuType.SUBS, subscriptionIds);
                    restorePurchases();
                }
            }

            // Nothing is done on disconnect; a new connect call builds a fresh client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void querySkuDetails(String skuType, List<String> skuIds) {
        // An empty id list sends no query and makes no listener call, and the stored list keeps
        // its earlier contents.
        if (skuIds.isEmpty()) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuIds).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            List<SkuDetails> details = skuDetailsList != null ? skuDetailsList : new ArrayList<>();
            // The type passed in, not anything in the response, decides which list and which
            // callback receive the result.
            if (BillingClient.SkuType.INAPP.equals(skuType)) {
                skuDetails = details;
                listener.onInAppSkuDetailsResponse(billingResult, skuDetailsList);
            } else {
                subscriptionSkuDetails = details;
                listener.onSubscriptionSkuDetailsResponse(billingResult, skuDetailsList);
            }
        });
    }

    private void restorePurchases() {
        // Both queries run at once, and each answers through its own listener method in any order.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, listener::onPurchasedProductsResponse);
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener::onPurchasedSubscriptionsResponse);
    }

    @Nullable
    private SkuDetails findSkuDetails(List<SkuDetails> detailsList, String skuId) {
        for (SkuDetails details : detailsList) {
            // Returns the first entry whose id equals skuId; a null skuId matches nothing.
            if (details.getSku().equals(skuId)) {
                return details;
            }
        }
        return null;
    }

    /**
     * Opens the purchase flow of a queried product. The type ("ONE_TIME", "CONSUMABLE") tells how
     * the caller settles the purchase afterwards: acknowledgePurchase or consumePurchase.
     */
    public void purchase(Activity activity, String skuId, String type) {
        // Example: an id found only among subscriptions skips this branch and reports through
        // onPurchaseSubscriptionResult. An id in neither list, including any id asked for before
        // details arrived, gets ITEM_UNAVAILABLE through the product callback.
        SkuDetails details = findSkuDetails(skuDetails, skuId);
        if (details != null) {
            BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            listener.onPurchaseProductResult(result.getResponseCode());
            return;
        }
        details = findSkuDetails(subscriptionSkuDetails, skuId);
        if (details != null) {
            BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            listener.onPurchaseSubscriptionResult(result.getResponseCode());
            return;
        }
        listener.onPurchaseProductResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // An OK code with a null list counts as failure, and cancelled and error codes go there
        // too.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onPurchasesUpdated(billingResult, purchases);
        } else {
            listener.onPurchaseFailed(billingResult, purchases);
        }
    }

    public void acknowledgePurchase(Purchase purchase) {
        // An already acknowledged purchase makes no second acknowledge call, and no listener call
        // follows.
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, listener::onAcknowledgePurchaseResponse);
    }

    public void consumePurchase(Purchase purchase) {
        // No state check is made here; whether consuming is allowed is left to the billing
        // response.
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, listener::onConsumeResponse);
    }

    /** Details of the in-app products, empty until queried. */
    public List<SkuDetails> getSkuDetails() {
        // Returns the stored list itself, not a copy.
        return skuDetails;
    }

    public void destroy() {
        // Calling this again does nothing, since the client is null after the first call.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
