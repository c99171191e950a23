/*
 * Intro page that offers the telemedicine options and confirms when one is already active.
 * onCreateView inflates the layout and binds the button container and the tick animation through
 * ButterKnife. Three click handlers open either a description screen for one of two named options
 * or the smart-license activation activity. checkStatus runs after the view is created and again
 * on every resume. When the patient is registered for telemedicine or holds a valid smart license,
 * it swaps the buttons for a playing tick animation. It never switches them back.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.helper.TelemedicalHelper;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;

public class IntroTelemedicineFragment extends Fragment {
    @BindView(R.id.buttonConstraintLayout)
    protected ConstraintLayout buttonConstraintLayout;
    @BindView(R.id.tick_view)
    protected LottieAnimationView tickAnimationView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_telemedicine, container, false);
        // Binding has to happen here, before onViewCreated, because checkStatus reads the bound
        // fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkStatus();
    }

    @OnClick(R.id.button_activate_connect)
    protected void onRegisterClicked() {
        TelemedicalHelper.startDescriptionIntent(getActivity(), "SANIQ_CONNECT", true);
    }

    @OnClick(R.id.button_activate_professional)
    protected void onActivateProfessionalClicked() {
        TelemedicalHelper.startDescriptionIntent(getActivity(), "SANIQ_PROFESSIONAL", true);
    }

    @OnClick(R.id.button_activate_smart)
    protected void onActivateSmartClicked() {
        Intent activateSmartIntent = new Intent(getActivity(), ActivateSmartLicenseActivity.class);
        // The started activity receives this flag set to true, so it can tell it was opened from
        // the intro.
        activateSmartIntent.putExtra("CALLED_FROM_INTRO", true);
        startActivity(activateSmartIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A status change made while another activity was in front, such as after activation, is
        // picked up when this page returns. On first display this runs right after the call in
        // onViewCreated.
        checkStatus();
    }

    private void checkStatus() {
        // Either condition alone is enough. If neither holds, the visibility set in the layout
        // stays unchanged.
        if(Patient.getInstance().isRegisteredWithTelemedicine() || LicenseHelper.isSmartLicenseValid()) {
            buttonConstraintLayout.setVisibility(View.GONE);
            tickAnimationView.setVisibility(View.VISIBLE);
            tickAnimationView.setAnimation(R.raw.tick_animation);
            // 1.2f makes the tick play 20% faster than its normal rate.
            tickAnimationView.setSpeed(1.2f);
            tickAnimationView.playAnimation();
        }
    }
}
