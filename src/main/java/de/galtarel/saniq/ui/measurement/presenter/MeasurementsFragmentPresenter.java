/*
 * Supplies the measurements list screen with deletion, with grouping of readings taken at the same
 * moment, and with the date arithmetic for paging through time windows. The time filter decides
 * the window: getCurrentDate gives the start of the current window, getNextDate and
 * getPreviousDate step it forward or back, and getDateLabel formats the range from a start to its
 * next step. start() must run before deleteMeasurement, which uses the shared repository. The
 * hasMeasurements checks create their own repository on each call.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Measurement;
import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;
import de.galtarel.saniq.ui.measurement.contract.MeasurementsFragmentContract;
import de.galtarel.saniq.ui.measurement.event.EMeasurementTimeFilter;

import java.util.List;

import org.joda.time.DateTime;

public class MeasurementsFragmentPresenter implements MeasurementsFragmentContract.Presenter {

    /**
     * These are Joda-Time patterns, and month names follow the default locale.
     */
    private static final String LABEL_PATTERN_SAME_MONTH = "dd";
    private static final String LABEL_PATTERN_DIFFERENT_MONTH = "dd. MMM";
    private static final String LABEL_PATTERN_FULL_DATE = "dd. MMM yyyy";
    private static final String LABEL_PATTERN_MONTH = "MMMM yyyy";

    private MeasurementRepository measurementRepository;

    @Override
    public void start() {
        measurementRepository = new MeasurementRepository();
    }

    @Override
    public void deleteMeasurement(Diary diary, Measurement measurement) {
        // One entry is removed from every measurement type of the diary. For each type, the stored
        // reading with exactly the same timestamp is loaded and deleted; types without such a
        // reading are skipped.
        for (String measurementType : diary.getMeasurementTypes()) {
            Measurement loadedMeasurement = measurementRepository.getMeasurementByDate(measurementType, measurement.getMeasuredAt());
            if (loadedMeasurement != null) {
                measurementRepository.deleteMeasurement(loadedMeasurement);
            }
        }
    }

    @Override
    @NonNull
    public SparseArray<Measurement> getCompoundMeasurements(List<IMeasurement> compoundMeasurements, Measurement measurement) {
        SparseArray<Measurement> compound = new SparseArray<>();
        if (compoundMeasurements != null) {
            for (int i = 0; i < compoundMeasurements.size(); i++) {
                Measurement compMeasurement = (Measurement) compoundMeasurements.get(i);
                if (measurement.getMeasuredAt().equals(compMeasurement.getMeasuredAt())) {
                    compound.append(i, compMeasurement);
                }
            }
        }
        return compound;
    }

    @Override
    public DateTime getCurrentDate(EMeasurementTimeFilter measurementTimeFilter) {
        switch (measurementTimeFilter) {
            case SEVEN_DAYS:
                // The hour, minute-of-day and second-of-day maxima move the time to 23:59:59
                // today, with milliseconds unchanged, before going back 7 days. The window
                // therefore starts at the last second of the same weekday one week earlier.
                return DateTime.now().hourOfDay().withMaximumValue().minuteOfDay().withMaximumValue().secondOfDay().withMaximumValue().minusDays(7);
            case THIRTY_DAYS:
                return DateTime.now().hourOfDay().withMaximumValue().minuteOfDay().withMaximumValue().secondOfDay().withMaximumValue().minusDays(30);
            case WEEKLY:
                // Rounds down to midnight on the first day of the current ISO week.
                return DateTime.now().weekOfWeekyear().roundFloorCopy();
            case MONTHLY:
                // Rounds down to midnight on the first day of the current month.
                return DateTime.now().monthOfYear().roundFloorCopy();
        }
        // Filters not listed above fall back to the seven-day window.
        return DateTime.now().hourOfDay().withMaximumValue().minuteOfDay().withMaximumValue().secondOfDay().withMaximumValue().minusDays(7);
    }

    @Override
    public String getDateLabel(DateTime date, EMeasurementTimeFilter measurementTimeFilter) {
        switch (measurementTimeFilter) {
            case SEVEN_DAYS:
            case WEEKLY:
            case THIRTY_DAYS:
                // The end of the range is getNextDate of the start. With SEVEN_DAYS, a start on
                // the 28th of a 31-day month ends on the 4th of the next month, so the start shows
                // its day and short month name. A start on the 3rd ends on the 10th of the same
                // month, so only its day number is shown. The end always shows the full date with
                // year.
                if (date.getMonthOfYear() != getNextDate(date, measurementTimeFilter).getMonthOfYear()) {
                    return date.toString(LABEL_PATTERN_DIFFERENT_MONTH) + " - " + getNextDate(date, measurementTimeFilter).toString(LABEL_PATTERN_FULL_DATE);
                } else {
                    return date.toString(LABEL_PATTERN_SAME_MONTH) + " - " + getNextDate(date, measurementTimeFilter).toString(LABEL_PATTERN_FULL_DATE);
                }
            case MONTHLY:
                // A monthly window covers one calendar month, so only month and year are shown.
                return date.toString(LABEL_PATTERN_MONTH);
            default:
                // Other filters get day-based labels, using the seven-day step from getNextDate.
                if (date.getMonthOfYear() != getNextDate(date, measurementTimeFilter).getMonthOfYear()) {
                    return date.toString(LABEL_PATTERN_DIFFERENT_MONTH) + " - " + getNextDate(date, measurementTimeFilter).toString(LABEL_PATTERN_FULL_DATE);
                } else {
                    return date.toString(LABEL_PATTERN_SAME_MONTH) + " - " + getNextDate(date, measurementTimeFilter).toString(LABEL_PATTERN_FULL_DATE);
                }
        }
    }

    @Override
    public DateTime getNextDate(DateTime date, EMeasurementTimeFilter measurementTimeFilter) {
        switch (measurementTimeFilter) {
            case SEVEN_DAYS:
                return date.plusDays(7);
            case THIRTY_DAYS:
                return date.plusDays(30);
            case WEEKLY:
                return date.plusWeeks(1);
            case MONTHLY:
                return date.plusMonths(1);
        }
        // Unlisted filters step by seven days, matching the fallback in getCurrentDate.
        return date.plusDays(7);
    }

    @Override
    public DateTime getPreviousDate(DateTime date, EMeasurementTimeFilter measurementTimeFilter) {
        switch (measurementTimeFilter) {
            case SEVEN_DAYS:
                return date.minusDays(7);
            case THIRTY_DAYS:
                return date.minusDays(30);
            case WEEKLY:
                return date.minusWeeks(1);
            case MONTHLY:
                return date.minusMonths(1);
        }
        return date.minusDays(7);
    }

    @Override
    public boolean hasMeasurementsAfter(DateTime time, List<String> diaryMeasurementTypes) {
        // A fresh repository is created here, so this works even before start().
        return new MeasurementRepository().hasMeasurementsAfter(time, diaryMeasurementTypes);
    }

    @Override
    public boolean hasMeasurementsBefore(DateTime time, List<String> diaryMeasurementTypes) {
        return new MeasurementRepository().hasMeasurementsBefore(time, diaryMeasurementTypes);
    }
}
