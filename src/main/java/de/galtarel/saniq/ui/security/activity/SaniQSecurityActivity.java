/*
 * Runs the PIN setup screen: the user enters a PIN on page 0 of a pager and confirms it on page 1,
 * and the presenter stores it once both match. setPIN is called with each completed PIN and
 * branches on the pager's current page. Presenter callbacks then drive the page changes, hint text
 * and colour. The MODE extra chooses between the create and modify title and toast. A mismatch
 * vibrates, returns to page 0 and shows the error hint in the error colour.
 */
package de.galtarel.saniq.ui.security.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.app.components.NonSwipeableViewPager;
import de.galtarel.saniq.ui.security.adapter.PinLockViewPagerAdapter;
import de.galtarel.saniq.ui.security.contract.SaniQSecurityActivityContract;
import de.galtarel.saniq.ui.security.presenter.SaniQSecurityActivityPresenter;

public class SaniQSecurityActivity extends AppCompatActivity implements SaniQSecurityActivityContract.View {
	/**
	 * Intent extra key. Only the value MODE_MODIFY changes behaviour; any other value, or no
	 * value, counts as creation.
	 */
	public static final String MODE = "MODE";
	public static final String MODE_MODIFY = "MODE_MODIFY";
	@BindColor(android.R.color.tab_indicator_text)
	protected int defaultColor;
	@BindView(R.id.toolbar)
	protected Toolbar toolbar;
	@BindView(R.id.ns_view_pager)
	protected NonSwipeableViewPager mPager;
	@BindColor(R.color.security_indicator_dot_red)
	protected int errorColor;
	@BindString(R.string.saniq_security_hint_pin1)
	protected String pinHint1;
	@BindString(R.string.saniq_security_hint_pin2)
	protected String pinHint2;
	@BindString(R.string.saniq_security_hint_pin_error)
	protected String pinHintError;
	@BindView(R.id.security_pin_hint)
	protected TextView securityHintView;
	private SaniQSecurityActivityContract.Presenter presenter;
	private SharedPreferences sharedPreferences;
	private String pinMode;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saniq_security);
		// Binding must follow setContentView, because the bound views are looked up in that
		// layout.
		ButterKnife.bind(this);

		presenter = new SaniQSecurityActivityPresenter();
		presenter.start();

		PinLockViewPagerAdapter pinLockViewPagerAdapter = new PinLockViewPagerAdapter(getSupportFragmentManager());
		// Page 0 takes the first PIN and page 1 the confirmation. setPIN reads the current page to
		// tell which of the two has arrived.
		mPager.setAdapter(pinLockViewPagerAdapter);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);


		pinMode = getIntent().getStringExtra(MODE);
		if(pinMode != null && pinMode.equals(MODE_MODIFY))
			getSupportActionBar().setTitle(getString(R.string.saniq_security_modify_title));
		else
			getSupportActionBar().setTitle(getString(R.string.saniq_security_create_title));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setPIN(final String pin) {
		// On page 0 the PIN is stored as the first entry. The callback then switches the hint to
		// the confirmation text, resets its colour (which may still be red after an earlier
		// mismatch) and moves to page 1.
		if(mPager.getCurrentItem() == 0) {
			presenter.setFirstPIN(pin, () -> {
				securityHintView.setTextColor(defaultColor);
				securityHintView.setText(pinHint2);
				mPager.setCurrentItem(1);
			});
			return;
		}

		// On page 1 the second PIN is stored and then matched against the first. Only a match
		// reaches setSystemPIN, which receives the default preferences to persist into.
		presenter.setSecondPIN(pin, () -> presenter.matchPIN(matches -> {
			if (matches) {
				presenter.setSystemPIN(pin, sharedPreferences, () -> {

					Toast.makeText(getApplicationContext(), getPinMode().equals(MODE_MODIFY) ? R.string.saniq_security_toast_modify : R.string.saniq_security_toast_activate, Toast.LENGTH_LONG).show();

					finish();
				});

			} else {
				((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(409);
				// After a mismatch the flow restarts from the first PIN, so both entries must be
				// made again.
				mPager.setCurrentItem(0);
				securityHintView.setText(pinHintError);
				securityHintView.setTextColor(errorColor);
			}
		}));
	}

	/**
	 * Normalises pinMode so the toast comparison never runs on null: it returns MODE_MODIFY when
	 * that was requested and an empty string otherwise.
	 */
	private String getPinMode() {
		if(pinMode != null && pinMode.equals(MODE_MODIFY))
			return MODE_MODIFY;
		else
		    return "";
	}

	@Override
	public void setPresenter(SaniQSecurityActivityContract.Presenter presenter) {
		// Replaces the presenter that onCreate created.
		this.presenter = presenter;
	}

}
