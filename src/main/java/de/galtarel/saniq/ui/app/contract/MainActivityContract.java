/*
 * Declares the main screen's presenter and view roles; the presenter reports premium-purchase
 * validity through a one-method callback instead of a return value.
 */
package de.galtarel.saniq.ui.app.contract;

import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;

public interface MainActivityContract {
    interface Presenter extends BasePresenter {
        void sendPushToken(int saniqId, String pushToken);

        void validatePremiumPurchase(OnValidatePremiumPurchaseCallback callback);
    }

    interface View extends BaseView<Presenter> {

    }

    interface OnValidatePremiumPurchaseCallback {
        void onValidatePremiumPurchase(boolean isPremiumValid);
    }
}
