/*
 * Runs a full-screen coaching onboarding pager with a step indicator. An adapter fills the pager,
 * and the indicator both mirrors and drives the current page. next() advances one page, and the
 * back key moves one page back instead of leaving. A boolean intent extra records whether the
 * screen was opened from the intro, and other code reads it through isCalledFromIntro.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoualy.stepperindicator.StepperIndicator;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.adapter.CoachingOnboardingAdapter;
import de.galtarel.saniq.ui.coaching.adapter.CoachingOnboardingViewPager;
import de.galtarel.saniq.ui.coaching.contract.CoachingOnboardingActivityContract;
import de.galtarel.saniq.ui.coaching.presenter.CoachingOnboardingPresenter;

public class CoachingOnboardingActivity extends AppCompatActivity implements CoachingOnboardingActivityContract.View {

    @BindView(R.id.step_indicator)
    protected StepperIndicator stepperIndicator;
    @BindView(R.id.viewpager)
    protected CoachingOnboardingViewPager viewpager;
    private CoachingOnboardingActivityContract.Presenter presenter;
    /**
     * Stays false when there is no intent or the intent lacks the extra.
     */
    private boolean isCalledFromIntro = false;

    private void setupViewPager() {
        CoachingOnboardingAdapter viewpagerAdapter = new CoachingOnboardingAdapter(getSupportFragmentManager());
        viewpager.setAdapter(viewpagerAdapter);
    }

    public boolean isCalledFromIntro() {
        return isCalledFromIntro;
    }

    @Override
    public void next() {
        // Moves one page forward with a smooth scroll; the pager decides what happens on the last
        // page.
        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
    }

    @Override
    public void onBackPressed() {
        // On the first page back does nothing. super is never called, so the back key alone never
        // closes this screen.
        if (viewpager.getCurrentItem() != 0) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() - 1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            isCalledFromIntro = getIntent().getBooleanExtra("CALLED_FROM_INTRO", false);
        }
        // Android requires the window feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_coaching_onboarding);
        ButterKnife.bind(this);
        setPresenter(new CoachingOnboardingPresenter(this));
        presenter.start();

        setupViewPager();
        // The indicator is attached after the adapter is set. Tapping a step jumps the pager
        // straight to that page.
        stepperIndicator.setViewPager(viewpager, true);
        stepperIndicator.addOnStepClickListener(step -> viewpager.setCurrentItem(step, true));
    }

    @Override
    public void setPresenter(CoachingOnboardingActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
