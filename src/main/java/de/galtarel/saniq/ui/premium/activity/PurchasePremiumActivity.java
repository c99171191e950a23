/*
 * Lists premium subscription products from the billing service and starts a purchase when one is
 * tapped. onCreate binds the views and prepares the list. onResume creates a BillingManager with
 * two callbacks: the setup callback queries details for SKU_TYPES and fills the list, and the
 * purchase callback marks premium as valid and restarts the main screen when a purchase matches
 * one of those ids.
 */
package de.galtarel.saniq.ui.premium.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.ContextHelper;
import de.galtarel.saniq.model.billing.BillingManager;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.premium.adapter.SkuDetailAdapter;

import java.util.Arrays;
import java.util.List;

public class PurchasePremiumActivity extends AppCompatActivity {
	@SuppressWarnings("WeakerAccess")
	public static final String[] SKU_TYPES = new String[]{"saniq.export.monthly", "saniq.subscription.yearly"};

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;
	@BindView(R.id.sku_detail_recyclerview)
	protected RecyclerView skuDetailRecyclerview;

	BillingManager billingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_premium);
		// Must follow setContentView so the views exist, because the toolbar is used on the next
		// line.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);

		// getSupportActionBar returns the toolbar only because setSupportActionBar ran just
		// before.
		getSupportActionBar().setTitle(getString(R.string.purchase_premium_toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		skuDetailRecyclerview.setHasFixedSize(true);
		skuDetailRecyclerview.setEnabled(true);
		skuDetailRecyclerview.setClickable(true);
		skuDetailRecyclerview.setLayoutManager(layoutManager);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(skuDetailRecyclerview.getContext(), layoutManager.getOrientation());
		skuDetailRecyclerview.addItemDecoration(dividerItemDecoration);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up arrow, leads back.
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.contact_saniq_button)
	public void onContactSaniQButtonClicked() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
		intent.putExtra(Intent.EXTRA_TEXT, "");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_buy_support_subject));

		// The chooser offers each app that handles the send intent, with the subject filled in and
		// an empty body.
		startActivity(Intent.createChooser(intent, getString(R.string.contact_insurance_button)));
	}

	@Override
	protected void onResume() {
		// A new BillingManager is made on every resume and replaces the earlier reference; its
		// callbacks drive the rest of the screen.
		billingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {

			@Override
			public void onBillingClientSetupFinished() {
				List<String> skuList = Arrays.asList(SKU_TYPES);
				billingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList, (responseCode, skuDetailsList) -> {
					// Only an OK response fills the list, and any other code leaves it empty.
					// Tapping an item starts the subscription purchase flow for that product.
					if(responseCode == BillingClient.BillingResponse.OK) {

						skuDetailRecyclerview.setAdapter(new SkuDetailAdapter(skuDetailsList, skuDetail -> {
							billingManager.initiatePurchaseFlow(skuDetail, BillingClient.SkuType.SUBS);
						}));
					}
				});
			}

			@Override
			public void onPurchasesUpdated(List<Purchase> purchases) {
				// Each purchase is checked against every product id. Each match stores
				// PREMIUM_PURCHASE_VALID=true in the "saniq" preferences (apply writes
				// asynchronously) and starts MainActivity in a cleared new task, leaving this
				// screen behind.
				for(String skuType : SKU_TYPES) {
					for(Purchase purchase : purchases) {
						if(purchase.getSku().equalsIgnoreCase(skuType)) {
							SharedPreferences.Editor editor = ContextHelper.getInstance().getContext().getSharedPreferences("saniq", Context.MODE_PRIVATE).edit();
							editor.putBoolean("PREMIUM_PURCHASE_VALID", true);
							editor.apply();
							Intent mainIntent = new Intent(PurchasePremiumActivity.this, MainActivity.class);
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(mainIntent);
							Toast.makeText(PurchasePremiumActivity.this, getString(R.string.premium_purchase_success), Toast.LENGTH_LONG).show();
						}
					}
				}
			}

			@Override
			public void onConsumeFinished(String token, int result) {

			}
		});
		super.onResume();
	}
}
