/*
 * Shows one row per SkuDetails in a RecyclerView, with its price and a localized label for its
 * subscription period, and reports buy clicks upward. The adapter inflates row_sku_detail for each
 * holder. Every bound holder gets both the item at its position and the one shared listener, and
 * keeps both so its button click can pass that item's SKU string to the listener. The list is
 * stored as given, so its current size decides the row count.
 */
package de.galtarel.saniq.ui.premium.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.premium.contract.SkuDetailAdapterContract;

import java.util.List;

public class SkuDetailAdapter extends RecyclerView.Adapter<SkuDetailAdapter.SkuDetailHolder> {
	private List<SkuDetails> skuDetailsList;
	private SkuDetailAdapterContract.OnBuyItemClickedListener onBuyItemClickedListener;

	public SkuDetailAdapter(List<SkuDetails> skuDetailsList, SkuDetailAdapterContract.OnBuyItemClickedListener onBuyItemClickedListener) {
		this.skuDetailsList = skuDetailsList;
		this.onBuyItemClickedListener = onBuyItemClickedListener;
	}

	@Override
	public int getItemCount() {
		return skuDetailsList.size();
	}

	@Override
	public void onBindViewHolder(@NonNull SkuDetailHolder holder, int position) {
		holder.bindSkuDetails(skuDetailsList.get(position), onBuyItemClickedListener);
	}

	@Override
	@NonNull
	public SkuDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.row_sku_detail, parent, false);
		return new SkuDetailHolder(itemView);
	}

	static class SkuDetailHolder extends RecyclerView.ViewHolder {
		private SkuDetails skuDetails;
		private SkuDetailAdapterContract.OnBuyItemClickedListener onBuyItemClickedListener;
		@BindView(R.id.sku_price) TextView skuPrice;
		@BindView(R.id.sku_period) TextView skuPeriod;

		SkuDetailHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@NonNull
		private String getSubscriptionPeriodText(String subscriptionPeriod) {
			switch (subscriptionPeriod) {
				case "P1M":
					return itemView.getResources().getString(R.string.subscription_period_monthly);
				case "P1Y":
					return itemView.getResources().getString(R.string.subscription_period_yearly);
				default:
					return "";
			}
		}

		/**
		 * Called on every rebind, so a recycled holder replaces the previous item and listener
		 * before its button can act on them again.
		 */
		void bindSkuDetails(SkuDetails skuDetails, SkuDetailAdapterContract.OnBuyItemClickedListener onBuyItemClickedListener) {
			this.skuDetails = skuDetails;
			this.onBuyItemClickedListener = onBuyItemClickedListener;
			skuPrice.setText(skuDetails.getPrice());
			skuPeriod.setText(getSubscriptionPeriodText(skuDetails.getSubscriptionPeriod()));
		}

		@SuppressWarnings("unused")
		@OnClick(R.id.buy_sku_button)
		public void onBuySkuButtonClicked() {
			onBuyItemClickedListener.onBuySkuDetailsClicked(skuDetails.getSku());
		}
	}
}
