/*
 * Connects one intake row to a MedicationIntakeAdapterListHolder by filling its intake text and
 * intake date fields from the row view, and it sets no listeners. unbind clears both fields and
 * fails on a second call.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationIntakeAdapter$MedicationIntakeAdapterListHolder_ViewBinding implements Unbinder {
  private MedicationIntakeAdapter.MedicationIntakeAdapterListHolder target;

  @UiThread
  public MedicationIntakeAdapter$MedicationIntakeAdapterListHolder_ViewBinding(MedicationIntakeAdapter.MedicationIntakeAdapterListHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView, and the string
    // names the field in that error.
    target.intakeText = Utils.findRequiredViewAsType(source, R.id.intake_text, "field 'intakeText'", TextView.class);
    target.intakeDateText = Utils.findRequiredViewAsType(source, R.id.intake_date, "field 'intakeDateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationIntakeAdapter.MedicationIntakeAdapterListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intakeText = null;
    target.intakeDateText = null;
  }
}
