/*
 * Screen listing each EAwardType in a RecyclerView. onCreateView inflates the layout, installs its
 * toolbar as the action bar with a menu icon as home indicator, and sets up a vertical list with
 * dividers. onResume attaches a fresh AwardListAdapter over all enum values. The host must be an
 * AppCompatActivity, because the casts in onCreateView fail otherwise.
 */
package de.galtarel.saniq.ui.awards.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.coaching.awards.EAwardType;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.awards.adapter.AwardListAdapter;

import java.util.Arrays;

/**
 * Lists every award type with its next level. A row opens the award's detail screen.
 */
public class AwardListFragment extends Fragment {

    /**
     * Set in onCreateView and used in onResume, which the lifecycle always runs after the view
     * exists.
     */
    private RecyclerView awardRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_award_list, container, false);
        awardRecyclerView = view.findViewById(R.id.award_recyclerview);

        ((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.awards));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // Without this, onOptionsItemSelected would not receive the home button.
        setHasOptionsMenu(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        awardRecyclerView.setLayoutManager(layoutManager);
        // The dividers follow the layout manager's orientation, which is vertical by default.
        awardRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so awards the AwardJob granted meanwhile show their new level.
        awardRecyclerView.setAdapter(new AwardListAdapter(Arrays.asList(EAwardType.values())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer when the list is shown inside MainActivity.
        if (item.getItemId() == android.R.id.home && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
            // Returning true consumes the event, so no one else handles the home press.
            return true;
        }
        // Other items, and the home button under a host other than MainActivity, fall back to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }
}
