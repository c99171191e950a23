/*
 * Assigns the five views of PollenDispersalActivity's layout to its annotated fields, looking each
 * up by id under the source view. unbind sets them back to null and can run only once.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class PollenDispersalActivity_ViewBinding implements Unbinder {
  private PollenDispersalActivity target;

  @UiThread
  public PollenDispersalActivity_ViewBinding(PollenDispersalActivity target) {
    // Uses the window's decor view as the search root for the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollenDispersalActivity_ViewBinding(PollenDispersalActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.container, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pollenDispersalRecyclerView = Utils.findRequiredViewAsType(source, R.id.pollen_dispersal_recycler_view, "field 'pollenDispersalRecyclerView'", RecyclerView.class);
    target.pollenDispersalErrorTextView = Utils.findRequiredViewAsType(source, R.id.pollen_dispersal_error_text_view, "field 'pollenDispersalErrorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollenDispersalActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.pollenDispersalRecyclerView = null;
    target.pollenDispersalErrorTextView = null;
  }
}
