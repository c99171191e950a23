/*
 * Assigns the onboarding activity's pager and step indicator from views found by id, and nulls
 * both on unbind. Without an explicit source, the decor view of the activity's window is searched.
 * A missing view, or one of the wrong class, makes the lookup throw with the field name in its
 * message.
 */
package de.galtarel.saniq.ui.coaching.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.coaching.adapter.CoachingOnboardingViewPager;

public class CoachingOnboardingActivity_ViewBinding implements Unbinder {
  private CoachingOnboardingActivity target;

  @UiThread
  public CoachingOnboardingActivity_ViewBinding(CoachingOnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachingOnboardingActivity_ViewBinding(CoachingOnboardingActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CoachingOnboardingViewPager.class);
    target.stepperIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'stepperIndicator'", StepperIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingOnboardingActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.stepperIndicator = null;
  }
}
