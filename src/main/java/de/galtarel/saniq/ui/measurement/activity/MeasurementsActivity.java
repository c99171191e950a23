/*
 * Hosts the measurement list for one diary type, given as an EDiary extra under MEASURMENTS_TYPE.
 * On first creation it adds a MeasurementsFragment and an AddMeasurementButtonFragment, which both
 * receive the type in one shared arguments bundle. The toolbar filter items do not call the
 * fragments directly. Instead they post a MeasurementTimeFilterEvent on the default EventBus for
 * whatever subscribes. The reminder item opens MeasurementRemindersActivity with the same type.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.ui.measurement.event.EMeasurementTimeFilter;
import de.galtarel.saniq.ui.measurement.event.MeasurementTimeFilterEvent;
import de.galtarel.saniq.ui.measurement.fragment.AddMeasurementButtonFragment;
import de.galtarel.saniq.ui.measurement.fragment.MeasurementsFragment;

import org.greenrobot.eventbus.EventBus;

public class MeasurementsActivity extends AppCompatActivity {

    /**
     * Key under which the diary type travels, both in intents and in the fragments' arguments.
     */
    public static final String MEASURMENTS_TYPE = "MEASURMENTS_TYPE";

    private EDiary diaryType;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurements);
        ButterKnife.bind(this);
        diaryType = (EDiary) getIntent().getSerializableExtra(MEASURMENTS_TYPE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(DiaryHelper.getStringResourceId(diaryType)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // On recreation the fragment manager restores the fragments itself, so adding them again
        // would stack a second copy of each.
        if (savedInstanceState == null) {
            addMeasurementsFragment(diaryType);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_measurements, menu);
        // Requires the menu resource to hold at least two items. SRC_IN keeps each icon's shape
        // but paints it white.
        menu.getItem(0).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                PorterDuff.Mode.SRC_IN);
        menu.getItem(1).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white),
                PorterDuff.Mode.SRC_IN);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each filter choice is consumed after posting its event, so it does not reach the default
        // branch and close the screen.
        switch (item.getItemId()) {
            case R.id.toolbar_measurements_filter_weekly:
                EventBus.getDefault().post(new MeasurementTimeFilterEvent(EMeasurementTimeFilter.WEEKLY));
                return true;
            case R.id.toolbar_measurements_filter_monthly:
                EventBus.getDefault().post(new MeasurementTimeFilterEvent(EMeasurementTimeFilter.MONTHLY));
                return true;
            case R.id.toolbar_measurements_filter_seven_days:
                EventBus.getDefault().post(new MeasurementTimeFilterEvent(EMeasurementTimeFilter.SEVEN_DAYS));
                return true;
            case R.id.toolbar_measurements_filter_thirty_days:
                EventBus.getDefault().post(new MeasurementTimeFilterEvent(EMeasurementTimeFilter.THIRTY_DAYS));
                return true;
            // The filter entry itself is consumed without an event; only its four choices post
            // one.
            case R.id.toolbar_measurements_filter:
                return true;

            case R.id.toolbar_reminder:
                Intent intent = new Intent(this, MeasurementRemindersActivity.class);
                intent.putExtra(MEASURMENTS_TYPE, diaryType);
                startActivity(intent);
                return true;

            // Any other id, such as the up arrow, closes the screen.
            default:
                onBackPressed();
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The type is stored here as its toString() text, while the reminders intent carries it as a
     * Serializable, so readers of this bundle get a String. MEASUREMENTS_WEEKLY is always true on
     * this path, and both fragments get the same Bundle instance.
     */
    private void addMeasurementsFragment(@NonNull EDiary diaryType) {
        MeasurementsFragment measurementsFragment = new MeasurementsFragment();
        AddMeasurementButtonFragment buttonFragment = new AddMeasurementButtonFragment();

        Bundle bundle = new Bundle();
        bundle.putString(MEASURMENTS_TYPE, diaryType.toString());
        bundle.putBoolean("MEASUREMENTS_WEEKLY", true);

        measurementsFragment.setArguments(bundle);
        buttonFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.measurements_container, measurementsFragment);
        transaction.add(R.id.add_measurement_button_container, buttonFragment);
        transaction.commit();
    }
}
