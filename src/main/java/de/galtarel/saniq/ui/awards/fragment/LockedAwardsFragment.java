/*
 * Static placeholder fragment whose only work is inflating fragment_locked_awards; it holds no
 * state and reacts to nothing.
 */
package de.galtarel.saniq.ui.awards.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.galtarel.saniq.R;

/**
 * Shown instead of the award list while no smart licence is valid.
 */
public class LockedAwardsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_locked_awards, container, false);
    }
}
