/*
 * Connects MedicationsFragment's annotated fields to its inflated layout. The constructor, run by
 * ButterKnife.bind in onCreateView, looks up seven views by id and reads two strings. unbind later
 * clears the view references.
 */
package de.galtarel.saniq.ui.medication.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import de.galtarel.saniq.R;

public class MedicationsFragment_ViewBinding implements Unbinder {
  private MedicationsFragment target;

  @UiThread
  public MedicationsFragment_ViewBinding(MedicationsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch surfaces at bind time rather than on first use.
    target.medicationRefreshContainer = Utils.findRequiredViewAsType(source, R.id.medication_refresh_container, "field 'medicationRefreshContainer'", SwipeRefreshLayout.class);
    target.medicationRecyclerView = Utils.findRequiredViewAsType(source, R.id.medication_recyclerview, "field 'medicationRecyclerView'", RecyclerView.class);
    target.emptyMedicationsTextView = Utils.findRequiredViewAsType(source, R.id.empty_medications, "field 'emptyMedicationsTextView'", TextView.class);
    target.emptyMedicationsImageView = Utils.findRequiredViewAsType(source, R.id.empty_medications_image_view, "field 'emptyMedicationsImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.speedDialMedication = Utils.findRequiredViewAsType(source, R.id.speedDialMedication, "field 'speedDialMedication'", SpeedDialView.class);
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.speed_dial_overlay, "field 'overlayLayout'", SpeedDialOverlayLayout.class);

    // The strings come from the layout's context and are read once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.snackbarDeleteString = res.getString(R.string.snackbar_delete_medication);
    target.snackbarRestoreString = res.getString(R.string.snackbar_restore);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationsFragment target = this.target;
    // A second unbind call fails, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven views are nulled; the two strings stay set on the fragment.
    target.medicationRefreshContainer = null;
    target.medicationRecyclerView = null;
    target.emptyMedicationsTextView = null;
    target.emptyMedicationsImageView = null;
    target.toolbar = null;
    target.speedDialMedication = null;
    target.overlayLayout = null;
  }
}
