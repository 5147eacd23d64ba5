/*
 * Callbacks that BillingManager makes as Play Billing answers. Most arrive asynchronously from the
 * billing client. The purchase-flow codes are the exception: they arrive right after
 * launchBillingFlow returns.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Results of BillingManager's connection, queries, purchases, acknowledgements and consumptions.
 */
public interface BillingListener {

    /**
     * Called with every setup result, OK or not; the detail queries and the restore follow only
     * after OK.
     */
    void onBillingConnectionResult(BillingResult billingResult);

    /** Owned in-app products, queried after connecting (restore). */
    void onPurchasedProductsResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);

    /** Owned subscriptions, queried after connecting (restore). */
    void onPurchasedSubscriptionsResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);

    /**
     * The list is passed on as received and may be null, while BillingManager stores an empty list
     * in its place.
     */
    void onInAppSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);

    void onSubscriptionSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);

    /** Response code of opening the purchase flow of an in-app product; 0 when it opened. */
    void onPurchaseProductResult(int purchaseState);

    /** Response code of opening the purchase flow of a subscription; 0 when it opened. */
    void onPurchaseSubscriptionResult(int purchaseState);

    /** A purchase flow ended with purchases. */
    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);

    /** A purchase flow ended without a purchase: cancelled or failed. */
    void onPurchaseFailed(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);

    /**
     * Sent only for purchases not yet acknowledged; an already acknowledged purchase is skipped
     * without a call.
     */
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);

    /**
     * The token is the one that was consumed, so the receiver can tell which purchase this
     * answers.
     */
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
