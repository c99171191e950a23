/*
 * Connects the measurement activity's toolbar and save progress bar to views found by id, and
 * releases them on unbind. The single-argument form searches the decor view of the activity's
 * window. A lookup throws, naming the field, when a view is absent or not of the expected class.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ConfigureCoachingMeasurementActivity_ViewBinding implements Unbinder {
  private ConfigureCoachingMeasurementActivity target;

  @UiThread
  public ConfigureCoachingMeasurementActivity_ViewBinding(ConfigureCoachingMeasurementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureCoachingMeasurementActivity_ViewBinding(ConfigureCoachingMeasurementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressSave, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureCoachingMeasurementActivity target = this.target;
    // Rejects a repeated unbind, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
  }
}
