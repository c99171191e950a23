/*
 * Finds the configuration row's two required TextViews by id and assigns them to the holder, then
 * clears those fields on unbind. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package de.galtarel.saniq.ui.coaching.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingConfigureAdapter$CoachingSetupListHolder_ViewBinding implements Unbinder {
  private CoachingConfigureAdapter.CoachingSetupListHolder target;

  @UiThread
  public CoachingConfigureAdapter$CoachingSetupListHolder_ViewBinding(
      CoachingConfigureAdapter.CoachingSetupListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately if the row layout lacks the id or the view is not a
    // TextView; the quoted text names the field in that error.
    target.coachingTitle = Utils.findRequiredViewAsType(source, R.id.title_coaching, "field 'coachingTitle'", TextView.class);
    target.coachingSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_coaching, "field 'coachingSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingConfigureAdapter.CoachingSetupListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachingTitle = null;
    target.coachingSubtitle = null;
  }
}
