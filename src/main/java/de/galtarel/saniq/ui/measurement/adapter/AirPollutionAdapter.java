/*
 * Shows one row per air pollution entry of a measurement and fetches missing values through a
 * presenter. The adapter creates and starts a presenter and, on bind, gives the holder the shared
 * list, its entry, the measurement and the presenter. A holder whose entry has a positive value
 * displays it; otherwise it asks the presenter while showing progress. A result is drawn only if
 * the row still shows the same entry. Any non-null result is given an id, added to the
 * measurement's weather data, saved and swapped into the shared list.
 */
package de.galtarel.saniq.ui.measurement.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.AirPollutionHelper;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.AutoIncrementer;
import de.galtarel.saniq.model.weather.AirDatum;
import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.ui.measurement.contract.AirPollutionAdapterContract;
import de.galtarel.saniq.ui.measurement.presenter.AirPollutionAdapterPresenter;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for air pollution data of a measurement
 */
public class AirPollutionAdapter extends RecyclerView.Adapter<AirPollutionAdapter.AirPollutionAdapterListHolder> implements AirPollutionAdapterContract.View {
    private static final String TAG = "AirPollutionAdapter";
    /**
     * Shared with every holder on bind; holders replace entries in this same list object after a
     * fetch.
     */
    private final List<AirDatumWrapper> airDates;
    private final Measurement measurement;
    /**
     * Not final because setPresenter can replace it; holders receive whichever presenter is
     * current at their next bind.
     */
    private AirPollutionAdapterContract.Presenter presenter;

    /**
     * Create filled adapter
     *
     * @param airDates    list of air dates to be shown in adapter
     * @param measurement measurement with air dates
     * @see AirDatum
     */
    public AirPollutionAdapter(List<AirDatumWrapper> airDates, Measurement measurement) {
        this.airDates = airDates;
        // Started here, before any row is bound, because bindAirDatum can call the presenter at
        // once for an entry with no value.
        this.presenter = new AirPollutionAdapterPresenter();
        this.presenter.start();
        this.measurement = measurement;
    }

    @Override
    public int getItemCount() {
        return airDates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AirPollutionAdapterListHolder holder, int position) {
        // The holder needs the whole list, not just its entry, so replaceAirDatum can swap the
        // fetched wrapper in at the right index.
        holder.airDates = airDates;
        // bindAirDatum reads the pollution type of this datum at once, so each wrapper in the list
        // must hold a non-null datum.
        holder.bindAirDatum(airDates.get(position).getAirDatum(), measurement, presenter);
    }

    @Override
    @NonNull
    public AirPollutionAdapterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_air_pollution, parent, false);
        return new AirPollutionAdapterListHolder(view);
    }

    @Override
    public void setPresenter(AirPollutionAdapterContract.Presenter presenter) {
        // Rows already bound keep the old presenter until they are bound again.
        this.presenter = presenter;
    }

    /**
     * View holder for this adapter handles click events and sets fetched air pollution data
     */
    static class AirPollutionAdapterListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pollution_type)
        protected TextView pollutionType;
        @BindView(R.id.progress_fetch_air_pollution)
        protected ProgressBar progressBarFetchAirPollution;
        @BindView(R.id.fetch_air_pollution_btn)
        protected Button fetchAirPollutionButton;
        @BindView(R.id.fetch_air_pollution_date)
        protected TextView fetchAirPollutionDateTextView;
        @BindView(R.id.pollution_value)
        protected TextView pollutionValueTextView;
        @BindView(R.id.circle_pollution_today)
        protected ImageView circlePollutionToday;

        /**
         * The entry this holder currently shows; fetch callbacks compare against it by reference
         * to tell whether the row was rebound to another entry meanwhile.
         */
        private AirDatum airDatum;
        private Measurement measurement;
        private AirPollutionAdapterContract.Presenter presenter;
        private List<AirDatumWrapper> airDates;

        /**
         * Create bound view holder
         *
         * @param itemView - item view from adapter
         */
        AirPollutionAdapterListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fetch the air pollution data through the presenter and store it in the measurement
         *
         * @param airDatum    - air datum whose pollution type is fetched
         * @param measurement - measurement that gives date and location and receives the data
         */
        private void fetchAirDatum(@NonNull final AirDatum airDatum, @NonNull final Measurement measurement) {
            // Hiding the button before the request leaves no visible button to start a second
            // fetch for the same row.
            showFetchAirPollutionButton(false);
            showFetchProgress(true);

            presenter.fetchAirDatum(
                    airDatum.getPollutionType(),
                    measurement.getMeasuredAt(),
                    Double.valueOf(measurement.getLongitude()),
                    Double.valueOf(measurement.getLatitude()), new AirPollutionAdapterContract.FetchAirDatumCallback() {
                        @Override
                        public void onAirDatum(final AirDatumWrapper airDatumWrapper, String concentration) {
                            // If the holder was rebound to another entry while the request ran,
                            // the result is not drawn over that other entry's row.
                            if (AirPollutionAdapterListHolder.this.airDatum == airDatum) {
                                setAirDatum(airDatumWrapper.getAirDatum());
                            }
                            // Storing happens whether or not the row still shows this entry, so a
                            // fetched value is kept even after its row has scrolled away.
                            if (airDatumWrapper.getAirDatum() != null) {
                                // A fresh primary key is assigned before the datum is added, then
                                // the whole measurement is saved with it.
                                airDatumWrapper.getAirDatum().setId(AutoIncrementer.getNextPrimaryKey(AirDatum.class));
                                measurement.getWeather().getAirData().add(airDatumWrapper.getAirDatum());
                                measurement.save();
                                // Once swapped into the shared list, a later bind at that position
                                // uses the fetched datum rather than the old empty one.
                                replaceAirDatum(airDatum, airDatumWrapper);
                            }
                        }

                        @Override
                        public void onFailed(String error, Throwable throwable) {
                            Log.e(TAG, throwable.getMessage());
                            // As with success, a row now showing another entry is left alone;
                            // otherwise the button comes back so the user can retry.
                            if (AirPollutionAdapterListHolder.this.airDatum == airDatum) {
                                showFetchAirPollutionButton(true);
                                showFetchProgress(false);
                            }
                        }
                    });
        }

        /**
         * Matches the old entry by identity, not equality, and replaces only the first match; if
         * none matches, the list stays unchanged.
         */
        private void replaceAirDatum(AirDatum oldAirDatum, AirDatumWrapper airDatumWrapper) {
            for (int i = 0; i < airDates.size(); i++) {
                if (airDates.get(i).getAirDatum() == oldAirDatum) {
                    airDates.set(i, airDatumWrapper);
                    return;
                }
            }
        }

        /**
         * Show the air pollution data, or show the fetch button if there is none
         *
         * @param airDatum - data to be shown, if empty, the fetch button is shown and can be clicked
         */
        private void setAirDatum(@Nullable AirDatum airDatum) {
            // Progress is hidden in both branches, so every fetch result that reaches this method
            // ends the spinner.
            showFetchProgress(false);
            // A null datum, as from a fetch with no result, clears the value, greys the circle and
            // brings the fetch button back for a retry.
            if (airDatum == null) {
                fetchAirPollutionDateTextView.setText(itemView.getContext().getString(R.string.no_air_pollution_available));
                pollutionValueTextView.setText("");
                circlePollutionToday.setColorFilter(itemView.getResources().getColor(R.color.grey500));
                showFetchAirPollutionButton(true);
            } else {
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
                fetchAirPollutionDateTextView.setText(dateFormat.format(airDatum.getMeasurementDate()));
                // The value is printed as a whole number followed by the unit micrograms per cubic
                // metre.
                pollutionValueTextView.setText(String.format(Locale.getDefault(), "%d %s", airDatum.getMeasurement(), "\u00b5g/m\u00b3"));
                // Each known type string has its own colour helper; any other type gets grey.
                switch (airDatum.getPollutionType()) {
                    case "pm10":
                        circlePollutionToday.setColorFilter(itemView.getResources().getColor(AirPollutionHelper.getPm10PollutionColor(airDatum)));
                        break;
                    case "co":
                        circlePollutionToday.setColorFilter(itemView.getResources().getColor(AirPollutionHelper.getCoPollutionColor(airDatum)));
                        break;
                    case "no2":
                        circlePollutionToday.setColorFilter(itemView.getResources().getColor(AirPollutionHelper.getNoPollutionColor(airDatum)));
                        break;
                    case "ozon":
                        circlePollutionToday.setColorFilter(itemView.getResources().getColor(AirPollutionHelper.getOzonePollutionColor(airDatum)));
                        break;
                    case "so2":
                        circlePollutionToday.setColorFilter(itemView.getResources().getColor(AirPollutionHelper.getSo2PollutionColor(airDatum)));
                        break;
                    default:
                        circlePollutionToday.setColorFilter(itemView.getResources().getColor(R.color.grey500));
                        break;
                }
            }
        }

        /**
         * Show/hide the fetch button
         *
         * @param visible if true, it shown
         */
        private void showFetchAirPollutionButton(boolean visible) {
            // INVISIBLE rather than GONE keeps the button's space, so the row does not shift as it
            // toggles.
            fetchAirPollutionButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Show/hide the progress bar
         *
         * @param visible if true, it shown
         */
        private void showFetchProgress(boolean visible) {
            progressBarFetchAirPollution.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Give the view holder the needed information to run
         *
         * @param airDatum    - air data from measurement or empty, enabling it to be fetched from the server
         * @param measurement - measurement that the data created at
         */
        void bindAirDatum(AirDatum airDatum, Measurement measurement, AirPollutionAdapterContract.Presenter presenter) {
            // All three fields are set first because a fetch started below, and later clicks, read
            // them.
            this.presenter = presenter;
            this.airDatum = airDatum;
            this.measurement = measurement;
            pollutionType.setText(itemView.getContext().getString(AirPollutionHelper.getPollutionTypeResourceId(airDatum.getPollutionType())));
            // A value of 0 or below counts as missing, so each bind of such an entry, for example
            // when it scrolls back into view, starts a new fetch.
            if (airDatum.getMeasurement() > 0) {
                showFetchProgress(false);
                showFetchAirPollutionButton(false);
                setAirDatum(airDatum);
            } else {
                fetchAirDatum(airDatum, measurement);
            }
        }

        /**
         * Trigger when the fetch button is clicked
         */
        @OnClick(R.id.fetch_air_pollution_btn)
        public void onFetchAirPollutionBtnClicked() {
            // Retries with the entry and measurement from the latest bind.
            fetchAirDatum(airDatum, measurement);
        }
    }
}
