/*
 * Registers the patient for telemedicine with an activation code and a birth date, then routes to
 * the next screen. onCreate turns the birth date field into a date-picker trigger that stores the
 * chosen date. The register button upper-cases the code and posts both values through the shared
 * professional API connector. A usable response saves the authentication on the patient singleton,
 * authenticates later requests, starts the data fetches and schedules telemedicine jobs. Any other
 * outcome cancels those jobs, resets the form and shows a toast.
 */
package de.galtarel.saniq.ui.register.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.IRegisterAPIEndpoint;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.helper.SaniQJobCreator;
import de.galtarel.saniq.helper.TelemedicalHelper;
import de.galtarel.saniq.model.patient.Authentication;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.patient.Register;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.intro.activity.IntroTelemedicineActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterTelemedicineActivity extends AppCompatActivity {
	public static final String CALLED_FROM_APP_INTRO = "CALLED_FROM_APP_INTRO";
	boolean calledFromAppIntro = false;
	public static final String TAG = "RegisterTelemedicine";
	public static final String INTRO_STATUS = "INTRO_STATUS";
	@BindView(R.id.toolbar) protected Toolbar toolbar;
	@BindView(R.id.enter_birth_date_edit_text) protected EditText enterBirthDateLayout;
	@BindView(R.id.enter_activation_code_edit_text) protected EditText enterActivationCodeEditText;
	@BindView(R.id.register_telemedicine_button) protected Button registerTelemedicineButton;
	@BindView(R.id.progress_connecting) protected ProgressBar progressConnecting;
	private Date selectedBirthDate;

	/**
	 * Reads the intro status from this activity's own preferences. The first call finds 0, stores
	 * 1 and returns 0; after that the stored 1 makes it return 1, so the intro route is taken
	 * once.
	 */
	final int checkAndEditIntroStatus() {
		SharedPreferences sharedPreferences = this.getPreferences(0);
		int introStatus = sharedPreferences.getInt(INTRO_STATUS, 0);
		//the intro has not been shown yet
		if (introStatus == 0) {
			sharedPreferences.edit().putInt(INTRO_STATUS, 1).apply();
			return 0;
		}
		return 1;
	}

	final void goToActivity(Class activity) {
		final Intent intent = new Intent(this.getApplicationContext(), activity);
		// NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task, so back
		// navigation cannot return to this registration screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	private void registerTelemedicine(String activationCode) {
		Register register = new Register();
		register.setCode(activationCode);
		// selectedBirthDate is still null if no date was picked, and is set on the request as it
		// is.
		register.setBirthDate(selectedBirthDate);

		ProfessionalApiConnector.getInstance()
				.getRetrofit()
				.create(IRegisterAPIEndpoint.class)
				.postRegister(register)
				.enqueue(new Callback<Authentication>() {
					@Override
					public void onResponse(@NonNull Call<Authentication> call, @NonNull Response<Authentication> response) {
						// Runs for every response, success or not; it is posted to the main looper
						// because views may only be touched on the UI thread.
						new Handler(Looper.getMainLooper()).post(() -> progressConnecting.setVisibility(View.INVISIBLE));
						if (response.body() != null && response.code() < 400) {
							Patient patient = Patient.getInstance();
							patient.setAuthentication(response.body());
							patient.save();
							ProfessionalApiConnector.getInstance().authenticateFutureRequests(Patient.getInstance().getAuthentication());
							TelemedicalHelper.fetchFeelingFactors();
							TelemedicalHelper.fetchPatient(
									Patient.getInstance().getAuthentication().getPatientId(),
									() -> {
										if (calledFromAppIntro) {
											finish();
										} else {
											if (checkAndEditIntroStatus() == 0) {
												goToActivity(IntroTelemedicineActivity.class);
											} else {
												goToActivity(MainActivity.class);
											}
										}

										return null;
									}
							);

							SaniQJobCreator.scheduleTelemedicineJobs();
						} else {
							SaniQJobCreator.cancelTelemedicineJobs();
							new Handler(Looper.getMainLooper()).post(() -> {
								resetButtonState();
								Toast.makeText(getApplicationContext(), getString(R.string.telemedicine_register_failed), Toast.LENGTH_LONG).show();
							});
						}
					}

					@Override
					public void onFailure(@NonNull Call<Authentication> call, @NonNull Throwable t) {
						SaniQJobCreator.cancelTelemedicineJobs();
						new Handler(RegisterTelemedicineActivity.this.getMainLooper()).post(() -> {
							resetButtonState();
							Toast.makeText(RegisterTelemedicineActivity.this.getApplicationContext(), RegisterTelemedicineActivity.this.getString(R.string.telemedicine_register_failed), Toast.LENGTH_LONG).show();
						});
						Log.e(TAG, String.valueOf(t.getMessage()));
					}
				});
	}

	/**
	 * Returns the form to its idle state after a failure. The activation code is cleared, so it
	 * must be typed again, while the chosen birth date is kept.
	 */
	final void resetButtonState() {
		progressConnecting.setVisibility(View.GONE);
		enterActivationCodeEditText.setText("");
		registerTelemedicineButton.setEnabled(true);
		registerTelemedicineButton.setText(getString(R.string.button_register_telemedicine));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_telemedicine);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.menuitem_settings));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// When opened from the app intro, the toolbar title is blanked and a successful
		// registration simply finishes this screen.
		if(getIntent().getBooleanExtra(CALLED_FROM_APP_INTRO, false)){
			getSupportActionBar().setTitle("");
			calledFromAppIntro = true;
		}

		// Not focusable, so tapping the field opens the date picker instead of the keyboard.
		enterBirthDateLayout.setFocusable(false);
		final RegisterTelemedicineActivity activity = this;
		enterBirthDateLayout.setOnClickListener((v) -> {
			ActivityHelper.hideKeyboard(activity);
			DatePickerDialog birthDatePickerDialog = new DatePickerDialog(activity, (DatePicker view, int year, int month, int dayOfMonth) -> {
				// The picker counts months from 0, so month + 1 is used: a month index of 4
				// becomes "5" in the parsed text, the fifth month. The yyyy.MM.dd pattern still
				// parses the unpadded numbers.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
				try {
					selectedBirthDate = simpleDateFormat.parse(year + "." + (month + 1) + "." + dayOfMonth);
					enterBirthDateLayout.setText(DateFormat.getLongDateFormat(activity).format(selectedBirthDate));
				} catch (ParseException e) {
					Log.e(TAG, e.getMessage());
				}
			}, DateTime.now().getYear() - 16, 0, 1);
			birthDatePickerDialog.show();

			// After the dialog is shown, the first touchable view in the picker is clicked
			// programmatically; which view that is depends on the picker's layout.
			DatePicker picker = birthDatePickerDialog.getDatePicker();
			View day_View = picker.getTouchables().get(0);
			day_View.performClick();
		});
	}

	@SuppressWarnings("unused")
	@OnClick(R.id.register_telemedicine_button)
	public void onRegisterTelemedicineButtonClicked(Button button) {
		button.setEnabled(false);
		button.setText(getString(R.string.connecting_to_telemedicine));
		progressConnecting.setVisibility(View.VISIBLE);

		registerTelemedicine(enterActivationCodeEditText.getText().toString().toUpperCase());
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
