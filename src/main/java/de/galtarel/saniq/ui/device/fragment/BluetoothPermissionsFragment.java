package de.galtarel.saniq.ui.device.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;

/**
 * Shown when the location permission needed for a Bluetooth scan was refused. Its button opens the
 * app's system settings, where the permission can be granted.
 */
public class BluetoothPermissionsFragment extends Fragment {
    @BindView(R.id.button_open)
    protected Button openSettingsButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_permissions, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.button_open)
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }
}
