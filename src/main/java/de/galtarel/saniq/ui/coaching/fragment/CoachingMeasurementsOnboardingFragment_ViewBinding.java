/*
 * Binds the next button and progress bar of CoachingMeasurementsOnboardingFragment, routes button
 * clicks to onNextButtonClicked through a debouncing listener, and undoes all of it in unbind,
 * which throws if called twice.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingMeasurementsOnboardingFragment_ViewBinding implements Unbinder {
  private CoachingMeasurementsOnboardingFragment target;

  private View view2131362337;

  @UiThread
  public CoachingMeasurementsOnboardingFragment_ViewBinding(
      final CoachingMeasurementsOnboardingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    view2131362337 = view;
    // ButterKnife's debouncing listener lets only one of several rapid clicks through to doClick.
    // The view is cast to Button because the handler takes the clicked button as its parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked(Utils.castParam(p0, "doClick", 0, "onNextButtonClicked", 0, Button.class));
      }
    });
    // The progress bar has no handler, so it is only looked up, cast and stored.
    target.progressNext = Utils.findRequiredViewAsType(source, R.id.progress_next, "field 'progressNext'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingMeasurementsOnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.progressNext = null;

    view2131362337.setOnClickListener(null);
    view2131362337 = null;
  }
}
