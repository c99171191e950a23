/*
 * Connects IntakeSupplyBottomSheet to its layout: it assigns the progress bar and two text fields
 * and attaches a click listener on each of the three buttons. unbind reverses every assignment.
 * The one-argument constructor searches the dialog window's decor view, and the two-argument one
 * accepts any root view. It must run on the UI thread, after the dialog's content view is set,
 * because every view is required.
 */
package de.galtarel.saniq.ui.medication.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class IntakeSupplyBottomSheet_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; null after unbind, which marks the bindings as cleared.
   */
  private IntakeSupplyBottomSheet target;

  /**
   * Each view field holds one clicked button so unbind can detach its listener.
   */
  private View view2131361986;

  private View view2131362181;

  private View view2131362246;

  @UiThread
  public IntakeSupplyBottomSheet_ViewBinding(IntakeSupplyBottomSheet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntakeSupplyBottomSheet_ViewBinding(final IntakeSupplyBottomSheet target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error using its description string if the id is absent or the view has
    // the wrong type.
    target.progressBarSupplyProgress = Utils.findRequiredViewAsType(source, R.id.progress_supply_progress, "field 'progressBarSupplyProgress'", ProgressBar.class);
    target.intakeAmountTextView = Utils.findRequiredViewAsType(source, R.id.intake_amount_text, "field 'intakeAmountTextView'", TextView.class);
    target.supplyStockAvailable = Utils.findRequiredViewAsType(source, R.id.supply_stock_available, "field 'supplyStockAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.decrease_intake, "method 'onDecreaseIntakeClicked'");
    view2131361986 = view;
    // Debouncing listeners suppress rapid repeated clicks before calling the dialog's handlers.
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
        // The clicked view is cast to Button, so logIntake receives and disables the tapped
        // button.
        target.onLogIntakeButtonClicked(Utils.castParam(p0, "doClick", 0, "onLogIntakeButtonClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntakeSupplyBottomSheet target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three view fields on the dialog are cleared.
    target.progressBarSupplyProgress = null;
    target.intakeAmountTextView = null;
    target.supplyStockAvailable = null;

    // Listeners are removed so the buttons stop referring to the dialog.
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131362181.setOnClickListener(null);
    view2131362181 = null;
    view2131362246.setOnClickListener(null);
    view2131362246 = null;
  }
}
