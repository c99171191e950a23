/*
 * Declares the presenter for a measurement list that is paged by calendar date. Dates are
 * computed, stepped and labelled according to an EMeasurementTimeFilter, and measurements can be
 * checked for existence around a date, grouped and deleted.
 */
package de.galtarel.saniq.ui.measurement.contract;

import android.util.SparseArray;

import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.ui.BasePresenter;
import de.galtarel.saniq.ui.BaseView;
import de.galtarel.saniq.ui.measurement.event.EMeasurementTimeFilter;

import java.util.List;

import org.joda.time.DateTime;

public interface MeasurementsFragmentContract {
    interface Presenter extends BasePresenter {
        DateTime getCurrentDate(EMeasurementTimeFilter activeFilter);

        DateTime getPreviousDate(DateTime currentCalendarDate, EMeasurementTimeFilter calenderField);

        DateTime getNextDate(DateTime currentCalendarDate, EMeasurementTimeFilter calenderField);

        String getDateLabel(DateTime currentCalendarDate, EMeasurementTimeFilter calenderField);

        /**
         * Both existence checks are limited to the given category names.
         */
        boolean hasMeasurementsAfter(DateTime currentCalendarDate, List<String> categories);

        boolean hasMeasurementsBefore(DateTime currentCalendarDate, List<String> categories);

        SparseArray<Measurement> getCompoundMeasurements(List<IMeasurement> compoundMeasurements, Measurement measurement);

        void deleteMeasurement(Diary diary, Measurement measurement);
    }

    /**
     * Empty view contract; it only binds BaseView to this file's Presenter type.
     */
    interface View extends BaseView<MeasurementsFragmentContract.Presenter> {

    }
}
