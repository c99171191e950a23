// Stand-in for com.android.billingclient (Google Play Billing Library 1.x, not served). This host has no Play
// Store: the client connects, owns no purchases, lists the products asked for from the small catalogue
// below, and a purchase flow cannot start (BILLING_UNAVAILABLE), so every answer is "unpaid".
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ERROR = 6;
    }

    // The store's catalogue on this host: each product as the store describes it.
    private static final String[] CATALOGUE = {
            "{\"productId\":\"saniq.export.monthly\",\"type\":\"subs\",\"title\":\"SaniQ Premium (monthly)\",\"price\":\"€2.99\",\"subscriptionPeriod\":\"P1M\"}",
            "{\"productId\":\"saniq.subscription.yearly\",\"type\":\"subs\",\"title\":\"SaniQ Premium (yearly)\",\"price\":\"€24.99\",\"subscriptionPeriod\":\"P1Y\"}"
    };

    private final PurchasesUpdatedListener listener;
    // As the library does, the connection and the asynchronous queries answer on the main thread
    // after the call has returned.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        int response = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        List<SkuDetails> details = response == BillingResponse.OK ? new ArrayList<>() : null;
        if (details != null) {
            // the products asked for, in the order asked, that the catalogue holds as that type
            for (String sku : params.skus) {
                for (String product : CATALOGUE) {
                    try {
                        SkuDetails skuDetails = new SkuDetails(product);
                        if (skuDetails.getSku().equals(sku) && skuDetails.getType().equals(params.skuType)) {
                            details.add(skuDetails);
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(response, details));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int response = ready ? BillingResponse.BILLING_UNAVAILABLE : BillingResponse.SERVICE_DISCONNECTED;
        if (listener != null) {
            listener.onPurchasesUpdated(response, null);
        }
        return response;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
