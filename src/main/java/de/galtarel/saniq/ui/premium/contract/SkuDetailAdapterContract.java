package de.galtarel.saniq.ui.premium.contract;

/**
 * This specifies what the subscription list tells its host.
 */
public interface SkuDetailAdapterContract {

    interface OnBuyItemClickedListener {
        void onBuySkuDetailsClicked(String sku);
    }
}
