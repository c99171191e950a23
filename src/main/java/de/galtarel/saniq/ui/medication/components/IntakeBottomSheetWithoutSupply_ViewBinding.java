/*
 * Connects IntakeBottomSheetWithoutSupply to its layout: it assigns the label field and attaches a
 * click listener on each of the three buttons, and unbind undoes all of this. The one-argument
 * constructor searches the dialog window's decor view; the two-argument one accepts any root view.
 * It must run on the UI thread, after the dialog's content view is set.
 */
package de.galtarel.saniq.ui.medication.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntakeBottomSheetWithoutSupply_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private IntakeBottomSheetWithoutSupply target;

  /**
   * Each view field keeps one clicked button so unbind can remove its listener later.
   */
  private View view2131361986;

  private View view2131362181;

  private View view2131362246;

  @UiThread
  public IntakeBottomSheetWithoutSupply_ViewBinding(IntakeBottomSheetWithoutSupply target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntakeBottomSheetWithoutSupply_ViewBinding(final IntakeBottomSheetWithoutSupply target,
      View source) {
    this.target = target;

    View view;
    // The description string names the binding in the error raised when the id is missing or the
    // view has another type.
    target.intakeAmountTextView = Utils.findRequiredViewAsType(source, R.id.intake_amount_text, "field 'intakeAmountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.decrease_intake, "method 'onDecreaseIntakeClicked'");
    view2131361986 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the dialog's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecreaseIntakeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_intake, "method 'onIncreaseIntakeClicked'");
    view2131362181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseIntakeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_intake_button, "method 'onLogIntakeButtonClicked'");
    view2131362246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button, so logIntake disables exactly the button
        // that was tapped.
        target.onLogIntakeButtonClicked(Utils.castParam(p0, "doClick", 0, "onLogIntakeButtonClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntakeBottomSheetWithoutSupply target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's reference to the label view.
    target.intakeAmountTextView = null;

    // Listeners are removed so the views no longer hold the dialog.
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131362181.setOnClickListener(null);
    view2131362181 = null;
    view2131362246.setOnClickListener(null);
    view2131362246 = null;
  }
}
