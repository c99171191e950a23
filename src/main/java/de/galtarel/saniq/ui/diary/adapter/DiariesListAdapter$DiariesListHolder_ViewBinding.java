/*
 * Binds the three row views of a DiariesListHolder from a source view and later clears them.
 * unbind may run only once per binding, because it nulls target and a second call throws.
 */
package de.galtarel.saniq.ui.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class DiariesListAdapter$DiariesListHolder_ViewBinding implements Unbinder {
  private DiariesListAdapter.DiariesListHolder target;

  @UiThread
  public DiariesListAdapter$DiariesListHolder_ViewBinding(
      DiariesListAdapter.DiariesListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the row
    // layout must contain all three with these classes.
    target.diaryName = Utils.findRequiredViewAsType(source, R.id.diary_name, "field 'diaryName'", TextView.class);
    target.diaryMeasurementsCount = Utils.findRequiredViewAsType(source, R.id.diary_measurements_count, "field 'diaryMeasurementsCount'", TextView.class);
    target.diaryImage = Utils.findRequiredViewAsType(source, R.id.diary_image, "field 'diaryImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiariesListAdapter.DiariesListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind hit the check above.
    this.target = null;

    target.diaryName = null;
    target.diaryMeasurementsCount = null;
    target.diaryImage = null;
  }
}
