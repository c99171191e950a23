/*
 * Fills the activity's toolbar and list fields by looking up their ids in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source. Each lookup throws, naming the field, if the id is missing or the view has another type.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingConfigureActivity_ViewBinding implements Unbinder {
  private CoachingConfigureActivity target;

  @UiThread
  public CoachingConfigureActivity_ViewBinding(CoachingConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachingConfigureActivity_ViewBinding(CoachingConfigureActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coachingSettingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.coaching_settings_list, "field 'coachingSettingsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingConfigureActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coachingSettingsRecyclerView = null;
  }
}
