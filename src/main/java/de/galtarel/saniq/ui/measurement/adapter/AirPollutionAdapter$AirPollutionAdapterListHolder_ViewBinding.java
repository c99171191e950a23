/*
 * Attaches the views of one air pollution row to a holder's fields and routes clicks on the fetch
 * button to the holder's click method. The constructor finds each required view by id in the
 * source and stores it on the holder. The button view is also kept here, so unbind can remove its
 * click listener after clearing the holder's fields.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtarel.saniq.R;

public class AirPollutionAdapter$AirPollutionAdapterListHolder_ViewBinding implements Unbinder {
  private AirPollutionAdapter.AirPollutionAdapterListHolder target;

  /**
   * Kept apart from the holder's button field because unbind nulls that field before it removes
   * the listener.
   */
  private View fetchAirPollutionButtonView;

  @UiThread
  public AirPollutionAdapter$AirPollutionAdapterListHolder_ViewBinding(
      final AirPollutionAdapter.AirPollutionAdapterListHolder target, View source) {
    this.target = target;

    View view;
    target.pollutionType = Utils.findRequiredViewAsType(source, R.id.pollution_type, "field 'pollutionType'", TextView.class);
    target.progressBarFetchAirPollution = Utils.findRequiredViewAsType(source, R.id.progress_fetch_air_pollution, "field 'progressBarFetchAirPollution'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fetch_air_pollution_btn, "field 'fetchAirPollutionButton' and method 'onFetchAirPollutionBtnClicked'");
    target.fetchAirPollutionButton = Utils.castView(view, R.id.fetch_air_pollution_btn, "field 'fetchAirPollutionButton'", Button.class);
    fetchAirPollutionButtonView = view;
    // The debouncing listener drops clicks that come in quick succession, so one burst of taps
    // does not start a fetch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFetchAirPollutionBtnClicked();
      }
    });
    target.fetchAirPollutionDateTextView = Utils.findRequiredViewAsType(source, R.id.fetch_air_pollution_date, "field 'fetchAirPollutionDateTextView'", TextView.class);
    target.pollutionValueTextView = Utils.findRequiredViewAsType(source, R.id.pollution_value, "field 'pollutionValueTextView'", TextView.class);
    target.circlePollutionToday = Utils.findRequiredViewAsType(source, R.id.circle_pollution_today, "field 'circlePollutionToday'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirPollutionAdapter.AirPollutionAdapterListHolder target = this.target;
    // Throws on a second unbind, because the first one cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollutionType = null;
    target.progressBarFetchAirPollution = null;
    target.fetchAirPollutionButton = null;
    target.fetchAirPollutionDateTextView = null;
    target.pollutionValueTextView = null;
    target.circlePollutionToday = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    fetchAirPollutionButtonView.setOnClickListener(null);
    fetchAirPollutionButtonView = null;
  }
}
