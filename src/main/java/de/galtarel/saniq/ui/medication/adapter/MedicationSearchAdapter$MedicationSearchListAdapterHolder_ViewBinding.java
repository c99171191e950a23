/*
 * Finds the three text views of a medication search result row by resource id and stores them in
 * the holder's fields, then sets them to null on unbind. Each view is required, so a row view
 * missing one fails at binding time.
 */
package de.galtarel.saniq.ui.medication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MedicationSearchAdapter$MedicationSearchListAdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind to mark the bindings as cleared.
   */
  private MedicationSearchAdapter.MedicationSearchListAdapterHolder target;

  @UiThread
  public MedicationSearchAdapter$MedicationSearchListAdapterHolder_ViewBinding(
      MedicationSearchAdapter.MedicationSearchListAdapterHolder target, View source) {
    this.target = target;

    target.medicationSearchDrugName = Utils.findRequiredViewAsType(source, R.id.medication_search_drug_name, "field 'medicationSearchDrugName'", TextView.class);
    target.medicationSearchDrugDescription = Utils.findRequiredViewAsType(source, R.id.medication_search_drug_description, "field 'medicationSearchDrugDescription'", TextView.class);
    target.medicationSearchDrugPzn = Utils.findRequiredViewAsType(source, R.id.medication_search_drug_pzn, "field 'medicationSearchDrugPzn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationSearchAdapter.MedicationSearchListAdapterHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicationSearchDrugName = null;
    target.medicationSearchDrugDescription = null;
    target.medicationSearchDrugPzn = null;
  }
}
