/*
 * Activates a license key typed by the user and then registers this device's push token for it. A
 * click builds the request from the text field and sends it through the injected Retrofit
 * instance. A returned body is marked valid and saved locally, and its fingerprint keys a second
 * call that carries the push token. That second call decides the outcome: on a response the smart
 * jobs are scheduled and coaching onboarding starts with the intro flag read in onCreate, while
 * failures log and cancel the jobs.
 */
package de.galtarel.saniq.ui.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.smart.ILicenseApiEndpoints;
import de.galtarel.saniq.helper.SaniQJobCreator;
import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseDevice;
import de.galtarel.saniq.model.license.LicenseDeviceWrapper;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.license.LicenseWrapper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.license.LicenseRepository;
import de.galtarel.saniq.ui.coaching.activity.CoachingOnboardingActivity;
import de.galtarel.saniq.ui.register.di.component.DaggerActivateSmartLicenseActivityComponent;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivateSmartLicenseActivity extends AppCompatActivity {
	private static final String TAG = ActivateSmartLicenseActivity.class.getCanonicalName();
	@Inject @Named("saniq_api_connector") Retrofit retrofit;
	@BindView(R.id.toolbar) protected Toolbar toolbar;
	@BindView(R.id.enter_smart_license_input) protected EditText smartLicenseEditText;
	@BindView(R.id.activate_smart_button) protected Button activateSmartButton;
	public static final String CALLED_FROM_INTRO = "CALLED_FROM_INTRO";
	private boolean isCalledFromIntro = false;

	static String getLogTag() {
		return TAG;
	}

    @NonNull
    private LicenseDeviceWrapper buildLicenseDeviceWrapper() {
		LicenseDeviceWrapper licenseDeviceWrapper = new LicenseDeviceWrapper();
        LicenseDevice licenseDevice = new LicenseDevice();
        licenseDevice.setToken(Patient.getInstance().getPatientInformation().getPushToken());
        licenseDevice.setMobileOs("android");
        licenseDeviceWrapper.setLicenseDevice(licenseDevice);
        return licenseDeviceWrapper;
    }

    @NonNull
    private LicenseWrapper buildLicenseWrapper() {
        License license = new License();
        license.setSerialKey(smartLicenseEditText.getText().toString());
        license.setPhoneType();
        license.setPhoneUuid(UUID.randomUUID().toString());
        return new LicenseWrapper(license);
    }

	@SuppressWarnings("unused")
	@OnClick(R.id.activate_smart_button)
	public void onActivateSmartButtonClicked(Button button) {
		// Stays disabled until the first call returns, which blocks repeated submissions while a
		// request is in flight; both callbacks of that call enable it again.
		button.setEnabled(false);

        LicenseWrapper licenseWrapper = buildLicenseWrapper();

		Call<License> activateCall = retrofit.create(ILicenseApiEndpoints.class).activate(licenseWrapper);
		activateCall.enqueue(new Callback<License>() {
			@Override
			public void onResponse(@NonNull Call<License> call, @NonNull Response<License> response) {
				button.setEnabled(true);

				// A response with no body, such as Retrofit gives for an error status, is treated
				// as an invalid key; the second call is not made and the jobs are left unchanged.
				if (response.body() != null) {
					// Store active license
					response.body().setLicenseValidation(new LicenseValidation(true, true));
					LicenseRepository licenseRepository = new LicenseRepository();
					licenseRepository.save(response.body());

					// Send registration ID
					Call<Void> deviceRegisterCall = retrofit.create(ILicenseApiEndpoints.class).sendPushTokenForSmart(buildLicenseDeviceWrapper(), response.body().getFingerprint());
					// Any HTTP response here, even an error status, schedules the jobs and moves
					// on to onboarding. Only a call failure cancels them, and then the user stays
					// on this screen.
					deviceRegisterCall.enqueue(new Callback<Void>() {
						@Override
						public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
							SaniQJobCreator.scheduleSmartJobs();
							Toast.makeText(getApplicationContext(), getString(R.string.smart_license_activated), Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(getApplicationContext(), CoachingOnboardingActivity.class);
							intent.putExtra(CALLED_FROM_INTRO, isCalledFromIntro);
							startActivity(intent);
							// finish removes this activity, so back navigation from onboarding
							// does not return to the key entry.
							finish();
						}

						@Override
						public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
							Log.e(getLogTag(), t.getMessage());
							SaniQJobCreator.cancelSmartJobs();
						}
					});
				} else {
					smartLicenseEditText.setError(getString(R.string.check_smart_license_key_error));
				}
			}

			@Override
			public void onFailure(@NonNull Call<License> call, @NonNull Throwable t) {
				Log.e(getLogTag(), t.getMessage());
				button.setEnabled(true);
				smartLicenseEditText.setError(getString(R.string.check_smart_license_key_error));
				SaniQJobCreator.cancelSmartJobs();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			isCalledFromIntro = getIntent().getBooleanExtra(CALLED_FROM_INTRO, false);
		}
		// Injection runs before the layout is set and bound, so retrofit is already set by the
		// time the button can be clicked.
		DaggerActivateSmartLicenseActivityComponent.create().inject(this);
		setContentView(R.layout.activity_activate_smart_license);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.activate_smart_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, not only home/up, closes the screen through back navigation.
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}
}
