/*
 * Binds the next button of CoachingMedicationOnboardingFragment and routes its clicks through a
 * debouncing listener to onNextButtonClicked. unbind clears the button field and listener, and
 * throws if called a second time.
 */
package de.galtarel.saniq.ui.coaching.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingMedicationOnboardingFragment_ViewBinding implements Unbinder {
  private CoachingMedicationOnboardingFragment target;

  private View view2131362337;

  @UiThread
  public CoachingMedicationOnboardingFragment_ViewBinding(
      final CoachingMedicationOnboardingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    view2131362337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onNextButtonClicked takes no parameter. The
        // debouncing listener turns rapid repeated clicks into a single call.
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingMedicationOnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;

    view2131362337.setOnClickListener(null);
    view2131362337 = null;
  }
}
