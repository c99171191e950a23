/*
 * Butter Knife binding for ConfigureCoachingActivityActivity. The one-argument constructor uses
 * the window's decor view as its source. The two-argument constructor looks up R.id.toolbar and
 * stores it in target.toolbar, failing if the view is missing or is not a Toolbar. unbind clears
 * the field and may run only once.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class ConfigureCoachingActivityActivity_ViewBinding implements Unbinder {
  private ConfigureCoachingActivityActivity target;

  @UiThread
  public ConfigureCoachingActivityActivity_ViewBinding(ConfigureCoachingActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureCoachingActivityActivity_ViewBinding(ConfigureCoachingActivityActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureCoachingActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the view lets a second unbind call detect it and throw.
    this.target = null;

    target.toolbar = null;
  }
}
