/*
 * Intro slide with a button that opens DeviceManagerActivity to search for devices. Its policy
 * check passes unconditionally, so the slide never holds the user back.
 */
package de.galtarel.saniq.ui.intro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.paolorotolo.appintro.ISlidePolicy;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.device.activity.DeviceManagerActivity;

public class IntroBluetoothFragment extends Fragment implements ISlidePolicy {

    @Override
    public boolean isPolicyRespected() {

        // this slide never blocks moving on to the next page
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_intro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows the device-list hint as a short toast, for the case where the policy check fails.
     */
    @Override
    public void onUserIllegallyRequestedNextPage() {
        Toast.makeText(getActivity(), getText(R.string.fragment_device_list_hint), Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts DeviceManagerActivity on top of the intro. The slide neither waits for nor reads its
     * result, so pairing is optional here.
     */
    @OnClick(R.id.search_devices_btn)
    public void onSearchDevicesButtonClicked() {
        Intent intent = new Intent(getActivity(), DeviceManagerActivity.class);
        startActivity(intent);
    }

}
