/*
 * Runs a two-slide intro in the dark primary colour: the first slide says what the care team now
 * receives, and the second closes the intro. Pressing done starts the main screen as the root of a
 * fresh task.
 */
package de.galtarel.saniq.ui.intro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.app.activity.MainActivity;

/**
 * Short intro shown after the first telemedicine registration made outside the intro: it tells
 * what the care team now sees and sends, then opens the main screen.
 */
public class IntroTelemedicineActivity extends AppIntro {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_telemedicine_care_title),
                getString(R.string.intro_telemedicine_care_description),
                R.drawable.ic_user_folder,
                getResources().getColor(R.color.colorPrimaryDark)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.intro_finish_heading),
                getString(R.string.intro_finish_description),
                R.drawable.ic_done,
                getResources().getColor(R.color.colorPrimaryDark)));
        setDoneText(getString(R.string.intro_finish_btn_text));
        setBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // With no skip button, the user reaches done only by paging through both slides.
        showSkipButton(false);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this intro and every activity below it, so
        // pressing back on the main screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
