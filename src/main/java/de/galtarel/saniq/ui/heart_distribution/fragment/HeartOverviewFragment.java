/*
 * Shows blood-pressure statistics and distributions in two recycler views under a toolbar whose
 * home button opens the drawer of the hosting MainActivity. getLayoutId and initViews override
 * hooks of LazyInflateFragment, and initViews receives the inflated view. In initViews the
 * measurements of the diary's first two measurement types are loaded, paired by position and
 * handed to both adapters. The home indicator is swapped for a menu icon, so the up button acts as
 * a drawer toggle handled in onOptionsItemSelected.
 */
package de.galtarel.saniq.ui.heart_distribution.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.fragment.LazyInflateFragment;
import de.galtarel.saniq.ui.heart_distribution.adapter.DistributionsAdapter;
import de.galtarel.saniq.ui.heart_distribution.adapter.StatisticsAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HeartOverviewFragment extends LazyInflateFragment {

    @BindView(R.id.heart_measurement_distribution_recyclerview)
    protected RecyclerView heartMeasurementDistributionRecyclerView;

    @BindView(R.id.heart_statistics_recyclerview)
    protected RecyclerView heartStatisticRecyclerView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * The diary's measurement type list must hold at least two entries, since indices 0 and 1 are
     * read both in initViews and in onCreateView.
     */
    private final Diary diary = new Diary(EDiary.BLOOD_PRESSURE);

    final MeasurementRepository measurementRepository = new MeasurementRepository();

    /**
     * Both are built in onCreateView, each emitting the whole list of one measurement type as a
     * single item.
     */
    Observable<List<IMeasurement>> measurementsFirstType;
    Observable<List<IMeasurement>> measurementsSecondType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_overview;
    }

    @Override
    protected void initViews(View view, int savedInstanceState, @Nullable ViewGroup container) {
        // Binding must come before any use of the @BindView fields below; until then they are
        // null.
        ButterKnife.bind(this, view);

        // Named reference captured by the subscribe lambda further down.
        HeartOverviewFragment inflatedFragment = this;

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(this.getResources().getString(R.string.menuitem_heart_overview));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);

        // Each recycler view gets its own layout manager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        LinearLayoutManager llmStatistics = new LinearLayoutManager(getContext());
        LinearLayoutManager llmDistributions = new LinearLayoutManager(getContext());

        heartStatisticRecyclerView.setHasFixedSize(true);
        heartStatisticRecyclerView.setEnabled(true);
        heartStatisticRecyclerView.setClickable(true);
        heartStatisticRecyclerView.setLayoutManager(llmStatistics);
        // With nested scrolling off, the list hands drags and flings to the enclosing layout
        // instead of consuming them.
        heartStatisticRecyclerView.setNestedScrollingEnabled(false);

        // Dividers follow the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecorationStatistics = new DividerItemDecoration(heartStatisticRecyclerView.getContext(), llmStatistics.getOrientation());
        heartStatisticRecyclerView.addItemDecoration(dividerItemDecorationStatistics);

        heartMeasurementDistributionRecyclerView.setHasFixedSize(true);
        heartMeasurementDistributionRecyclerView.setEnabled(true);
        heartMeasurementDistributionRecyclerView.setClickable(true);
        heartMeasurementDistributionRecyclerView.setLayoutManager(llmDistributions);
        heartMeasurementDistributionRecyclerView.setNestedScrollingEnabled(false);

        DividerItemDecoration dividerItemDecorationDistribution = new DividerItemDecoration(heartStatisticRecyclerView.getContext(), llmStatistics.getOrientation());
        heartMeasurementDistributionRecyclerView.addItemDecoration(dividerItemDecorationDistribution);

        // zip waits for one list from each source and combines them once; no scheduler is set, so
        // the combine step and the subscribe callback run inside initViews before it returns.
        Observable.zip(
                Observable.from(new MeasurementRepository().getMeasurements(diary.getMeasurementTypes().get(0))).toList(),
                Observable.from(new MeasurementRepository().getMeasurements(diary.getMeasurementTypes().get(1))).toList(),
                (f1, f2) -> {
                    // Entries are paired by index, and the length comes from the shorter list. With
                    // f1=[a,b] and f2=[x,y,z] the result is [(a,x),(b,y)] and z is dropped.
                    List<Pair<IMeasurement, IMeasurement>> data = new ArrayList<>();
                    for (int i = 0; i < Math.min(f1.size(), f2.size()); i++) {
                        data.add(new Pair<>(f1.get(i), f2.get(i)));
                    }
                    return data;
                }
        ).subscribe(listPair-> {
            // Both adapters receive the same paired list, so both views show the same pairs.
            inflatedFragment.heartStatisticRecyclerView.setAdapter(new StatisticsAdapter(listPair));
            inflatedFragment.heartMeasurementDistributionRecyclerView.setAdapter(new DistributionsAdapter(listPair));
        });

        // Rebuilds the activity's options menu now that this fragment's toolbar is the action bar.
        getActivity().invalidateOptionsMenu();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super.onCreateView, so both fields are set by the time the base class
        // creates the view.
        measurementsFirstType = Observable.from(measurementRepository.getMeasurements(diary.getMeasurementTypes().get(0))).toList();
        measurementsSecondType = Observable.from(measurementRepository.getMeasurements(diary.getMeasurementTypes().get(1))).toList();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // This is the toolbar's navigation button; the cast requires the host activity to be
            // MainActivity.
            case android.R.id.home:
                ((MainActivity) getActivity()).getDrawerLayout().openDrawer(Gravity.START);
                return true;
        }
        // Other items get the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
