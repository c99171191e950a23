/*
 * Fills the medication list row holder's view fields by finding each view by its resource id in
 * the row view, and sets them back to null on unbind. The name, hint, last-intake text and alarm
 * icon views must exist in the row view, while the supply progress bar and stock text may be
 * missing. Each binding can be unbound only once.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationListAdapter$MedicationListAdapterListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private MedicationListAdapter.MedicationListAdapterListHolder target;

  @UiThread
  public MedicationListAdapter$MedicationListAdapterListHolder_ViewBinding(MedicationListAdapter.MedicationListAdapterListHolder target,
      View source) {
    this.target = target;

    // A required lookup fails right here if the row view lacks this id or the view has another
    // type.
    target.medicationNameText = Utils.findRequiredViewAsType(source, R.id.medication_name_text, "field 'medicationNameText'", TextView.class);
    target.medicationHintText = Utils.findRequiredViewAsType(source, R.id.medication_hint_text, "field 'medicationHintText'", TextView.class);
    target.lastIntakeText = Utils.findRequiredViewAsType(source, R.id.text_last_intake, "field 'lastIntakeText'", TextView.class);
    target.alarmImage = Utils.findRequiredViewAsType(source, R.id.ic_alarm_image, "field 'alarmImage'", ImageView.class);
    // Optional lookups leave the field null when the row layout has no such view, and
    // bindSupplyProgress returns early on that null.
    target.progressSupplyProgress = Utils.findOptionalViewAsType(source, R.id.progress_supply_stock, "field 'progressSupplyProgress'", ProgressBar.class);
    target.supplyStockText = Utils.findOptionalViewAsType(source, R.id.supply_stock_text, "field 'supplyStockText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationListAdapter.MedicationListAdapterListHolder target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicationNameText = null;
    target.medicationHintText = null;
    target.lastIntakeText = null;
    target.alarmImage = null;
    target.progressSupplyProgress = null;
    target.supplyStockText = null;
  }
}
