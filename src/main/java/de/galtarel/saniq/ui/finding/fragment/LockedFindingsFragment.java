/*
 * Shows the fixed locked-findings layout and does nothing else: it inflates the layout and binds
 * it with ButterKnife, and the class has no annotated members to bind.
 */
package de.galtarel.saniq.ui.finding.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.galtarel.saniq.R;

public class LockedFindingsFragment extends Fragment
{
    /**
     * The framework recreates fragments through this no-argument constructor, so state must not be
     * passed through constructor parameters.
     */
    public LockedFindingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_locked_findings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
