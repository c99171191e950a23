/*
 * Draws PEF values with DiaryChart's line drawing, then adds two limit lines on the left axis.
 * They sit at the caution and danger values, each the patient's normal value times a zone percent.
 * All three figures come from the first zone of the Patient singleton whose type matches "pef".
 * Without one they default to 0.8, 0.6 and PEFHelper's estimate. Labels are whole numbers in
 * l/min.
 */
package de.galtarel.saniq.ui.measurement.charts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.PEFHelper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.Patient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * This class provides the functionality to display PEF values in a zone-colored
 * line chart.
 *
 */
public class PEFChart extends DiaryChart {

    public PEFChart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        super(chart, diary, measurements);
    }

    @NonNull
    private LimitLine getLimitLine(Context context, float value, String label, int colorId) {
        LimitLine limitLine = new LimitLine(value, label);
        limitLine.setLineColor(ContextCompat.getColor(context, colorId));
        limitLine.setTextColor(ContextCompat.getColor(context, colorId));
        limitLine.setTextSize(8f);
        return limitLine;
    }

    /**
     * Defaults to 0.8 when the patient has no pef zone; the first matching zone wins. This match
     * ignores case, like the normal-value lookup.
     */
    private float getPatientCautionZonePercent(Patient patient) {
        float cautionZone = 0.8f;
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("pef")) {
                cautionZone = zone.getCautionPercent();
                break;
            }
        }
        return cautionZone;
    }

    /**
     * Defaults to 0.6 when no zone has the type pef; the case-insensitive first match wins, as in
     * the caution lookup.
     */
    private float getPatientDangerZonePercent(Patient patient) {
        float dangerZone = 0.6f;
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("pef")) {
                dangerZone = zone.getDangerPercent();
                break;
            }
        }
        return dangerZone;
    }

    private float getPatientNormalValue(Patient patient) {
        // The estimate is taken from the Patient singleton before the loop, so it is computed even
        // when a pef zone replaces it.
        float normalValue = PEFHelper.getEstimatedValue(Patient.getInstance());
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("pef")) {
                normalValue = zone.getNormalValue();
                break;
            }
        }
        return normalValue;
    }

    private void setZoneLines(Context context) {
        // The header may be bound again with the same LineChart, so the zone lines of an earlier
        // draw are removed first.
        this.chart.getAxisLeft().removeAllLimitLines();
        Patient patient = Patient.getInstance();

        float cautionPercentage = getPatientCautionZonePercent(patient);
        float dangerPercentage = getPatientDangerZonePercent(patient);
        float normalValue = getPatientNormalValue(patient);

        // Whole numbers only, e.g. normal 450 with defaults gives 450 × 0.8 = 360 and 450 × 0.6 =
        // 270, labelled "…: 360 l/min" and "…: 270 l/min".
        final NumberFormat decimalFormat = new DecimalFormat("#0");

        float cautionValue = normalValue * cautionPercentage;
        // The line labelled normal is placed at the caution value and drawn in the zone_optimal
        // colour.
        LimitLine normalZoneLine = getLimitLine(context, cautionValue, context.getResources().getText(R.string.linechart_normal) + ": " + decimalFormat.format(cautionValue) + " l/min", R.color.zone_optimal);
        float dangerValue = normalValue * dangerPercentage;
        // The critical line sits at the danger value and takes the zone_caution colour.
        LimitLine dangerZoneLine = getLimitLine(context, dangerValue, context.getText(R.string.linechart_critical) + ": " + decimalFormat.format(dangerValue) + " l/min", R.color.zone_caution);

        this.chart.getAxisLeft().addLimitLine(normalZoneLine);
        this.chart.getAxisLeft().addLimitLine(dangerZoneLine);
    }

    @Override
    public void draw(@NonNull final Context context, final boolean measuredAtSameDay) {
        // The base draw builds the data only while its data sets are empty; the zone lines are
        // rebuilt on every call.
        super.draw(context, measuredAtSameDay);

        setZoneLines(context);
    }
}
