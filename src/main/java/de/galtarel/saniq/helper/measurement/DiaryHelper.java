package de.galtarel.saniq.helper.measurement;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.LicenseHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.EDiary;
import de.galtarel.saniq.model.measurements.EMeasurement;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.patient.Patient;
import de.galtarel.saniq.ui.measurement.decorator.BloodPressureDecorator;
import de.galtarel.saniq.ui.measurement.decorator.Fev1Decorator;
import de.galtarel.saniq.ui.measurement.decorator.GlucoseDecorator;
import de.galtarel.saniq.ui.measurement.decorator.MeasurementDecorator;
import de.galtarel.saniq.ui.measurement.decorator.PefDecorator;
import de.galtarel.saniq.ui.measurement.decorator.PulseDecorator;
import de.galtarel.saniq.ui.measurement.decorator.Spo2Decorator;
import de.galtarel.saniq.ui.measurement.decorator.UnspecifiedDecorator;
import de.galtarel.saniq.ui.measurement.decorator.WeightDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles all diary types and provides several helper methods..
 *
 */
public final class DiaryHelper
{

	private DiaryHelper()
	{
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Builds a diary list which can contain only measurements which are exportable.
	 *
	 * @param key the specific diary to be built.
	 * @return a filled list with the specific diaries for the diary overview GUI.
	 */
	public static List<Diary> buildDiariesExportList(@NonNull String key)
	{
		// Only "heart" is matched ignoring case. Other casings such as "Heart" pass this check but
		// then get an empty list, because buildDiariesList matches case-sensitively.
		if (key.equalsIgnoreCase("heart")) {
			return buildDiariesList(key);
		}

		List<Diary> diaries = new ArrayList<>();
		switch (key) {
			// The export order puts FEV1 before PEF, which differs from the overview order. SPO2
			// is exported only with a premium or smart license, or with a telemedicine
			// registration.
			case "asthma":
				diaries.add(new Diary(EDiary.FEV1));
				diaries.add(new Diary(EDiary.PEF));
				diaries.add(new Diary(EDiary.WEIGHT));
				if (LicenseHelper.isPremiumLicenseValid() || LicenseHelper.isSmartLicenseValid()
						|| Patient.getInstance().isRegisteredWithTelemedicine()) {
					diaries.add(new Diary(EDiary.SPO2));
				}
				break;
			// Any other key yields an empty list.
			default:
				break;
		}

		return diaries;
	}

	/**
	 * Gets all relevant diaries according to the current profile.
	 *
	 * @param key the specific diary type to be built.
	 * @return a filled list with the specific diaries for the diary overview GUI.
	 */
	public static List<Diary> buildDiariesList(@NonNull String key)
	{
		// The insertion order here is the order shown in the overview. An unknown key gives an
		// empty list, and a null key throws.
		List<Diary> diaries = new ArrayList<>();
		switch (key) {
			case "asthma":
				diaries.add(new Diary(EDiary.PEF));
				diaries.add(new Diary(EDiary.FEV1));
				diaries.add(new Diary(EDiary.WEIGHT));
				diaries.add(new Diary(EDiary.SPO2));
				break;
			case "heart":
				diaries.add(new Diary(EDiary.BLOOD_PRESSURE));
				diaries.add(new Diary(EDiary.PULSE));
				diaries.add(new Diary(EDiary.GLUCOSE));
				diaries.add(new Diary(EDiary.WEIGHT));
				diaries.add(new Diary(EDiary.SPO2));
				break;
			default:
				break;
		}

		return diaries;
	}

	/**
	 * Checks whether a diary type is measurable with a device or not.
	 *
	 * @param diary the diary type to check if it is measurable.
	 * @return true if the diary type is measurable with a device.
	 */
	public static boolean isMeasureableWithDevice(@Nullable EDiary diary)
	{
		// Only PEF, FEV1 and WEIGHT count as device-measurable. Null gives false.
		if (diary != null) {
			switch (diary) {
				case PEF:
				case FEV1:
				case WEIGHT:
					return true;
				default:
					return false;
			}
		}
		return false;
	}

	/**
	 * Gets the decorator matching the measurement's value type.
	 *
	 * @param measurement the measurement to decorate.
	 * @return the matching decorator, an unspecified one if the type is unknown.
	 */
	@NonNull
	public static MeasurementDecorator getCorrespondingMeasurementDecorator(IMeasurement measurement)
	{
		MeasurementDecorator measurementDecorator = new UnspecifiedDecorator(measurement);
		// fromString returns null for an unknown value type, which falls through to the
		// unspecified decorator. Systolic and diastolic share one decorator.
		EMeasurement eMeasurement = EMeasurement.fromString(measurement.getValueType());
		if (eMeasurement != null) {
			switch (eMeasurement) {
				case BLOOD_PRESSURE_SYSTOLIC:
					return new BloodPressureDecorator(measurement);
				case BLOOD_PRESSURE_DIASTOLIC:
					return new BloodPressureDecorator(measurement);
				case PEF:
					return new PefDecorator(measurement);
				case FEV1:
					return new Fev1Decorator(measurement);
				case GLUCOSE:
					return new GlucoseDecorator(measurement);
				case PULSE:
					return new PulseDecorator(measurement);
				case SPO2:
					return new Spo2Decorator(measurement);
				case WEIGHT:
					return new WeightDecorator(measurement);
				default:
					return new UnspecifiedDecorator(measurement);
			}
		}
		return measurementDecorator;
	}

	/**
	 * Gets the layout id for a specific measurement row.
	 *
	 * @param diary the measurement to get the corresponding layout id.
	 * @return the layout id
	 */
	public static int getCorrespondingRowLayout(@NonNull Diary diary)
	{
		int layoutId = R.layout.row_measurement_pef;
		// FEV1 and PEF share the PEF row layout. A null diary type makes this switch throw.
		switch (diary.getDiaryType()) {
			case BLOOD_PRESSURE:
				layoutId = R.layout.row_measurement_blood_pressure;
				break;
			case PULSE:
				layoutId = R.layout.row_measurement_pulse;
				break;
			case GLUCOSE:
				layoutId = R.layout.row_measurement_glucose;
				break;
			case WEIGHT:
				layoutId = R.layout.row_measurement_weight;
				break;
			case SPO2:
				layoutId = R.layout.row_measurement_spo2;
				break;
			case FEV1:
			case PEF:
				layoutId = R.layout.row_measurement_pef;
				break;
			default:
				layoutId = R.layout.row_measurement;
				break;
		}
		return layoutId;
	}

	/**
	 * Gets the drawable resource id for a specific diary type.
	 *
	 * @param diary the diary type.
	 * @return the drawable resource id.
	 */
	public static int getDrawableResourceId(@NonNull EDiary diary)
	{
		// FEV1 and PEF share one icon. Any other type without a case gets the launcher icon.
		int resourceId = R.drawable.ic_diary_pef_fev;
		switch (diary) {
			case BLOOD_PRESSURE:
				resourceId = R.drawable.ic_diary_blood_pressure;
				break;
			case PULSE:
				resourceId = R.drawable.ic_diary_pulse;
				break;
			case SPO2:
				resourceId = R.drawable.ic_spo2;
				break;
			case GLUCOSE:
				resourceId = R.drawable.ic_diary_glucose;
				break;
			case WEIGHT:
				resourceId = R.drawable.ic_diary_weight;
				break;
			case FEV1:
			case PEF:
				resourceId = R.drawable.ic_diary_pef_fev;
				break;
			default:
				resourceId = R.drawable.ic_launcher;
				break;
		}
		return resourceId;
	}

	/**
	 * Gets the string resource id for a specific diary type.
	 *
	 * @param diary the diary type.
	 * @return the string resource id.
	 */
	public static int getStringResourceId(@NonNull EDiary diary)
	{
		// Types without a case, such as UNSPECIFIED, return 0, which is never a valid Android
		// resource id.
		int resourceId = 0;
		switch (diary) {
			case BLOOD_PRESSURE:
				resourceId = R.string.diary_blood_pressure;
				break;
			case PULSE:
				resourceId = R.string.diary_pulse;
				break;
			case GLUCOSE:
				resourceId = R.string.diary_glucose;
				break;
			case WEIGHT:
				resourceId = R.string.diary_weight;
				break;
			case SPO2:
				resourceId = R.string.diary_spo2;
				break;
			case FEV1:
				resourceId = R.string.diary_fev1;
				break;
			case PEF:
				resourceId = R.string.diary_pef;
				break;
		}
		return resourceId;
	}

	/**
	 * Gets the correct exportable measurement types for a diary type.
	 *
	 * @param diary the diary type.
	 * @return the correct exportable measurement types for a diary type.
	 */
	public static List<String> getExportableMeasurementTypes(@NonNull EDiary diary)
	{
		String eMeasurement;
		List<String> strings = new ArrayList<>();
		switch (diary) {
			case BLOOD_PRESSURE:
				// Blood pressure yields two entries, the "_systolic" one first and the
				// "_diastolic" one second. Every other type yields exactly one.
				strings.add(EDiary.BLOOD_PRESSURE.toString() + "_systolic");
				eMeasurement = EDiary.BLOOD_PRESSURE.toString() + "_diastolic";
				break;
			case PULSE:
				eMeasurement = EDiary.PULSE.toString();
				break;
			case GLUCOSE:
				eMeasurement = EDiary.GLUCOSE.toString();
				break;
			case WEIGHT:
				eMeasurement = EDiary.WEIGHT.toString();
				break;
			case SPO2:
				eMeasurement = EDiary.SPO2.toString();
				break;
			case FEV1:
				eMeasurement = EDiary.FEV1.toString();
				break;
			case PEF:
				eMeasurement = EDiary.PEF.toString();
				break;
			default:
				eMeasurement = EDiary.UNSPECIFIED.toString();
				break;
		}
		strings.add(eMeasurement);
		return strings;
	}

	/**
	 * Gets the placeholder text for an input field by measurement type.
	 *
	 * @param key the measurement type.
	 * @return the placeholder text.
	 */
	public static int getFieldHintResourceId(String key)
	{
		int resourceId = 0;
		// Switching on the result of fromString throws if the key is unknown, because it returns
		// null then. A known type without a case returns 0.
		switch (EMeasurement.fromString(key)) {
			case BLOOD_PRESSURE_SYSTOLIC:
				resourceId = R.string.fields_blood_pressure_systole_hint;
				break;
			case BLOOD_PRESSURE_DIASTOLIC:
				resourceId = R.string.fields_blood_pressure_diastole_hint;
				break;
			case GLUCOSE:
				resourceId = R.string.fields_glucose_hint;
				break;
			case PULSE:
				resourceId = R.string.fields_pulse_hint;
				break;
			case WEIGHT:
				resourceId = R.string.fields_weight_hint;
				break;
			case SPO2:
				resourceId = R.string.fields_spo2_hint;
				break;
			case FEV1:
				resourceId = R.string.fields_fev1_hint;
				break;
			case PEF:
				resourceId = R.string.fields_pef_hint;
				break;
		}
		return resourceId;
	}

	/**
	 * Gets the string resource id by specified valueType
	 *
	 * @param valueType the type to translate
	 * @return the translated valueType
	 */
	public static int getMeasurementTypeString(String valueType)
	{
		int valueResId = 0;
		// An unknown valueType gives the text for unknown, and a known type without a case returns 0.
		EMeasurement eMeasurement = EMeasurement.fromString(valueType);
		if (eMeasurement == null) {
			return R.string.unknown;
		}
		switch (eMeasurement) {
			case BLOOD_PRESSURE_SYSTOLIC:
				valueResId = R.string.blood_pressure_systolic;
				break;
			case BLOOD_PRESSURE_DIASTOLIC:
				valueResId = R.string.blood_pressure_diastolic;
				break;
			case GLUCOSE:
				valueResId = R.string.glucose;
				break;
			case PULSE:
				valueResId = R.string.pulse;
				break;
			case WEIGHT:
				valueResId = R.string.weight;
				break;
			case SPO2:
				valueResId = R.string.spo2;
				break;
			case FEV1:
				valueResId = R.string.fev1;
				break;
			case PEF:
				valueResId = R.string.pef;
				break;
		}

		return valueResId;
	}
}
