// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack, not served): a small working line chart with only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** One line of a chart: its entries, label and style. */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private final String label;
    private IValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private int fillAlpha = 85;
    /**
     * The line width defaults to 1 here, while MPAndroidChart's line data sets start at 2.5.
     */
    private float lineWidth = 1f;
    private float circleRadius = 8f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setValueFormatter(IValueFormatter formatter) { this.valueFormatter = formatter; }
    /**
     * This stub gives null until a formatter is set, while MPAndroidChart then hands back its
     * default value formatter.
     */
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { this.axisDependency = dependency; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public int getCircleColor() { return circleColor; }
    public void setFillColor(int color) { this.fillColor = color; }
    public int getFillColor() { return fillColor; }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }
    public int getFillAlpha() { return fillAlpha; }
    /**
     * The width is stored as given here, while MPAndroidChart clamps it to 0..10 and converts it
     * from dp to pixels.
     */
    public void setLineWidth(float width) { this.lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setCircleRadius(float radius) { this.circleRadius = radius; }
    public float getCircleRadius() { return circleRadius; }
    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
}
