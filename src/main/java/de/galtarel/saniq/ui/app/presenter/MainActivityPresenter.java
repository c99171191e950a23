/*
 * Presenter of the main screen, with two asynchronous tasks toward the outside. It posts the
 * phone's push token to the SaniQ server through a Retrofit endpoint, and it asks the store
 * through BillingManager whether a premium subscription is owned. start() must run before
 * sendPushToken, because start() has Dagger fill retrofit, which stays null until then. The push
 * result is only logged, while the premium answer reaches the caller through its callback.
 */
package de.galtarel.saniq.ui.app.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import de.galtarel.saniq.model.billing.BillingManager;
import de.galtarel.saniq.model.patient.device.PhoneDevice;
import de.galtarel.saniq.ui.app.contract.MainActivityContract;
import de.galtarel.saniq.ui.app.di.component.DaggerMainActivityPresenterComponent;
import de.galtarel.saniq.ui.premium.activity.PurchasePremiumActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Work of the main screen that talks to the outside: registers the phone's push token with the
 * SaniQ server and asks the store whether a premium subscription is owned.
 */
public class MainActivityPresenter implements MainActivityContract.Presenter {
    /**
     * Log tag for the push registration outcome.
     */
    private static final String TAG = "MainActivityPresenter";

    /**
     * The SaniQ server's device registration for push messages.
     */
    interface IPushTokenEndpoint {
        /**
         * The SaniQ id fills the path segment and the PhoneDevice holding the token is sent as the
         * request body.
         */
        @POST("srm/api/v1/patients/{saniq_id}/devices")
        Call<Void> sendPushToken(@Path("saniq_id") int saniqId, @Body PhoneDevice phoneDevice);
    }

    private final Activity activity;

    @Inject
    @Named("saniq_api_connector")
    Retrofit retrofit;

    public MainActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        // Each call builds a new component and injects again.
        DaggerMainActivityPresenterComponent.create().inject(this);
    }

    @Override
    public void sendPushToken(int saniqId, String pushToken) {
        // A new endpoint proxy is made per call, and enqueue returns at once, leaving the
        // callbacks to report the outcome later.
        retrofit.create(IPushTokenEndpoint.class).sendPushToken(saniqId, new PhoneDevice(pushToken))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // A non-2xx reply is only logged with its status code, and nothing is
                        // retried.
                        if (!response.isSuccessful()) {
                            Log.w(TAG, "Push token not registered: " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        // String.valueOf turns a null message into the text "null".
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * The store reports the owned subscriptions once it is connected; the purchase is valid when
     * one of them is a premium subscription.
     */
    @Override
    public void validatePremiumPurchase(MainActivityContract.OnValidatePremiumPurchaseCallback callback) {
        // Nothing here keeps the BillingManager, so its outcome is seen only through this
        // listener.
        new BillingManager(activity, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // valid turns true if any purchase's SKU equals any premium SKU, ignoring case,
                // and |= keeps it true. An empty purchase list gives false, and a null purchase
                // SKU never matches because equalsIgnoreCase(null) is false.
                boolean valid = false;
                for (Purchase purchase : purchases) {
                    for (String sku : PurchasePremiumActivity.SKU_TYPES) {
                        valid |= sku.equalsIgnoreCase(purchase.getSku());
                    }
                }
                // The callback fires each time the store reports purchases, not only the first
                // time.
                callback.onValidatePremiumPurchase(valid);
            }

            @Override
            public void onConsumeFinished(String token, int result) {
            }
        });
    }
}
