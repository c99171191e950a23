/*
 * Wraps a Play billing client for one activity. The constructor starts a connection; once it is
 * up, it tells the listener that setup is done and loads the owned subscriptions. Each later
 * request runs at once if serviceConnected is true; otherwise it opens a new connection and runs
 * only when that setup succeeds. Owned subscriptions and results of purchase flows are gathered in
 * one list, and the listener is always handed that whole list.
 */
package de.galtarel.saniq.model.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play billing: connects on creation, then reports the purchases the user owns
 * and every purchase made through {@link #initiatePurchaseFlow(String, String)}.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    private final Activity activity;
    private final BillingUpdatesListener billingUpdatesListener;
    private final BillingClient billingClient;
    /**
     * Only queryPurchases clears this list, just before it adds the owned subscriptions. Results
     * of purchase flows are appended to it.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * Set true by a successful setup and false on disconnect. executeServiceRequest reads it to
     * decide whether to reconnect first.
     */
    private boolean serviceConnected;

    public BillingManager(Activity activity, BillingUpdatesListener billingUpdatesListener) {
        this.activity = activity;
        this.billingUpdatesListener = billingUpdatesListener;
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).build();

        // Once connected, the host may query products, and the owned purchases are reported.
        startServiceConnection(() -> {
            billingUpdatesListener.onBillingClientSetupFinished();
            queryPurchases();
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchaseList) {
        // Any other response code, or a null list, leaves the stored purchases unchanged and only
        // logs the code, e.g. USER_CANCELED after the user cancels a flow.
        if (responseCode == BillingClient.BillingResponse.OK && purchaseList != null) {
            purchases.addAll(purchaseList);
            billingUpdatesListener.onPurchasesUpdated(purchases);
        } else {
            Log.w(TAG, "onPurchasesUpdated() got response code " + responseCode);
        }
    }

    public void querySkuDetailsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener listener) {
        executeServiceRequest(() -> billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build(), listener));
    }

    public void initiatePurchaseFlow(String skuId, String billingType) {
        executeServiceRequest(() -> billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build()));
    }

    /**
     * Replaces the known purchases with the subscriptions the store reports as owned.
     */
    private void queryPurchases() {
        executeServiceRequest(() -> {
            // Only subscriptions are queried, so owned in-app products do not show up in this
            // list.
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            if (result.getResponseCode() != BillingClient.BillingResponse.OK) {
                Log.w(TAG, "queryPurchases() got response code " + result.getResponseCode());
                return;
            }
            // Clearing before re-adding through onPurchasesUpdated replaces the list instead of
            // growing it. After a failed query, the old list is kept.
            purchases.clear();
            onPurchasesUpdated(BillingClient.BillingResponse.OK, result.getPurchasesList());
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        // When the connection has dropped, the request waits for a new connection attempt. If that
        // setup fails, the request is dropped and only the code is logged.
        if (serviceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    private void startServiceConnection(Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // The flag is set before the callback runs, so requests made inside it, such
                    // as queryPurchases from the constructor, run directly instead of
                    // reconnecting.
                    serviceConnected = true;
                    onConnected.run();
                } else {
                    Log.w(TAG, "Billing setup finished with response code " + responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                serviceConnected = false;
            }
        });
    }

    /**
     * What the billing host tells the screen that uses this manager.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onConsumeFinished(String token, int result);
    }
}
