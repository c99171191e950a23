/*
 * Authenticates the user in a bottom sheet. It uses fingerprint when the hardware exists, a
 * fingerprint is enrolled and the layout has the swirl animation; otherwise it compares an entered
 * PIN with the stored one. onCreate sets up the sheet and picks the mode, and a fatal fingerprint
 * failure or the switch button falls back to PIN input through showPinInput. Success in either
 * mode, or cancelling when allowed, is reported through the optional callback, while wrong PINs
 * and failed fingerprints vibrate and show an error text. resetState reruns onCreate to return to
 * the starting mode.
 */
package de.galtarel.saniq.ui.security.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.github.ajalt.reprint.core.Reprint;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.AccessSecurityHelper;
import de.galtarel.saniq.ui.security.contract.SecurityBottomSheetContract;
import de.galtarel.saniq.ui.security.presenter.SecurityBottomSheetPresenter;

import java.lang.reflect.Field;

public class SecurityBottomSheet extends BottomSheetDialog implements SecurityBottomSheetContract.View {
	private static final  String TAG = "SecurityBottomSheet";

	@BindView(R.id.pin_lock_view)
	PinLockView pinLockView;

	@BindView(R.id.indicator_dots)
	IndicatorDots indicatorDots;

	/**
	 * Nullable because the layout used below Lollipop has no swirl. Every use either checks for
	 * null or is reached only after such a check.
	 */
	@Nullable
	@BindView(R.id.swirl)
	LottieAnimationView swirlView;

	@BindView(R.id.cancel_button)
	Button cancelButton;

	@BindView(R.id.switch_to_pin_button)
	Button switchToPinButton;

	@BindView(R.id.security_tv)
	TextView securityTextView;

	/**
	 * Set in onCreate. The PIN listener reads it, and that listener is attached only after this
	 * field is set.
	 */
	SharedPreferences sharedPreferences;

	/**
	 * May be null, so each call site checks it before invoking it.
	 */
	SecurityBottomSheetContract.OnAuthenticationCallback authenticationCallback;
	private SecurityBottomSheetContract.Presenter presenter;
	/**
	 * Controls only whether a cancel button is shown. The constructor always calls
	 * setCancelable(false), so back presses and outside taps do not close the sheet.
	 */
	private final boolean isCancelable;

	private final PinLockListener mPinLockListener = new PinLockListener() {
		@Override
		public void onComplete(String pin) {
			// The entered PIN is compared with the one AccessSecurityHelper reads from the shared
			// preferences. On a match the callback fires at once, while the dismissal and reset
			// wait 300 ms.
			if (pin.equals(AccessSecurityHelper.getInstance().getPin(sharedPreferences))) {
				if(authenticationCallback != null)
					authenticationCallback.onAuthentication(true);

				new Handler(Looper.getMainLooper()).postDelayed(() -> {
					dismiss();
					pinLockView.resetPinLockView();
				}, 300L);
			} else {
				Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
				if (vibrator != null) {
					vibrator.vibrate(400L);
				}
				// On a wrong PIN the error text appears and the entry is cleared after 500 ms. The
				// text is hidden 2000 ms after that, so it stays visible for about 2.5 s in total.
				securityTextView.setVisibility(View.VISIBLE);
				new Handler(Looper.getMainLooper()).postDelayed(() -> {
					pinLockView.resetPinLockView();
					new Handler(Looper.getMainLooper()).postDelayed(() -> securityTextView.setVisibility(View.INVISIBLE), 2000L);
				}, 500L);

			}
		}

		@Override
		public void onEmpty() {

		}

		@Override
		public void onPinChange(int pinLength, String intermediatePin) {

		}
	};

	/**
	 * Creates a non-cancelable sheet with no callback; setOnAuthenticationCallback can add one
	 * later.
	 */
	public SecurityBottomSheet(Context context) {
		this(context, false, null);
	}

	public SecurityBottomSheet(Context context, boolean isCancelable, @Nullable SecurityBottomSheetContract.OnAuthenticationCallback authenticationCallback) {
		super(context);
		this.authenticationCallback = authenticationCallback;
		this.isCancelable = isCancelable;
		setCancelable(false);
		// The swirl layout is used from Lollipop upward. Older versions get the layout without it,
		// which leaves swirlView null and forces PIN mode.
		setContentView(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.layout.bottom_sheet_security_pin : R.layout.bottom_sheet_security_pin_without_swirl);
		ButterKnife.bind(this);
	}

	/**
	 * Switches to PIN entry. The text view is preloaded with the red error message but stays
	 * hidden until a wrong PIN makes it visible. The swirl and the switch button are hidden.
	 */
	private void showPinInput() {
		securityTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.security_indicator_dot_red));
		securityTextView.setText(getContext().getString(R.string.security_auth_error));
		securityTextView.setVisibility(View.INVISIBLE);

		indicatorDots.setVisibility(View.VISIBLE);
		pinLockView.setVisibility(View.VISIBLE);
		if(swirlView != null)
			swirlView.setVisibility(View.INVISIBLE);

		switchToPinButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// raise the peek height of the dialog's behavior via reflection so the sheet shows fully
		try {
			Field behaviorField = this.getClass().getSuperclass().getDeclaredField("mBehavior");
			behaviorField.setAccessible(true);
			final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)behaviorField.get(this);
			bottomSheetBehavior.setPeekHeight(2000);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			Log.e(TAG, e.getMessage());
		}

		// Preferences and presenter are created here rather than in the constructor, so
		// resetState's rerun replaces them as well.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		presenter = new SecurityBottomSheetPresenter(this);

		pinLockView.attachIndicatorDots(indicatorDots);
		pinLockView.setPinLockListener(mPinLockListener);
		pinLockView.setDeleteButtonDrawable(getContext().getResources().getDrawable(R.drawable.ic_clear));

		// The cancel path dismisses the sheet first and then reports false to the callback.
		if(isCancelable && cancelButton != null) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(view -> {
				dismiss();
				if(authenticationCallback != null)
					authenticationCallback.onAuthentication(false);
			});
		}

		// Fingerprint mode requires hardware, an enrolled fingerprint and the swirl view. If any
		// of them is missing, the sheet goes straight to PIN input.
		if(Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered() && swirlView != null) {
			swirlView.setVisibility(View.VISIBLE);
			swirlView.setProgress(.25F);
			indicatorDots.setVisibility(View.GONE);
			pinLockView.setVisibility(View.GONE);
			switchToPinButton.setVisibility(View.VISIBLE);
			securityTextView.setVisibility(View.VISIBLE);
			securityTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey));
			securityTextView.setText(getContext().getString(R.string.read_fingerprint_to_unlock));
			switchToPinButton.setOnClickListener(view -> showPinInput());
			// The presenter reports each fingerprint result. SUCCESS plays the swirl, then
			// dismisses and reports true after 1500 ms. NONFATAL_FAILURE keeps fingerprint mode
			// and shows a red hint with vibration. FATAL_FAILURE falls back to PIN entry.
			presenter.authenticateFingerprint(result -> {
				switch (result) {
					case SUCCESS:
						swirlView.setSpeed(2);
						swirlView.playAnimation();
						swirlView.setProgress(.25F);
						new Handler(Looper.getMainLooper()).postDelayed(() -> {
							dismiss();
							if(authenticationCallback != null)
								authenticationCallback.onAuthentication(true);
						}, 1500L);
						break;
					case NONFATAL_FAILURE:
						securityTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.security_indicator_dot_red));
						securityTextView.setText(getContext().getString(R.string.security_fingerprint_auth_error));
						Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
						if (vibrator != null) {
							vibrator.vibrate(300L);
						}
						break;
					case FATAL_FAILURE:
						showPinInput();
						break;
					default:
						break;
				}
			});

		} else {
			showPinInput();
		}
	}

	/**
	 * Reruns the whole setup, including the listener attachment and the choice of mode, to bring
	 * the sheet back to its initial state.
	 */
	public void resetState(){
		onCreate(null);
	}

	@Override
	public void setOnAuthenticationCallback(SecurityBottomSheetContract.OnAuthenticationCallback authenticationCallback) {
		// Replaces any callback that was given to the constructor.
		this.authenticationCallback = authenticationCallback;
	}

	@Override
	public void setPresenter(SecurityBottomSheetContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
