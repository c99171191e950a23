/*
 * Attaches the views of one complaint row to a holder's fields and detaches them again. The
 * constructor looks up each required view by id in the source view and stores it in the holder,
 * and unbind clears those fields and the stored holder reference.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AdditionalComplaintsAdapter$AdditionalComplaintsListHolder_ViewBinding implements Unbinder {
  private AdditionalComplaintsAdapter.AdditionalComplaintsListHolder target;

  @UiThread
  public AdditionalComplaintsAdapter$AdditionalComplaintsListHolder_ViewBinding(AdditionalComplaintsAdapter.AdditionalComplaintsListHolder target,
      View source) {
    this.target = target;

    target.complaintTypeText = Utils.findRequiredViewAsType(source, R.id.complaint_type, "field 'complaintTypeText'", TextView.class);
    target.complaintLevelText = Utils.findRequiredViewAsType(source, R.id.complaint_level, "field 'complaintLevelText'", TextView.class);
    target.complaintSeekBar = Utils.findRequiredViewAsType(source, R.id.complaint_seekbar, "field 'complaintSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalComplaintsAdapter.AdditionalComplaintsListHolder target = this.target;
    // A second unbind finds the holder reference already cleared and throws, so unbind may run
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintTypeText = null;
    target.complaintLevelText = null;
    target.complaintSeekBar = null;
  }
}
