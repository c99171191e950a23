/*
 * Connects a measurement row's views to its holder. It looks up the interval label, the amount
 * field and the interval spinner, sends each finished text edit to onMeasurementAmountChanged, and
 * sends each spinner selection to onIntervalSpinnerSelected. The two listened-to views and the
 * text watcher are kept in fields so that unbind can detach exactly those listeners before
 * dropping the references; a second unbind throws IllegalStateException.
 */
package de.galtarel.saniq.ui.coaching.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class CoachingMeasurementAdapter$CoachingMeasurementListHolder_ViewBinding implements Unbinder {
  private CoachingMeasurementAdapter.CoachingMeasurementListHolder target;

  /**
   * Kept so unbind can remove the watcher from this same amount view.
   */
  private View view2131362269;

  /**
   * Held because removeTextChangedListener only removes a watcher when it gets this same instance.
   */
  private TextWatcher view2131362269TextWatcher;

  private View view2131362208;

  @UiThread
  public CoachingMeasurementAdapter$CoachingMeasurementListHolder_ViewBinding(
      final CoachingMeasurementAdapter.CoachingMeasurementListHolder target, View source) {
    this.target = target;

    View view;
    target.diaryCoachingIntervalText = Utils.findRequiredViewAsType(source, R.id.diary_coaching_interval_text, "field 'diaryCoachingIntervalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.measurement_amount, "field 'measurementAmount' and method 'onMeasurementAmountChanged'");
    target.measurementAmount = Utils.castView(view, R.id.measurement_amount, "field 'measurementAmount'", EditText.class);
    view2131362269 = view;
    view2131362269TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onMeasurementAmountChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131362269TextWatcher);
    view = Utils.findRequiredView(source, R.id.interval_spinner, "field 'intervalSpinner' and method 'onIntervalSpinnerSelected'");
    target.intervalSpinner = Utils.castView(view, R.id.interval_spinner, "field 'intervalSpinner'", Spinner.class);
    view2131362208 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the parent is a Spinner before handing it over; the position goes
        // through unchanged.
        target.onIntervalSpinnerSelected(Utils.castParam(parent, "onItemSelected", 0, "onIntervalSpinnerSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachingMeasurementAdapter.CoachingMeasurementListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diaryCoachingIntervalText = null;
    target.measurementAmount = null;
    target.intervalSpinner = null;

    ((TextView) view2131362269).removeTextChangedListener(view2131362269TextWatcher);
    view2131362269TextWatcher = null;
    view2131362269 = null;
    ((AdapterView<?>) view2131362208).setOnItemSelectedListener(null);
    view2131362208 = null;
  }
}
