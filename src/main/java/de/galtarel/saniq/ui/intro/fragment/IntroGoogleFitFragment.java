/*
 * Intro slide for linking Google Fit through GoogleFitHelper. When the view is created, and again
 * after a successful permission result, checkGoogleFit sets the connect button. It disables the
 * button with the connected text if the helper reports a connection, or enables it otherwise. A
 * click requests permissions only while not connected. The result comes back in onActivityResult,
 * which marks the helper connected.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.google_fit.helper.GoogleFitHelper;

public class IntroGoogleFitFragment extends Fragment {
    @BindView(R.id.button_connect)
    protected Button connectButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_google_fit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The button is already bound in onCreateView, so its state can be set here before super
        // runs.
        checkGoogleFit();
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.button_connect)
    public void onConnectClicked() {
        GoogleFitHelper googleFitHelper = new GoogleFitHelper();
        if (!googleFitHelper.isConnected()) {
            // Skipped when already connected, which normally cannot happen from a tap because the
            // button is disabled in that state.
            googleFitHelper.requestPermissions(this);
        }
    }

    /**
     * Each call uses a new GoogleFitHelper, so the state shown is whatever the helper reports on a
     * fresh instance, including what setConnected stored.
     */
    private void checkGoogleFit() {
        GoogleFitHelper googleFitHelper = new GoogleFitHelper();
        if (googleFitHelper.isConnected()) {
            connectButton.setEnabled(false);
            connectButton.setText(getString(R.string.google_fit_connected));
        } else {
            connectButton.setEnabled(true);
            connectButton.setText(getString(R.string.google_fit_connect));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1337 is the request code of the Google Fit permission request
        if (resultCode == Activity.RESULT_OK && requestCode == 1337) {
            new GoogleFitHelper().setConnected(true);
            checkGoogleFit();
        }
    }
}
