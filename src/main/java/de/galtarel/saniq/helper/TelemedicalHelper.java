/*
 * Static helpers for telemedicine. Two fetch methods call the professional API through its shared
 * Retrofit instance and store what a non-null response body returns; failures are only logged. The
 * mode getter and setter read and write one private shared-preferences file, so ContextHelper must
 * already hold a context. The quit dialog and the patient fetch both change and save the
 * Patient.getInstance() singleton. The last method opens the telemedicine description screen with
 * the chosen mode.
 */
package de.galtarel.saniq.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.professional.IFeelingFactorsAPIEndpoint;
import de.galtarel.saniq.api.professional.ProfessionalApiConnector;
import de.galtarel.saniq.api.professional.patients.IPatientAPIEndpoint;
import de.galtarel.saniq.model.measurements.RemoteFeelingFactor;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.measurement.RemoteFeelingFactorRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.intro.activity.IntroTelemedicineDescriptionActivity;

import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles special telemedicine logic
 *
 */
public class TelemedicalHelper
{
	/**
	 * Used three ways: as the preferences file name, as the key inside it, and as the intent extra
	 * key for the description screen.
	 */
	public static final String SANIQ_MODE = "SANIQ_MODE";
	public static final String SANIQ_CONNECT = "SANIQ_CONNECT";
	/**
	 * Mode that getTelemedicineMode returns when none has been stored.
	 */
	public static final String SANIQ_PROFESSIONAL = "SANIQ_PROFESSIONAL";

	private static final String TAG = "TelemedicalHelper";

	private TelemedicalHelper()
	{
		// Throwing blocks creating an instance even through reflection.
		throw new IllegalStateException("Utility class");
	}

	public static void fetchFeelingFactors()
	{
		IFeelingFactorsAPIEndpoint factorsAPIEndpoint = ProfessionalApiConnector.getInstance().getRetrofit().create(IFeelingFactorsAPIEndpoint.class);
		Call<RemoteFeelingFactor[]> call = factorsAPIEndpoint.index();
		// enqueue returns at once, so the factors are saved after this method has returned.
		call.enqueue(new Callback<RemoteFeelingFactor[]>() {
			@Override
			public void onResponse(@NonNull Call<RemoteFeelingFactor[]> call, @NonNull Response<RemoteFeelingFactor[]> response) {
				// Retrofit gives a null body for unsuccessful HTTP responses, so these save
				// nothing and log nothing.
				if (response.body() != null) {
					RemoteFeelingFactorRepository repository = new RemoteFeelingFactorRepository();
					// Each factor is saved on its own; duplicates are not filtered here.
					for (RemoteFeelingFactor factor : response.body()) {
						repository.saveRemoteFeelingFactors(factor);
					}
				}
			}

			@Override
			public void onFailure(@NonNull Call<RemoteFeelingFactor[]> call, @NonNull Throwable t) {
				Log.e(TAG, String.valueOf(t.getMessage()));
			}
		});
	}

	/**
	 * callback runs only after the patient has been saved. It does not run on failure or on an
	 * empty body.
	 */
	public static void fetchPatient(final int patientId, final Callable callback)
	{
		IPatientAPIEndpoint patientAPIEndpoint = ProfessionalApiConnector.getInstance().getRetrofit().create(IPatientAPIEndpoint.class);
		Call<Patient> call = patientAPIEndpoint.get(patientId);
		call.enqueue(new Callback<Patient>() {
			@Override
			public void onResponse(@NonNull Call<Patient> call, @NonNull Response<Patient> response) {
				if (response.body() != null) {
					// The cached patient takes the centre's profile, so that it is the one stored.
					Patient patient = Patient.getInstance();
					Patient fetched = response.body();
					patient.setUserName(fetched.getUserName());
					patient.setGender(fetched.getGender());
					patient.setBirthDate(fetched.getBirthDate());
					patient.setSize(fetched.getSize());
					patient.setZones(fetched.getZones());
					patient.save();
					try {
						if (callback != null) {
							callback.call();
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
					}
				}
			}

			@Override
			public void onFailure(@NonNull Call<Patient> call, @NonNull Throwable t) {
				Log.e(TAG, String.valueOf(t.getMessage()));
			}
		});
	}

	private static SharedPreferences getSharedPreferences()
	{
		Context context = ContextHelper.getInstance().getContext();
		return context.getSharedPreferences(TelemedicalHelper.SANIQ_MODE, Context.MODE_PRIVATE);
	}

	public static String getTelemedicineMode()
	{
		return getSharedPreferences().getString(TelemedicalHelper.SANIQ_MODE, TelemedicalHelper.SANIQ_PROFESSIONAL);
	}

	public static void setTelemedicineMode(String mode)
	{
		// apply() writes to disk in the background, but a following getTelemedicineMode already
		// sees the new value.
		getSharedPreferences().edit().putString(TelemedicalHelper.SANIQ_MODE, mode).apply();
	}

	/**
	 * Shows a MaterialDialog for quitting a telemedicine device profile.
	 *
	 * @param context where the dialog will be shown.
	 */
	public static void showQuitTelemedicineDialog(final Context context)
	{
		new MaterialDialog.Builder(context)
				.title(R.string.quit_telemedicine_dialog_title)
				.content(R.string.quit_telemedicine_dialog_content)
				.positiveText(R.string.quit_telemedicine_dialog_positive)
				.negativeText(R.string.quit_telemedicine_dialog_negative)
				.titleColor(ContextCompat.getColor(context, android.R.color.black))
				.onPositive((dialog, which) -> {
					Patient deletePatient = Patient.getInstance();
					deletePatient.setAuthentication(null);
					// Resets every zone to fractions of the normal value: optimal 1.0, caution
					// 0.8, danger 0.6. FEV1Helper multiplies these by 100, giving 80% and 60%
					// thresholds.
					for (Zone zone : deletePatient.getZones()) {
						zone.setOptimalPercent(1f);
						zone.setCautionPercent(1f - 0.2f);
						zone.setDangerPercent(1f - 0.4f);
					}
					deletePatient.save();
					// Jobs are cancelled only after the cleared authentication and reset zones
					// have been saved.
					SaniQJobCreator.cancelTelemedicineJobs();
					Intent intent = new Intent(context, MainActivity.class);
					// The two flags are separate bits, so + gives the same value as |. Together
					// they clear the task, so MainActivity becomes its new root.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				})
				.show();
	}

	public static void startDescriptionIntent(Activity activity, String telemedicineMode, boolean calledFromAppIntroScreen)
	{
		Intent intent = new Intent(activity, IntroTelemedicineDescriptionActivity.class);
		intent.putExtra(TelemedicalHelper.SANIQ_MODE, telemedicineMode);
		// The description screen reads this literal key; both sides must match.
		intent.putExtra("CALLED_FROM_APP_INTRO", calledFromAppIntroScreen);
		activity.startActivity(intent);
	}
}
