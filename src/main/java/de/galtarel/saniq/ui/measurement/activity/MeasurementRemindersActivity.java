/*
 * Shows and edits the alarm reminders for one diary type, which arrives as an EDiary extra under
 * MeasurementsActivity.MEASURMENTS_TYPE. onCreate creates the presenter and asks it for the stored
 * notifications. Its callback puts that list in alarmNotifications and builds the adapter over it,
 * so adding and restoring change the list and then refresh the adapter. New reminders pass a
 * license gate and a 24-hour time picker, and the presenter turns the chosen time into a
 * notification. A left swipe removes a row from view at once, but the presenter deletes it only
 * once the undo snackbar closes without Restore being tapped.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.notification.AlarmNotification;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.app.layout.SwipeToDeleteCallback;
import de.galtarel.saniq.ui.measurement.adapter.MeasurementReminderAdapter;
import de.galtarel.saniq.ui.measurement.contract.MeasurementRemindersContract;
import de.galtarel.saniq.ui.measurement.presenter.MeasurementRemindersPresenter;
import de.galtarel.saniq.ui.register.activity.ActivateSmartLicenseActivity;

import java.util.List;

import org.joda.time.DateTime;

public class MeasurementRemindersActivity extends AppCompatActivity implements MeasurementRemindersContract.View {
    /**
     * Read from the intent in onCreate and passed to the presenter when listing and creating
     * reminders, and to the adapter.
     */
    private EDiary diaryType;

    /**
     * Holds null until the presenter's load callback in onCreate has run; the add, swipe and
     * restore paths all read or change this list.
     */
    List<AlarmNotification> alarmNotifications;

    /**
     * Created in onCreate; setPresenter can replace it.
     */
    MeasurementRemindersContract.Presenter presenter;

    /**
     * Message and action label of the undo snackbar shown after a swipe; the binding loads both
     * from resources.
     */
    @BindString(R.string.snackbar_delete_reminder)
    protected String snackbarDeleteString;

    @BindString(R.string.snackbar_restore)
    protected String snackbarRestoreString;

    @BindView(R.id.reminder_recyclerview)
    protected RecyclerView reminderRecyclerView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Placeholder for an empty list: shown when the loaded list is empty or a swipe empties it,
     * hidden again when a reminder is added or restored.
     */
    @BindView(R.id.empty_container)
    protected ConstraintLayout emptyContainer;

    /**
     * The activity serves as its own context, which the premium dialog below is built with.
     */
    @Override
    public Context getContext() {
        return MeasurementRemindersActivity.this;
    }

    @OnClick(R.id.add_reminder_fab)
    public void onAddReminderFabClicked(FloatingActionButton floatingActionButton) {
        // Either a valid smart license or telemedicine registration skips the count check, so any
        // number of reminders can be added.
        if(LicenseHelper.isSmartLicenseValid() || Patient.getInstance().isRegisteredWithTelemedicine()) {
            showTimePicker();
        } else {
            // Without a premium license only one reminder is allowed
            presenter.getMeasurementAlarmNotifications(diaryType, notifications -> {
                // One or more stored reminders blocks a new one: the dialog's OK just closes it,
                // and its other button opens the license activation screen. With none stored, the
                // picker opens, so exactly one can be created.
                if(!notifications.isEmpty()) {
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.multiple_reminder_only_premium_dialog_title)
                            .content(getString(R.string.multiple_reminder_only_premium_dialog))
                            .positiveText(android.R.string.ok)
                            .negativeText(R.string.activate_smart_button)
                            .canceledOnTouchOutside(false)
                            .titleColor(getContext().getResources().getColor(android.R.color.black))
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .onNegative((dialog, which) -> startActivity(new Intent(getContext(), ActivateSmartLicenseActivity.class)))
                            .show();
                } else {
                    showTimePicker();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_reminders);
        diaryType = (EDiary) getIntent().getSerializableExtra(MeasurementsActivity.MEASURMENTS_TYPE);
        // Binding must follow setContentView so the views exist, and must precede the presenter
        // call whose callback uses reminderRecyclerView and emptyContainer.
        ButterKnife.bind(this);
        presenter = new MeasurementRemindersPresenter(this);
        presenter.start();

        presenter.getMeasurementAlarmNotifications(diaryType, notifications -> {
            alarmNotifications = notifications;
            MeasurementReminderAdapter adapter = new MeasurementReminderAdapter(diaryType, alarmNotifications);
            reminderRecyclerView.setAdapter(adapter);
            // Only an empty result shows the placeholder; a non-empty one leaves it as the layout
            // defines it.
            if (alarmNotifications.isEmpty()) {
                emptyContainer.setVisibility(View.VISIBLE);
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.reminders));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Tells RecyclerView that item changes don't alter its own size, so it can skip a relayout
        // of the whole view.
        reminderRecyclerView.setHasFixedSize(true);
        reminderRecyclerView.setClickable(false);
        reminderRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                linearLayoutManager.getOrientation());
        reminderRecyclerView.addItemDecoration(dividerItemDecoration);

        setupSwipeItem();
    }

    /**
     * Swipes are enabled to the left only, and drag is disabled (the 0). Example: swiping the
     * second of three rows gives position 1; that alarm is kept in deletedAlarm and removed from
     * the adapter, and Restore puts it back into alarmNotifications at index 1.
     */
    private void setupSwipeItem() {
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(this,
                0, ItemTouchHelper.LEFT) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // Position and alarm are read before removeAt, because after removal this holder
                // no longer stands for that row.
                final int position = viewHolder.getAdapterPosition();
                // The snackbar is anchored to the activity's content root.
                final View view = findViewById(android.R.id.content);
                final AlarmNotification deletedAlarm = alarmNotifications.get(position);
                final MeasurementReminderAdapter adapter = (MeasurementReminderAdapter) reminderRecyclerView.getAdapter();
                adapter.removeAt(position);

                if (alarmNotifications.isEmpty()) {
                    emptyContainer.setVisibility(View.VISIBLE);
                }

                final Snackbar snackbar = Snackbar.make(view, snackbarDeleteString,
                        Snackbar.LENGTH_LONG)
                        .setAction(snackbarRestoreString, v -> {
                            // Only the list and view are restored; nothing was deleted from
                            // storage yet, so nothing needs saving here.
                            alarmNotifications.add(position, deletedAlarm);
                            adapter.notifyDataSetChanged();
                            emptyContainer.setVisibility(View.INVISIBLE);
                        });
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Timeout, a swipe on the snackbar, or being replaced by a newer snackbar
                        // all count as dismissals that lead to deletion.
                        super.onDismissed(snackbar, event);
                        // Only delete for good when the restore action was not used
                        if (event != DISMISS_EVENT_ACTION) {
                            presenter.deleteMeasurementAlarmNotification(deletedAlarm);
                        }
                    }
                });
                snackbar.show();
            }
        });
        touchHelper.attachToRecyclerView(reminderRecyclerView);
    }

    /**
     * Every menu item, the up arrow included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(MeasurementRemindersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens a 24-hour picker preset to the current time; for example, opening it at 14:05 presets
     * 14:05. The presenter's callback appends the new notification at the end of the list,
     * refreshes every row and hides the placeholder.
     */
    private void showTimePicker() {
        new TimePickerDialog(MeasurementRemindersActivity.this, (view, hourOfDay, minute) ->
                presenter.createMeasurementAlarmNotification(diaryType, hourOfDay, minute,
                notification -> {
                    alarmNotifications.add(notification);
                    reminderRecyclerView.getAdapter().notifyDataSetChanged();
                    emptyContainer.setVisibility(View.GONE);
        }),
                DateTime.now().getHourOfDay(), DateTime.now().getMinuteOfHour(), true).show();
    }
}
