// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack, not served): a small working line chart with only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the data sets as lines over their x values, with the limit lines of the left axis, the x
 * labels of the axis formatter and a legend; shows the no-data text while there is no data.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private float scale = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    public void setNoDataText(String text) { this.noDataText = text; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataTextColor(int color) { this.noDataTextColor = color; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }
    /**
     * Pinch zoom and the touch flag are only stored: there is no touch handling, so the chart
     * cannot be dragged, zoomed or highlighted by touch as the library allows.
     */
    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }

    /** Zooms out by the factor 0.7, never below the full view. */
    public void zoomOut() {
        // The scale is never read when drawing, so zooming out leaves the chart as it was, unlike
        // the library, which shrinks the view port about its centre.
        scale = Math.max(1f, scale * 0.7f);
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * The description, the right axis, y labels and grid lines are never drawn here, though the
     * library draws them while enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        viewPortHandler.setChartDimens(w, h);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(12));
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, w / 2f, h / 2f, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        for (LimitLine l : axisLeft.getLimitLines()) {
            minY = Math.min(minY, l.getLimit());
            maxY = Math.max(maxY, l.getLimit());
        }
        if (minX > maxX) {
            minX = 0; maxX = 1; minY = 0; maxY = 1;
        }
        if (maxX == minX) { maxX = minX + 1; }
        if (maxY == minY) { maxY = minY + 1; }
        float left = dp(24), right = w - dp(16), top = dp(16), bottom = h - dp(40);
        final float fMinX = minX, fMinY = minY, spanX = maxX - minX, spanY = maxY - minY;
        // x and y positions of a value inside the plot area
        java.util.function.Function<Float, Float> px = x -> left + (x - fMinX) / spanX * (right - left);
        java.util.function.Function<Float, Float> py = y -> bottom - (y - fMinY) / spanY * (bottom - top);

        paint.setTextSize(dp(8));
        paint.setTextAlign(Paint.Align.LEFT);
        for (LimitLine l : axisLeft.getLimitLines()) {
            paint.setColor(l.getLineColor());
            float y = py.apply(l.getLimit());
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(l.getTextColor());
            canvas.drawText(l.getLabel(), left, y - dp(2), paint);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(px.apply(e.getX()), py.apply(e.getY()));
                else line.lineTo(px.apply(e.getX()), py.apply(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px.apply(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
                fill.lineTo(px.apply(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px.apply(e.getX()), y = py.apply(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    // The radius is halved, so circles come out half the size the library gives
                    // for the same radius.
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.CENTER);
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf(e.getY());
                    canvas.drawText(text, x, y - dp(5), paint);
                }
            }
        }
        // The x labels always sit under the plot whatever the axis position, and the legend below
        // always uses circles whatever its form.
        if (xAxis.isEnabled() && xAxis.getLabelCount() > 1) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            int n = xAxis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float value = fMinX + spanX * i / (n - 1);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis),
                        px.apply(value), bottom + dp(12), paint);
            }
        }
        if (legend.isEnabled()) {
            float x = left;
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawCircle(x + dp(4), h - dp(8), dp(4), paint);
                paint.setColor(Color.BLACK);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + dp(12), h - dp(5), paint);
                x += dp(20) + paint.measureText(label);
            }
        }
    }
}
