/*
 * Runs the first-launch introduction as an AppIntro slide sequence: the IntroAGBFragment, Google
 * Fit, telemedicine, about-me and location fragments, then a closing slide built from bound
 * strings. Pressing done records the registration status in the default shared preferences and
 * starts MainActivity in a fresh task. Fine location permission is requested through AppIntro at a
 * set slide, and the skip button is hidden.
 */
package de.galtarel.saniq.ui.intro.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.intro.fragment.IntroAGBFragment;
import de.galtarel.saniq.ui.intro.fragment.IntroAboutMeFragment;
import de.galtarel.saniq.ui.intro.fragment.IntroBluetoothFragment;
import de.galtarel.saniq.ui.intro.fragment.IntroGoogleFitFragment;
import de.galtarel.saniq.ui.intro.fragment.IntroLocationFragment;
import de.galtarel.saniq.ui.intro.fragment.IntroTelemedicineFragment;

import org.greenrobot.eventbus.EventBus;

public class SignUpActivity extends AppIntro {

    @BindString(R.string.activity_signup0_title)
    protected String signUp0title;

    @BindString(R.string.activity_signup0_description)
    protected String signUp0description;

    @BindString(R.string.activity_signup1_title)
    protected String signUp1title;

    @BindString(R.string.activity_signup1_description)
    protected String signUp1description;

    /**
     * These three fill the closing slide and the done button, and they are null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindString(R.string.intro_finish_heading)
    protected String introFinishHeading;

    @BindString(R.string.intro_finish_description)
    protected String introFinishDescription;

    @BindString(R.string.intro_finish_btn_text)
    protected String introFinishBtnText;

    /**
     * Each fragment is created once with the activity and then added as a slide.
     */
    @NonNull
    private final IntroTelemedicineFragment introTelemedicineFragment = new IntroTelemedicineFragment();

    @NonNull
    private final IntroGoogleFitFragment introGoogleFit = new IntroGoogleFitFragment();

    @NonNull
    private final IntroAboutMeFragment introAboutMeFragment = new IntroAboutMeFragment();

    @NonNull
    private final IntroBluetoothFragment introBluetoothFragment = new IntroBluetoothFragment();

    @NonNull
    private final IntroAGBFragment introAGBFragment = new IntroAGBFragment();

    @NonNull
    private final IntroLocationFragment introLocationFragment = new IntroLocationFragment();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void setRegistrationStatus() {
        // Stores 1 under REGISTRATION_STATUS, and apply writes it in the background; this is
        // called only from onDonePressed.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("REGISTRATION_STATUS", 1).apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the closing slide and done text below read the bound strings.
        ButterKnife.bind(this);
        addSlide(introAGBFragment);
        addSlide(introGoogleFit);
        addSlide(introTelemedicineFragment);
        addSlide(introAboutMeFragment);
        addSlide(introLocationFragment);
        // Both operands are fixed, different strings, so this test is false and the Bluetooth
        // slide is not added.
        if ("heart".equalsIgnoreCase("asthma")) {
            addSlide(introBluetoothFragment);
        }
        addSlide(AppIntroFragment.newInstance(introFinishHeading,
                introFinishDescription,
                R.drawable.ic_done,
                getResources().getColor(R.color.colorPrimaryDark)));
        // AppIntro asks for fine location at slide 5; counting the slides added above from one,
        // that is the location slide.
        askForPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
        setDoneText(introFinishBtnText);
        setBarColor(getResources().getColor(R.color.colorPrimaryDark));
        setFlowAnimation();
        showSkipButton(false);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        setRegistrationStatus();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the intro and everything below it, so pressing back in
        // MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
