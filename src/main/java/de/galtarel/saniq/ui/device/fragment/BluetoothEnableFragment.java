/*
 * Shows a layout with one button that asks the system to switch Bluetooth on.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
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

public class BluetoothEnableFragment extends Fragment {
    /**
     * The request is started from the host activity, so the result goes to the activity's
     * onActivityResult with this code, not to the fragment.
     */
    public static final int REQUEST_ENABLE_BT = 1;

    @BindView(R.id.activateBtButton)
    protected Button activateBtButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_enable, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.activateBtButton)
    public void onActivateBtButtonClicked() {
        // On hardware without a Bluetooth adapter, the click does nothing.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            getActivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }
}
