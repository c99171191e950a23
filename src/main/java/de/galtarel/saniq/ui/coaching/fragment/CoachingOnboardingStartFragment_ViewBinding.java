/*
 * Attaches a debounced click listener to the setup button that calls onSetupCoachingButtonClicked,
 * and keeps the button here so unbind can detach that listener.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingOnboardingStartFragment_ViewBinding implements Unbinder {
  private CoachingOnboardingStartFragment target;

  private View view2131362467;

  @UiThread
  public CoachingOnboardingStartFragment_ViewBinding(
      final CoachingOnboardingStartFragment target, View source) {
    this.target = target;

    View view;
    // The button is required only for its click handler, so it is neither cast nor stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.setup_coaching_button, "method 'onSetupCoachingButtonClicked'");
    view2131362467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetupCoachingButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This checks the field directly rather than a local copy; clearing it makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362467.setOnClickListener(null);
    view2131362467 = null;
  }
}
