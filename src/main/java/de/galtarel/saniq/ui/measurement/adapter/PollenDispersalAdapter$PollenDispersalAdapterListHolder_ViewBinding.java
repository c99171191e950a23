/*
 * Binds a pollen row's name text, level circle and level text by id to the holder's fields. unbind
 * sets them back to null and throws if the bindings were already cleared. The lookups are
 * required, so the row layout must contain all three ids or construction fails.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class PollenDispersalAdapter$PollenDispersalAdapterListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as cleared.
   */
  private PollenDispersalAdapter.PollenDispersalAdapterListHolder target;

  @UiThread
  public PollenDispersalAdapter$PollenDispersalAdapterListHolder_ViewBinding(PollenDispersalAdapter.PollenDispersalAdapterListHolder target,
      View source) {
    this.target = target;

    target.pollenName = Utils.findRequiredViewAsType(source, R.id.pollen_name, "field 'pollenName'", TextView.class);
    target.circleToday = Utils.findRequiredViewAsType(source, R.id.circle_pollen_level, "field 'circleToday'", ImageView.class);
    target.pollenLevel = Utils.findRequiredViewAsType(source, R.id.pollen_level, "field 'pollenLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollenDispersalAdapter.PollenDispersalAdapterListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollenName = null;
    target.circleToday = null;
    target.pollenLevel = null;
  }
}
