/*
 * Lists the recorded findings in a swipe-refreshable RecyclerView and shows an empty-state image
 * and texts when there are none. onCreateView creates and starts the presenter, and initViews
 * binds the views and runs the first load through displayFindings. For telemedicine patients,
 * displayFindings fetches remote findings before it queries the stored ones. Results arrive in
 * onGetFindingsCallback, which posts to the main thread, stores the list and sets a new adapter.
 * Swiping a local finding left asks the presenter to delete it, and the row is removed once the
 * deletion reports back.
 */
package de.galtarel.saniq.ui.finding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.finding.Finding;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.fragment.LazyInflateFragment;
import de.galtarel.saniq.ui.app.layout.SwipeToDeleteCallback;
import de.galtarel.saniq.ui.finding.activity.FindingDetailActivity;
import de.galtarel.saniq.ui.finding.adapter.FindingsAdapter;
import de.galtarel.saniq.ui.finding.contract.FindingsFragmentContract;
import de.galtarel.saniq.ui.finding.presenter.FindingsFragmentPresenter;

import java.io.File;
import java.util.List;

/**
 * Shows a list of recorded findings.
 *
 */

public class FindingsFragment extends LazyInflateFragment implements FindingsFragmentContract.OnGetFindingsCallback, FindingsFragmentContract.View
{
    /**
     * Created in onCreateView, but setPresenter can replace it; displayFindings needs it to be
     * non-null.
     */
    FindingsFragmentContract.Presenter presenter;
    @BindView(R.id.findings_recyclerview)
    protected RecyclerView findingsRecyclerView;
    @BindView(R.id.empty_finding_image)
    protected ImageView emptyFindingImage;
    @BindView(R.id.empty_finding_description)
    protected TextView emptyFindingDescription;
    @BindView(R.id.empty_finding_title)
    protected TextView emptyFindingTitle;
    @BindView(R.id.swipe_to_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * The last list delivered by the presenter; onSwiped looks up the swiped finding here by
     * adapter position, so it must match what the adapter shows.
     */
    List<Finding> findings;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_findings;
    }

    /**
     * Views are bound first because every later step touches the bound fields; both the refresh
     * listener and the initial load go through displayFindings.
     */
    @Override
    protected void initViews(View view, int position, ViewGroup container)
    {
        ButterKnife.bind(this, view);

        // Linear layout manager for recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // relaying out the whole list.
        findingsRecyclerView.setHasFixedSize(true);
        findingsRecyclerView.setEnabled(true);
        findingsRecyclerView.setClickable(true);
        findingsRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(findingsRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        findingsRecyclerView.addItemDecoration(dividerItemDecoration);

        // Pull-to-refresh reloads through the same path as the first load; onGetFindingsCallback
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(
                this::displayFindings
        );

        setupActionBar();
        setupSwipeItem();
        displayFindings();
    }

    /**
     * When the patient is registered with telemedicine, the local query starts only in the
     * completion callback of the remote fetch, so the two run in sequence; otherwise only the
     * local query runs.
     */
    private void displayFindings()
    {
        if (Patient.getInstance().isRegisteredWithTelemedicine())
        {
            presenter.getRemoteFindings(() ->
                    presenter.getFindings(this));
        }
        else
        {
            presenter.getFindings(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Set before the superclass call so the presenter is ready before any view setup.
        presenter = new FindingsFragmentPresenter();
        presenter.start();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.finding_fab)
    public void onFindingFabClicked()
    {
        // Starts the detail screen without extras; when the user returns, onResume reloads the
        // list.
        startActivity(new Intent(getContext(), FindingDetailActivity.class));
    }

    @Override
    public void onGetFindingsCallback(List<Finding> findings)
    {
        // The callback may arrive on a background thread, so all list and view work is posted to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(
                () ->
                {
                    // The list is stored on the main thread so that onSwiped indexes the list the
                    // adapter shows.
                    FindingsFragment.this.findings = findings;

                    // The views can be unbound when the result arrives; in that case only the list
                    // is stored.
                    if (findingsRecyclerView != null)
                    {
                        // Each load installs a fresh adapter instead of updating the previous one.
                        findingsRecyclerView.setAdapter(new FindingsAdapter(this.findings));

                        if (FindingsFragment.this.findings.isEmpty())
                        {
                            showEmptyState();
                        }
                        else
                        {
                            hideEmptyState();
                        }
                        // Stops the spinner after both a pull-to-refresh and an ordinary load.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * INVISIBLE keeps the empty-state views' space in the layout, unlike GONE.
     */
    private void hideEmptyState()
    {
        emptyFindingImage.setVisibility(View.INVISIBLE);
        emptyFindingTitle.setVisibility(View.INVISIBLE);
        emptyFindingDescription.setVisibility(View.INVISIBLE);
    }

    final void showEmptyState()
    {
        emptyFindingImage.setVisibility(View.VISIBLE);
        emptyFindingTitle.setVisibility(View.VISIBLE);
        emptyFindingDescription.setVisibility(View.VISIBLE);
    }

    private void setupActionBar()
    {
        // Installs the toolbar as the activity's action bar with a menu icon as the home
        // indicator; setHasOptionsMenu lets onOptionsItemSelected receive the home click.
        if ((AppCompatActivity) getActivity() != null)
        {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.finding_toolbar_title));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        }
        setHasOptionsMenu(true);
    }

    private void setupSwipeItem()
    {
        // No drag directions (0) are enabled; only left swipes are handled.
        new ItemTouchHelper(new SwipeToDeleteCallback(getContext(), 0, ItemTouchHelper.LEFT)
        {
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
            {
                FindingsAdapter.FindingListHolder holder = (FindingsAdapter.FindingListHolder) viewHolder;

                // Remote findings cannot be deleted
                if (holder.getFinding().isRemote())
                {
                    // Returning 0 disables swiping for this row, so only local findings can reach
                    // onSwiped.
                    return 0;
                }
                else
                {
                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir)
            {
                // The position is read before deletion, and the same value later removes the row
                // from the adapter.
                int position = viewHolder.getAdapterPosition();
                Finding finding = FindingsFragment.this.findings.get(position);

                // Passes the finding together with the findings subdirectory of the app's internal
                // files directory.
                presenter.deleteFinding(finding, new File(getActivity().getFilesDir(), "findings"), () ->
                {
                    ((FindingsAdapter) findingsRecyclerView.getAdapter()).removeAt(position);

                    // The empty state is decided from the fragment's list, which is the same list
                    // the adapter received in its constructor.
                    if (FindingsFragment.this.findings.isEmpty())
                    {
                        showEmptyState();
                    }
                });

            }
        }).attachToRecyclerView(findingsRecyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar home button is handled here; the cast below requires the host activity
        // to be MainActivity.
        if (item.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(item);
        }
        ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onResume()
    {
        // Reloads whenever the fragment comes back to the foreground, for example after the detail
        // screen closes.
        displayFindings();

        super.onResume();
    }

    @Override
    public void setPresenter(FindingsFragmentContract.Presenter presenter)
    {
        // Replaces the presenter created in onCreateView; a presenter set this way is not started
        // here.
        this.presenter = presenter;
    }
}
