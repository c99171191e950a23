/*
 * Inflates the search indicator layout and binds its Lottie animation view; it has no logic of its
 * own. BluetoothDevicesListFragment shows it in a child container until the first matching device
 * is found.
 */
package de.galtarel.saniq.ui.device.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import de.galtarel.saniq.R;

public class SearchBluetoothIndicatorFragment extends Fragment {
    @BindView(R.id.animation_view)
    protected LottieAnimationView lottieAnimationView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_bluetooth_indicator, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
}
