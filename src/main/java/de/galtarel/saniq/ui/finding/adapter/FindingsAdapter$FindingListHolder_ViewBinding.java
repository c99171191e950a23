/*
 * Binds a FindingListHolder to the views of one row. The constructor looks up four views in the
 * given root by resource id and stores them on the holder, and unbind sets them back to null.
 * Holding the target in a field lets unbind run once; a second call throws IllegalStateException.
 */
package de.galtarel.saniq.ui.finding.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class FindingsAdapter$FindingListHolder_ViewBinding implements Unbinder {
  private FindingsAdapter.FindingListHolder target;

  @UiThread
  public FindingsAdapter$FindingListHolder_ViewBinding(
      FindingsAdapter.FindingListHolder target, View source) {
    this.target = target;

    // Each lookup fails when the row layout lacks the id or the view is not the given class,
    // naming the quoted field in the error.
    target.findingNameText = Utils.findRequiredViewAsType(source, R.id.finding_name_text, "field 'findingNameText'", TextView.class);
    target.findingTypeText = Utils.findRequiredViewAsType(source, R.id.finding_type_text, "field 'findingTypeText'", TextView.class);
    target.findingDateText = Utils.findRequiredViewAsType(source, R.id.finding_date_text, "field 'findingDateText'", TextView.class);
    target.icFinding = Utils.findRequiredViewAsType(source, R.id.ic_finding, "field 'icFinding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindingsAdapter.FindingListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so a later unbind hits the check above.
    this.target = null;

    target.findingNameText = null;
    target.findingTypeText = null;
    target.findingDateText = null;
    target.icFinding = null;
  }
}
