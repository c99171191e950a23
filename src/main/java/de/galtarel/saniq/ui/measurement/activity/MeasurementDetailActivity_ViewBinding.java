/*
 * Connects the activity's view fields to the views found under a root view and routes clicks on
 * the pollution and pollen buttons to the activity's handler methods. unbind reverses this,
 * clearing the fields and click listeners so the views no longer point back to the activity.
 * Binding happens once per construction, and unbind may be called only once.
 */
package de.galtarel.saniq.ui.measurement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class MeasurementDetailActivity_ViewBinding implements Unbinder {
  private MeasurementDetailActivity target;

  private View viewShowPollutionButton;

  private View viewShowPollenButton;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public MeasurementDetailActivity_ViewBinding(MeasurementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasurementDetailActivity_ViewBinding(final MeasurementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // error message names the affected field.
    target.diaryLogo = Utils.findRequiredViewAsType(source, R.id.diary_logo, "field 'diaryLogo'", ImageView.class);
    target.measurementDetailList = Utils.findRequiredViewAsType(source, R.id.measurement_detail_list, "field 'measurementDetailList'", ListView.class);
    target.measurementDetailFeelingFactors = Utils.findRequiredViewAsType(source, R.id.measurement_detail_feeling_factors, "field 'measurementDetailFeelingFactors'", ListView.class);
    target.textDetailFeelingFactors = Utils.findRequiredViewAsType(source, R.id.text_detail_feeling_factors, "field 'textDetailFeelingFactors'", TextView.class);
    target.textDetailRemarksCaption = Utils.findRequiredViewAsType(source, R.id.text_detail_remarks_caption, "field 'textDetailRemarksCaption'", TextView.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.constraintLayoutWeather = Utils.findRequiredViewAsType(source, R.id.constraint_layout_weather, "field 'constraintLayoutWeather'", ConstraintLayout.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.textTemperature = Utils.findRequiredViewAsType(source, R.id.text_temperature, "field 'textTemperature'", TextView.class);
    target.textWeatherCondition = Utils.findRequiredViewAsType(source, R.id.text_weather_condition, "field 'textWeatherCondition'", TextView.class);
    target.textHumidity = Utils.findRequiredViewAsType(source, R.id.text_humidity, "field 'textHumidity'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
    target.weatherProgressBar = Utils.findRequiredViewAsType(source, R.id.weather_progress_bar, "field 'weatherProgressBar'", ProgressBar.class);
    // The buttons are first looked up as plain views and kept in their own fields. This lets
    // unbind remove the listeners after the target's fields have been cleared.
    view = Utils.findRequiredView(source, R.id.show_pollution_btn, "field 'showPollutionButton' and method 'onShowPollutionButtonClicked'");
    target.showPollutionButton = Utils.castView(view, R.id.show_pollution_btn, "field 'showPollutionButton'", Button.class);
    viewShowPollutionButton = view;
    // A debouncing listener filters rapid repeated clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowPollutionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pollen_btn, "field 'showPollenButton' and method 'onShowPollenButtonClicked'");
    target.showPollenButton = Utils.castView(view, R.id.show_pollen_btn, "field 'showPollenButton'", Button.class);
    viewShowPollenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowPollenButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurementDetailActivity target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diaryLogo = null;
    target.measurementDetailList = null;
    target.measurementDetailFeelingFactors = null;
    target.textDetailFeelingFactors = null;
    target.textDetailRemarksCaption = null;
    target.textRemark = null;
    target.constraintLayoutWeather = null;
    target.textLocation = null;
    target.textTemperature = null;
    target.textWeatherCondition = null;
    target.textHumidity = null;
    target.weatherIcon = null;
    target.weatherProgressBar = null;
    target.showPollutionButton = null;
    target.showPollenButton = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewShowPollutionButton.setOnClickListener(null);
    viewShowPollutionButton = null;
    viewShowPollenButton.setOnClickListener(null);
    viewShowPollenButton = null;
  }
}
