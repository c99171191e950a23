/*
 * Connects MeasurementRemindersActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id under the source view and assigns it to the activity. It
 * also wires a click listener on the add button that forwards to onAddReminderFabClicked and loads
 * the two snackbar strings from resources. unbind clears the view fields and the listener, and it
 * works only once.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MeasurementRemindersActivity_ViewBinding implements Unbinder {
  private MeasurementRemindersActivity target;

  private View addReminderFabView;

  /**
   * Uses the window's decor view as the root, so views are searched in the whole activity layout.
   */
  @UiThread
  public MeasurementRemindersActivity_ViewBinding(MeasurementRemindersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasurementRemindersActivity_ViewBinding(final MeasurementRemindersActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reminderRecyclerView = Utils.findRequiredViewAsType(source, R.id.reminder_recyclerview, "field 'reminderRecyclerView'", RecyclerView.class);
    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.add_reminder_fab, "method 'onAddReminderFabClicked'");
    addReminderFabView = view;
    // The debouncing listener ignores clicks that follow too closely, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddReminderFabClicked(Utils.castParam(clickedView, "doClick", 0, "onAddReminderFabClicked", 0, FloatingActionButton.class));
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.snackbarDeleteString = res.getString(R.string.snackbar_delete_reminder);
    target.snackbarRestoreString = res.getString(R.string.snackbar_restore);
  }

  @CallSuper
  @Override
  public void unbind() {
    MeasurementRemindersActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views and the listener are released; the two strings stay on the activity.
    target.toolbar = null;
    target.reminderRecyclerView = null;
    target.emptyContainer = null;

    addReminderFabView.setOnClickListener(null);
    addReminderFabView = null;
  }
}
