// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): a Play store that answers unpaid.
// It connects, answers product-detail queries with details built for the ids asked for (one list price), ends
// every purchase flow cancelled (USER_CANCELED) and owns nothing. Answers come on the main looper, as Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    /** Only tests set this: the purchase flow then ends paid, with a purchase this stand-in cannot sign. */
    public static boolean paid;
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers OK (0) for every feature name, where Play reports support per feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(0, "");
    }

    /**
     * Makes up details for every id asked, each priced $0.99 USD; Play returns only products it
     * knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skusList) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.type)
                        .put("title", sku).put("description", sku).put("price", "$0.99")
                        .put("price_amount_micros", 990000).put("price_currency_code", "USD").toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(0, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null));
            return new BillingResult(0, "");
        }
        long now = System.currentTimeMillis();
        try {
            Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA.standin-" + now)
                    .put("packageName", context.getPackageName()).put("productId", params.skuDetails.getSku())
                    .put("purchaseTime", now).put("purchaseState", 0).put("purchaseToken", UUID.randomUUID().toString())
                    .put("quantity", 1).put("acknowledged", false).toString(), "");
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new BillingResult(0, "");
    }

    /**
     * Always empty and with no result code, unlike Play's PurchasesResult.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Log.i("BillingClient", "consume " + params.purchaseToken + ": not owned");
        main.post(() -> responseListener.onConsumeResponse(new BillingResult(8, "Item not owned"), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Always ITEM_NOT_OWNED (8), as in consumeAsync; nothing here is ever owned.
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned")));
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing; Play's build throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
