/*
 * Looks up the device's last known location, fetches pollen data for it, and keeps only the pollen
 * types that have an enabled notification and a nonzero level for the relevant day. If any remain,
 * it posts one notification naming them. onRunJob first injects the Retrofit field, then starts
 * the location request, HTTP callback and Rx pipeline asynchronously while its own thread blocks
 * on a one-count latch. Each branch that ends the run counts the latch down so that the job can
 * return. The Rx step and buildMessage both read notificationType, which onRunJob sets before
 * starting any of that work.
 */
package de.galtarel.saniq.ui.pollen_flight.job;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evernote.android.job.Job;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.free.pollen_information.IPollenInformationAPIEndpoint;
import de.galtarel.saniq.helper.notification.PollenHelper;
import de.galtarel.saniq.model.notification.NotificationId;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.model.pollen_dispersal.pollen_notification.PollenNotification;
import de.galtarel.saniq.model.repository.pollen.PollenNotificationRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.pollen_flight.di.component.DaggerPollenAlarmJobComponent;

import io.realm.RealmList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PollenAlarmJob extends Job {
	public static final String JOB_TAG = "POLLEN_ALARM_SERVICE";
	/**
	 * Boolean extra key put on the intent that opens MainActivity from the notification.
	 */
	public static final String FROM_POLLEN_NOTIFICATION = "FROM_POLLEN_NOTIFCATION";

	private static final String TAG = "PollenAlarmJob";
	/**
	 * The builder and, on API 26 and above, the channel created in createNotificationChannel share
	 * this id, so the notification is posted on that channel.
	 */
	private static final String NOTIFICATION_CHANNEL_ID = "saniq_heart_channel";

	/**
	 * Taken from the job extras on each run; it decides whether today's or tomorrow's level is
	 * checked and which prefix the message gets.
	 */
	String notificationType;

	/**
	 * Null until the Dagger component injects it at the start of onRunJob.
	 */
	@Inject
	@Named("saniq_api_connector")
	Retrofit retrofit;

	@Override
	@NonNull
	protected Result onRunJob(@NonNull Params params) {
		// Must run before the location callback, which calls retrofit.create.
		DaggerPollenAlarmJobComponent.create().inject(this);
		FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
		// Defaults to "MORNING" when the extra is absent, so the run then checks today's levels.
		notificationType = params.getExtras().getString("NOTIFICATION_TYPE","MORNING");
		// The count of one is released by whichever branch ends the run: a location failure, a
		// null location, an unsuccessful or empty response, an HTTP failure, the end or error of
		// the Rx pipeline, or a SecurityException.
		CountDownLatch latch = new CountDownLatch(1);

		try {
			fusedLocationClient.getLastLocation()
					.addOnFailureListener(e -> latch.countDown())
					.addOnSuccessListener(location -> {
						if(location != null) {
							// The endpoint takes longitude before latitude, and enqueue delivers
							// the result asynchronously to the callback below.
							retrofit.create(IPollenInformationAPIEndpoint.class).getPollenInformations(location.getLongitude(), location.getLatitude())
									.enqueue(new Callback<PollenInformation[]>() {
										@Override
										public void onResponse(@NonNull Call<PollenInformation[]> call, @NonNull Response<PollenInformation[]> response) {
											// Only the first returned entry is used; an error
											// status or an empty array ends the run without a
											// notification.
											if(response.isSuccessful() && response.body().length > 0) {
												RealmList<PollenInformationRegionPartPollenHolder> pollenFlightInfos = response.body()[0].getPart().getPollenInformationRegionPartPollenHolders();
												// A pollen holder passes the next filter only if its
												// name equals, ignoring case, the name of one of
												// these enabled notifications.
												List<PollenNotification> enabledPollenNotifications = new PollenNotificationRepository().getEnabledNotifications();

												Observable.from(pollenFlightInfos)
														.observeOn(Schedulers.computation())
														.filter(pollenInformationRegionPartPollenHolder -> {
															for(PollenNotification pollenNotification : enabledPollenNotifications) {
																if(pollenNotification.getName().equalsIgnoreCase(pollenInformationRegionPartPollenHolder.getPollenInformationRegionPartPollen().getName())) {
																	return true;
																}
															}
															return false;
														})
														.map(pollenInformationRegionPartPollenHolder -> {
															// Filter out all pollen with no flight today or tomorrow (0)
															if(notificationType.equalsIgnoreCase("MORNING")
																	&& pollenInformationRegionPartPollenHolder.getPollenInformationRegionPartPollen().getToday().equalsIgnoreCase("0")) {
																// Null marks the pollen to drop, and the null filter
																// below removes it. Only the exact string "0" counts
																// as no flight: a MORNING run tests today's value,
																// and any other type tests tomorrow's.
																return null;
															} else if(!notificationType.equalsIgnoreCase("MORNING")
																	&& pollenInformationRegionPartPollenHolder.getPollenInformationRegionPartPollen().getTomorrow().equalsIgnoreCase("0")) {
																return null;
															}
															return pollenInformationRegionPartPollenHolder.getPollenInformationRegionPartPollen().getName();
														})
														.filter(s -> s != null) // Only allow strings that are non-null
														.toList()
														.subscribe(names -> {
															// An empty list means nothing to report. The
															// completion callback releases the latch only after
															// buildNotification has returned, so the job waits
															// until the notification is posted.
															if(names.size() != 0) {
																buildNotification(names);
															}
														}, throwable -> latch.countDown(), latch::countDown);
											} else {
												latch.countDown();
											}
										}

										@Override
										public void onFailure(@NonNull Call<PollenInformation[]> call, @NonNull Throwable t) {
											Log.e(TAG, String.valueOf(t.getMessage()), t);
											latch.countDown();
										}
									});
						} else {
							latch.countDown();
						}
					});
		} catch(SecurityException e) { Log.e(TAG, e.getMessage()); latch.countDown(); }
		try {
			// Blocks the job's worker thread until one of the asynchronous branches counts down.
			latch.await();
		} catch(InterruptedException e) {
			// Restores the interrupt flag for the caller, and the job then reports FAILURE.
			Thread.currentThread().interrupt();
			return Result.FAILURE;
		}
		// Also reached when there was no location or the request failed, so those runs report
		// SUCCESS as well.
		return Result.SUCCESS;
	}

	/**
	 * Joins the display names from PollenHelper into one phrase, then puts the today or tomorrow
	 * text in front of it. The check is an exact, case-sensitive match on "MORNING" or "EVENING";
	 * any other type returns only the error string.
	 */
	@NonNull
	private String buildMessage(List<String> pollenNames) {
		String message;
		int length = pollenNames.size();

		if(length == 1) {
			message = PollenHelper.getName(getContext(), pollenNames.get(0));
		} else {
			StringBuilder nameString = new StringBuilder();
			for(int i = 0; i < pollenNames.size(); i++) {
				// For ["A","B","C"] the loop appends "A, " at i=0, "B " at i=1 (length-2), and the
				// "and" string plus "C" at i=2, giving "A, B and C". For two names it gives "A and
				// B".
				if(i == length - 2) {
					nameString.append(PollenHelper.getName(getContext(), pollenNames.get(i))).append(" ");
				} else if(i == length - 1) {
					nameString.append(getContext().getString(R.string.and)).append(" ").append(PollenHelper.getName(getContext(), pollenNames.get(i)));
				} else {
					nameString.append(PollenHelper.getName(getContext(), pollenNames.get(i))).append(", ");
				}
			}

			message = nameString.toString();
		}

		if("MORNING".equals(notificationType)) {
			return getContext().getString(R.string.pollen_flight_notification_today) + " " + message;
		} else if("EVENING".equals(notificationType)) {
			return getContext().getString(R.string.pollen_flight_notification_tomorrow) + " " + message;
		}

		return getContext().getString(R.string.pollen_notification_error);
	}

	/**
	 * Runs on the computation thread from the Rx subscriber. The notification cancels itself when
	 * tapped and opens MainActivity with FROM_POLLEN_NOTIFICATION set to true.
	 */
	final void buildNotification(List<String> pollenNames) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), NOTIFICATION_CHANNEL_ID);
		builder.setContentTitle(getContext().getString(R.string.pollen_flight_title));
		builder.setContentText(buildMessage(pollenNames));
		builder.setSmallIcon(R.drawable.ic_notification);
		builder.setAutoCancel(true);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setColor(getContext().getResources().getColor(R.color.colorPrimary));
		}
		// Per Android, the first value is the wait before vibrating and the second is the
		// vibration length, both in milliseconds.
		builder.setVibrate(new long[]{1000, 1000});
		// The light stays on for 3000 ms and then off for 3000 ms.
		builder.setLights(getContext().getResources().getColor(R.color.colorPrimary), 3000, 3000);

		Intent notifyIntent = new Intent(getContext(), MainActivity.class);
		notifyIntent.putExtra(FROM_POLLEN_NOTIFICATION, true);

		// The fixed request code 1004 with FLAG_UPDATE_CURRENT means each notification reuses and
		// updates the same PendingIntent.
		builder.setContentIntent(PendingIntent.getActivity(getContext(), 1004, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// From API 26 a notification needs an existing channel; createNotificationChannel creates
		// it and also sets the builder's channel id.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannel(builder);
		}

		((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify(NotificationId.getID(), builder.build());
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void createNotificationChannel(@NonNull NotificationCompat.Builder builder) {
		// Creating a channel whose id already exists keeps that channel's settings, so calling
		// this on every run does not change it.
		NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "SaniQ Asthma", NotificationManager.IMPORTANCE_HIGH);

		NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.createNotificationChannel(notificationChannel);
		builder.setChannelId(NOTIFICATION_CHANNEL_ID);
	}
}
