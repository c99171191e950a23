package de.galtarel.saniq.model.measurements;

import de.galtarel.saniq.model.repository.measurement.MeasurementRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Diary wraps one EDiary type and maps it to the value type strings under which measurements are
 * stored and looked up.
 */
public class Diary {
    private final EDiary diaryType;

    public Diary(final EDiary diaryType) {
        this.diaryType = diaryType;
    }

    /**
     * @return the number of measurements that is in one single table cell
     */
    public int getCompoundSize() {
        // A blood pressure cell holds systolic and diastolic together. Every other diary type has
        // one value per cell.
        return this.diaryType == EDiary.BLOOD_PRESSURE ? 2 : 1;
    }

    public EDiary getDiaryType() {
        return diaryType;
    }

    /**
     * Returns the list of measurement types that should be shown in the same row within a diary view, e.g. blood
     * pressure systolic and diastolic. All other diary types return their regular measurement types.
     *
     * @return the list of the measurement types to be displayed
     */
    public List<String> getDisplayableMeasurementTypes() {
        // Unlike getMeasurementTypes, blood pressure leaves the pulse out here, so a row shows
        // only the two pressure values.
        if (this.diaryType == EDiary.BLOOD_PRESSURE)
        {
            List<String> measurementTypeList = new ArrayList<>();

            // These give "blood_pressure_systolic" and "blood_pressure_diastolic", the same
            // strings as the EMeasurement values.
            measurementTypeList.add(EDiary.BLOOD_PRESSURE.toString() + "_systolic");
            measurementTypeList.add(EDiary.BLOOD_PRESSURE.toString() + "_diastolic");

            return measurementTypeList;
        }

        return getMeasurementTypes();
    }

    /**
     * Blood pressure yields three entries in this order: systolic, diastolic, pulse. Every other
     * type yields exactly one. A null diary type throws a NullPointerException at the switch.
     */
    public List<String> getMeasurementTypes() {
        List<String> measurementTypeList = new ArrayList<>();
        EDiary measurementType;

        switch (this.diaryType) {
            case PEF:
                measurementType = EDiary.PEF;
                break;
            case FEV1:
                measurementType = EDiary.FEV1;
                break;
            case BLOOD_PRESSURE: {
                measurementTypeList.add(EDiary.BLOOD_PRESSURE.toString() + "_systolic");
                measurementTypeList.add(EDiary.BLOOD_PRESSURE.toString() + "_diastolic");
            }
            // falls through so that the pulse is added as well
            case PULSE:
                measurementType = EDiary.PULSE;
                break;
            case GLUCOSE:
                measurementType = EDiary.GLUCOSE;
                break;
            case WEIGHT:
                measurementType = EDiary.WEIGHT;
                break;
            case SPO2:
                measurementType = EDiary.SPO2;
                break;
            // Any type without its own case, UNSPECIFIED included, yields the single entry
            // "unspecified".
            default:
                measurementType = EDiary.UNSPECIFIED;
                break;
        }

        measurementTypeList.add(measurementType.toString());

        return measurementTypeList;
    }

    public List<IMeasurement> getMeasurements() {
        List<IMeasurement> measurementList = new ArrayList<>();
        MeasurementRepository measurementRepository = new MeasurementRepository();

        // Results are joined in type order and not sorted. For blood pressure, all systolic values
        // come before all diastolic ones.
        for (String measurementType : getDisplayableMeasurementTypes()) {
            measurementList.addAll(measurementRepository.getMeasurements(measurementType));
        }

        return measurementList;
    }
}
