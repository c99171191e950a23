/*
 * Draws a ring whose filled arc shows value / maxValue, with the formatted value and unit in the
 * middle. showValue stores the numbers and sets phase, either at once or through a two-second
 * animation that redraws on every frame. onDraw turns phase into a wedge and lays the white inner
 * disc over it, which leaves a ring. Most setters only change paints or fields that the next draw
 * reads.
 */
package de.galtarel.saniq.ui.measurement.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * A ring that shows a value as the filled share of a maximum, with the value and its unit written
 * in the middle (after PhilJay's CircleDisplay).
 */
public class CircleDisplay extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    private float value;
    private float maxValue = 100f;
    /** Share of the full circle drawn, 0..1; animated towards value / maxValue. */
    private float phase;
    /**
     * A value of 0 lets the inner disc cover everything, so no ring shows; 100 gives a full pie.
     */
    private float valueWidthPercent = 50f;
    private int formatDigits;
    private String unit = "%";
    private boolean touchEnabled = true;

    public CircleDisplay(Context context) {
        this(context, null);
    }

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(Color.rgb(192, 255, 140));
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        setTextSize(24f);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                getResources().getDisplayMetrics()));
    }

    public void setFormatDigits(int digits) {
        formatDigits = digits;
    }

    /** Width of the ring in percent of the radius. */
    public void setValueWidthPercent(float percent) {
        valueWidthPercent = percent;
    }

    public void setColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return arcPaint.getColor();
    }

    public float getValue() {
        return value;
    }

    /**
     * Shows toShow out of total; a total of 0 shows an empty ring.
     */
    public void showValue(float toShow, float total, boolean animated) {
        value = toShow;
        maxValue = total;
        // The share is clamped to 0..1: 30 of 40 gives 0.75, 50 of 40 gives 1, and a negative
        // value gives 0. The centre text still shows the raw value.
        float target = total > 0 ? Math.max(0f, Math.min(1f, toShow / total)) : 0f;
        if (animated) {
            // The animation always starts from an empty ring, not from the current phase.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
            animator.setDuration(2000);
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            phase = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = Math.min(getWidth(), getHeight());
        // Width or height is 0 before layout, and then nothing is drawn.
        if (diameter <= 0) {
            return;
        }
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        circleBox.set(left, top, left + diameter, top + diameter);
        int alpha = arcPaint.getAlpha();
        // The full disc is drawn faint at alpha 50 as a track, and the paint's own alpha is
        // restored afterwards for the arc.
        arcPaint.setAlpha(50);
        canvas.drawCircle(circleBox.centerX(), circleBox.centerY(), diameter / 2f, arcPaint);
        arcPaint.setAlpha(alpha);
        // The sweep starts at 270°, the top, and runs clockwise; with useCenter it is a wedge, so
        // phase 0.25 fills the top-right quarter.
        canvas.drawArc(circleBox, 270f, 360f * phase, true, arcPaint);
        // A 200 px circle at 50 percent gives an inner radius of 50, which leaves a ring 50 px
        // wide.
        float innerRadius = diameter / 2f * (1f - valueWidthPercent / 100f);
        canvas.drawCircle(circleBox.centerX(), circleBox.centerY(), innerRadius, innerPaint);
        // The pattern is built from formatDigits: with 1 digit, 72.46 and "kg" become "72.5 kg",
        // using the decimal separator of the device locale.
        String text = String.format(Locale.getDefault(), "%." + formatDigits + "f %s", value, unit);
        canvas.drawText(text, circleBox.centerX(),
                circleBox.centerY() + textPaint.getTextSize() / 3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is off, false is returned and the event goes on to the parent.
        return touchEnabled && super.onTouchEvent(event);
    }
}
