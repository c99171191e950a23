/*
 * Shows a PIN pad with indicator dots and passes each completed PIN to the hosting activity.
 * onCreateView binds the views, links the dots to the pad and installs a single listener. When a
 * PIN is complete, the listener detaches itself and disables the pad. After a delay it sends the
 * PIN to the activity, which must implement SaniQSecurityActivityContract.View, then resets the
 * pad and reattaches itself.
 */
package de.galtarel.saniq.ui.security.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.security.contract.SaniQSecurityActivityContract;

public class PinLockFragment extends Fragment {
    @BindView(R.id.pin_lock_view)
    protected PinLockView pinLockView;
    @BindView(R.id.indicator_dots)
    protected IndicatorDots indicatorDots;

    private final PinLockListener mPinLockListener = new PinLockListener() {
        // Holds this listener so the delayed task can attach it to the pad again after the reset.
        PinLockListener listener = this;

        @Override
        public void onComplete(String pin) {
            // The listener stays detached and the pad disabled until the delayed task runs. If the
            // activity is gone by then, the task returns early and the pad stays in this state.
            pinLockView.setPinLockListener(null);
            pinLockView.setEnabled(false);
            // For 200 ms the indicator dots stay full; only after that does the activity get the
            // PIN and the view reset for the next entry. A screen left meanwhile gets nothing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getActivity() == null) {
                    return;
                }
                ((SaniQSecurityActivityContract.View) getActivity()).setPIN(pin);
                pinLockView.resetPinLockView();
                pinLockView.setPinLockListener(listener);
            }, 200);
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment's host adds the
        // returned view itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_pin_lock, container, false);
        ButterKnife.bind(this, view);

        indicatorDots.setIndicatorType(2);
        // Links the dots to the pad so they follow the digits as they are entered.
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(mPinLockListener);
        pinLockView.setDeleteButtonDrawable(getContext().getResources().getDrawable(R.drawable.ic_clear));

        return view;
    }
}
