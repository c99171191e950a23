/*
 * Creates the main screen in a fixed order. First the registration check, which may leave at once.
 * Then injection, the drawer and the presenter, and only after those the start screen. Last come
 * background checks that do not block the screen: the terms task, the rating counter, the licence
 * call, the premium check and the push token. Default preferences hold the registration status and
 * the rating counters, while the premium flag goes to the separate "saniq" preferences. The app
 * lock runs in onStart, so it also runs each time the screen returns.
 */
package de.galtarel.saniq.ui.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.api.smart.ILicenseApiEndpoints;
import de.galtarel.saniq.helper.AccessSecurityHelper;
import de.galtarel.saniq.helper.ActivityHelper;
import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseValidation;
import de.galtarel.saniq.model.license.LicenseWrapper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.model.repository.license.LicenseRepository;
import de.galtarel.saniq.ui.app.contract.MainActivityContract;
import de.galtarel.saniq.ui.app.di.component.DaggerMainActivityComponent;
import de.galtarel.saniq.ui.app.di.module.MainActivityModule;
import de.galtarel.saniq.ui.app.presenter.MainActivityPresenter;
import de.galtarel.saniq.ui.app.service.PushNotificationService;
import de.galtarel.saniq.ui.intro.activity.SignUpActivity;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;
import de.galtarel.saniq.ui.security.components.SecurityBottomSheet;
import de.galtarel.saniq.ui.survey.activity.SurveyDetailActivity;
import de.galtarel.saniq.ui.treatment.fragment.TreatmentFragment;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The launcher and the drawer host. A first start goes to the intro; later starts show the drawer
 * screen the navigation map names for the chosen item, the first one of the menu by default, or
 * the one a push or pollen notification asks for.
 */
public class MainActivity extends AppCompatActivity implements MainActivityContract.View,
        NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainActivity";
    /**
     * Intent extra key that marks a start from the pollen notification; the sender must use
     * exactly this string, spelling included.
     */
    private static final String FROM_POLLEN_NOTIFICATION = "FROM_POLLEN_NOTIFCATION";
    /**
     * Preference key of the starts counted so far; showRatingDialogEveryFewStarts reads it and
     * writes it back on every onCreate that passes registration.
     */
    private static final String APP_START_COUNT = "APP_START_COUNT";
    /**
     * Set to true once the user taps either rating button; after that the dialog stops, though the
     * counter keeps growing.
     */
    private static final String RATING_DONE = "RATING_DONE";
    /**
     * The rating dialog comes up on every this many starts until the user rated or declined.
     */
    private static final int RATING_INTERVAL = 10;

    /**
     * Drawer item id to fragment class; showScreen instantiates the class, and an id missing here
     * shows nothing unless it is the treatment screen.
     */
    @Inject
    Map<Integer, Class<? extends Fragment>> navigationMap;

    /**
     * Run through execute() once per onCreate; an AsyncTask can only be executed once, so reusing
     * one instance would throw.
     */
    @Inject
    AsyncTask<String, Integer, String> checkGtcAndPrivacyTask;

    /**
     * Menu resource inflated into the drawer; 0 skips the inflation.
     */
    @Inject
    @Named("menu_item_id")
    int menuItemId;

    @Inject
    @Named("check_rating_dialog_builder")
    MaterialDialog.Builder checkRatingDialogBuilder;

    @Inject
    @Named("license_invalid_fingerprint_dialog_builder")
    MaterialDialog.Builder licenseInvalidFingerprintDialogBuilder;

    @Inject
    @Named("license_expired_dialog_builder")
    MaterialDialog.Builder licenseExpiredDialogBuilder;

    /**
     * Used only to build the licence endpoint in validateSmartLicense.
     */
    @Inject
    @Named("saniq_api_connector")
    Retrofit retrofit;

    private MainActivityContract.Presenter presenter;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Created on the first onStart and kept for later ones, so the lock reuses one sheet.
     */
    private SecurityBottomSheet securityBottomSheet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The intro sets the status to 1 when it is done.
        if (preferences.getInt("REGISTRATION_STATUS", 0) != 1) {
            // Without return the rest of onCreate would inject and inflate a screen that is
            // already finishing.
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
            return;
        }

        // Must run before the navigation view and the background checks, because they read the
        // injected fields.
        DaggerMainActivityComponent.builder()
                .mainActivityModule(new MainActivityModule(this, "heart"))
                .build()
                .inject(this);

        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A 0 id would be rejected by inflateMenu, so the drawer keeps no extra menu in that case.
        if (menuItemId != 0) {
            navigationView.inflateMenu(menuItemId);
        }
        navigationView.setNavigationItemSelectedListener(this);

        // The presenter must be set before start() and before sendPushToken, which call through
        // it.
        setPresenter(new MainActivityPresenter(this));
        presenter.start();

        // After a rotation the fragment manager restores the shown screen, so the start screen is
        // chosen only on a fresh creation.
        if (savedInstanceState == null) {
            openStartScreen(getIntent());
        }

        checkGtcAndPrivacyTask.execute();
        showRatingDialogEveryFewStarts(preferences);
        validateSmartLicense();
        // The callback writes the result to the "saniq" preferences, not the default ones read
        // above.
        presenter.validatePremiumPurchase(isPremiumValid -> getSharedPreferences("saniq", MODE_PRIVATE).edit()
                .putBoolean("PREMIUM_PURCHASE_VALID", isPremiumValid).apply());
        sendPushToken();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The app lock asks for the PIN whenever the main screen comes back into view.
        if (!isFinishing()) {
            // The isFinishing check keeps the lock from showing on an activity that onCreate
            // already sent to the intro.
            if (securityBottomSheet == null) {
                securityBottomSheet = new SecurityBottomSheet(this);
            }
            AccessSecurityHelper.getInstance().validate(securityBottomSheet, PreferenceManager.getDefaultSharedPreferences(this));
        }
    }

    @Override
    public void setPresenter(MainActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true below makes the drawer mark the tapped item as selected.
        showScreen(item.getItemId());
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // drawerLayout is null when onCreate left early for the intro, so back then falls through
        // to the default.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A push notification names its drawer screen (and may name a survey to answer), a pollen
     * notification opens the pollen flight; otherwise the menu's first screen shows.
     */
    private void openStartScreen(Intent intent) {
        Menu menu = navigationView.getMenu();
        // The first menu item is the default screen; an empty menu falls back to the diary.
        int target = menu.size() > 0 ? menu.getItem(0).getItemId() : R.id.nav_diary;
        if (intent.getBooleanExtra(PushNotificationService.FROM_PUSH_NOTIFICATION, false)) {
            // A push without a target keeps the default chosen above.
            target = intent.getIntExtra(PushNotificationService.PUSH_NAVIGATION_TARGET, target);
            if (intent.hasExtra(PushNotificationService.PUSH_PATIENT_SURVEY_ID)) {
                Intent surveyIntent = new Intent(this, SurveyDetailActivity.class);
                surveyIntent.putExtra(PushNotificationService.PUSH_PATIENT_SURVEY_ID,
                        intent.getIntExtra(PushNotificationService.PUSH_PATIENT_SURVEY_ID, -1));
                startActivity(surveyIntent);
            }
        } else if (intent.getBooleanExtra(FROM_POLLEN_NOTIFICATION, false)) {
            // A push takes precedence: the pollen flag is only read when the push flag is absent.
            target = R.id.nav_pollenflight;
        }
        showScreen(target);
    }

    /**
     * The treatment screen is the push target for medication and surveys and is not in the
     * navigation map.
     */
    private void showScreen(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_treatment) {
            fragment = new TreatmentFragment();
        } else {
            Class<? extends Fragment> fragmentClass = navigationMap.get(itemId);
            if (fragmentClass == null) {
                // An unknown id leaves the current screen as it is.
                return;
            }
            try {
                // Needs a public no-argument constructor; otherwise the error is logged and the
                // screen stays unchanged.
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                return;
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        // Targets such as treatment may not be in the menu, and only items present can be checked.
        if (navigationView.getMenu().findItem(itemId) != null) {
            navigationView.setCheckedItem(itemId);
        }
    }

    private void showRatingDialogEveryFewStarts(SharedPreferences preferences) {
        // The new count is saved before the dialog, so a start counts even if the dialog is
        // ignored.
        int starts = preferences.getInt(APP_START_COUNT, 0) + 1;
        preferences.edit().putInt(APP_START_COUNT, starts).apply();
        // With an interval of 10, starts 10, 20, 30 and so on show the dialog. For example,
        // dismissing it without a button at start 10 brings it back at 20.
        if (!preferences.getBoolean(RATING_DONE, false) && starts % RATING_INTERVAL == 0) {
            checkRatingDialogBuilder
                    .onPositive((dialog, which) -> {
                        preferences.edit().putBoolean(RATING_DONE, true).apply();
                        ActivityHelper.rateApp(this);
                    })
                    .onNegative((dialog, which) -> preferences.edit().putBoolean(RATING_DONE, true).apply())
                    .show();
        }
    }

    /**
     * Asks the licence server whether the stored smart licence is still valid for this device
     * and stores the answer. Without an answer the stored validation stays.
     */
    private void validateSmartLicense() {
        LicenseRepository licenseRepository = new LicenseRepository();
        // Only the first stored licence is checked; with none there is nothing to validate.
        License license = licenseRepository.first();
        if (license == null) {
            return;
        }
        // The call runs asynchronously, and Retrofit on Android delivers the callback on the main
        // thread, where the dialogs below may show.
        retrofit.create(ILicenseApiEndpoints.class).validate(new LicenseWrapper(license)).enqueue(new Callback<LicenseValidation>() {
            @Override
            public void onResponse(@NonNull Call<LicenseValidation> call, @NonNull Response<LicenseValidation> response) {
                LicenseValidation validation = response.body();
                // A failed HTTP status gives a null body, and a finishing activity must not show
                // dialogs; both keep the old validation.
                if (validation == null || isFinishing()) {
                    return;
                }
                license.setLicenseValidation(validation);
                licenseRepository.save(license);
                // Boolean.TRUE.equals counts a missing field as invalid. The fingerprint is
                // checked first, so at most one dialog shows.
                if (!Boolean.TRUE.equals(validation.getFingerprintValid())) {
                    licenseInvalidFingerprintDialogBuilder
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .show();
                } else if (!Boolean.TRUE.equals(validation.getValidityDateValid())) {
                    licenseExpiredDialogBuilder
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .onNegative((dialog, which) -> {
                                dialog.dismiss();
                                // The negative button leads to activating a new smart licence
                                // rather than just closing.
                                startActivity(new Intent(MainActivity.this, ActivateSmartLicenseActivity.class));
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LicenseValidation> call, @NonNull Throwable t) {
                // Network failure only logs; the saved licence and its validation stay untouched.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * A registered patient's phone receives the care team's push messages once its token is
     * known to the server.
     */
    private void sendPushToken() {
        Patient patient = Patient.getInstance();
        // Only a patient registered for telemedicine with patient information sends a token;
        // otherwise nothing is sent.
        if (patient != null && patient.isRegisteredWithTelemedicine() && patient.getPatientInformation() != null) {
            String pushToken = patient.getPatientInformation().getPushToken();
            if (pushToken != null) {
                // getAuthentication is dereferenced without a check, so a registered patient is
                // expected to have one.
                presenter.sendPushToken(patient.getAuthentication().getPatientId(), pushToken);
            }
        }
    }
}
