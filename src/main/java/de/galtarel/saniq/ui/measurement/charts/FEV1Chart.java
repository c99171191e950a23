/*
 * Draws FEV1 values with DiaryChart's line drawing, then adds two horizontal limit lines on the
 * left axis. Each line sits at the patient's normal value times a zone percent. The percents and
 * the normal value come from the first zone of the Patient singleton whose type matches "fev1".
 * Without such a zone they fall back to 0.8, 0.6 and FEV1Helper's estimate. draw runs the base
 * drawing first and setZoneLines after it.
 */
package de.galtarel.saniq.ui.measurement.charts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.FEV1Helper;
import de.galtarel.saniq.model.measurements.Diary;
import de.galtarel.saniq.model.measurements.IMeasurement;
import de.galtarel.saniq.model.measurements.Zone;
import de.galtarel.saniq.model.patient.Patient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * This class provides the functionality to display FEV 1 values in a zone-
 * colored line chart.
 *
 */
public class FEV1Chart extends DiaryChart {

    public FEV1Chart(@NonNull LineChart chart, @NonNull Diary diary, @NonNull List<IMeasurement> measurements) {
        super(chart, diary, measurements);
    }

    /**
     * The line and its label share one colour resource; the label text is drawn at size 8.
     */
    @NonNull private LimitLine getLimitLine(Context context, float value, String label, int colorId) {
        LimitLine limitLine = new LimitLine(value, label);
        limitLine.setLineColor(ContextCompat.getColor(context, colorId));
        limitLine.setTextColor(ContextCompat.getColor(context, colorId));
        limitLine.setTextSize(8f);
        return limitLine;
    }

    /**
     * Defaults to 0.8 when the patient has no fev1 zone; the first matching zone wins. This match
     * ignores case, like the normal-value lookup.
     */
    private float getPatientCautionZonePercent(Patient patient) {
        float cautionZone = 0.8f;
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("fev1")) {
                cautionZone = zone.getCautionPercent();
                break;
            }
        }
        return cautionZone;
    }

    /**
     * Defaults to 0.6 when no fev1 zone matches, using the same case-insensitive first-match rule.
     */
    private float getPatientDangerZonePercent(Patient patient) {
        // Defaults to 0.6 when no zone has the type fev1; the first fev1 zone wins.
        float dangerZone = 0.6f;
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("fev1")) {
                dangerZone = zone.getDangerPercent();
                break;
            }
        }
        return dangerZone;
    }

    private float getPatientNormalValue(Patient patient) {
        // The estimate is computed from the Patient singleton before the loop, so it runs even
        // when a zone then overrides it.
        float normalValue = FEV1Helper.getEstimatedValue(Patient.getInstance());
        for (Zone zone : patient.getZones()) {
            if (zone.getValueType().equalsIgnoreCase("fev1")) {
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
        // All three lookups read the same singleton patient, so percents and normal value come
        // from one zone when it exists.
        Patient patient = Patient.getInstance();
        float cautionPercentage = getPatientCautionZonePercent(patient);
        float dangerPercentage = getPatientDangerZonePercent(patient);
        float normalValue = getPatientNormalValue(patient);

        // Two decimals, e.g. normal 3.00 with defaults gives 3.00 × 0.8 = 2.40 and 3.00 × 0.6 =
        // 1.80, labelled "…: 2.40 l/s" and "…: 1.80 l/s".
        final NumberFormat decimalFormat = new DecimalFormat("#0.00");
        float cautionValue = normalValue * cautionPercentage;
        // The line labelled normal is placed at the caution value and drawn in the zone_optimal
        // colour.
        LimitLine normalZoneLine = getLimitLine(context, cautionValue, context.getResources().getText(R.string.linechart_normal) + ": " + decimalFormat.format(cautionValue) + " l/s", R.color.zone_optimal);
        float dangerValue = normalValue * dangerPercentage;
        // The critical line sits at the danger value and takes the zone_caution colour.
        LimitLine dangerZoneLine = getLimitLine(context, dangerValue, context.getText(R.string.linechart_critical) + ": " + decimalFormat.format(dangerValue) + " l/s", R.color.zone_caution);
        this.chart.getAxisLeft().addLimitLine(normalZoneLine);
        this.chart.getAxisLeft().addLimitLine(dangerZoneLine);
    }

    @Override
    public void draw(@NonNull final Context context, final boolean measuredAtSameDay) {
        // The base draw builds the data once; the zone lines are replaced on every call, since
        // setZoneLines clears them first.
        super.draw(context, measuredAtSameDay);
        setZoneLines(context);
    }
}
