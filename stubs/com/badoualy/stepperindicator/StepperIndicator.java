// Stand-in for StepperIndicator (com.badoualy:stepper-indicator, not served): a row of step circles tied to a ViewPager, with only the members the app calls.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one circle per step, filled up to the current step, joined by lines. It follows the pager
 * it is given; a tap on a circle is reported to the step click listeners.
 */
public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface OnStepClickListener {
        void onStepClicked(int step);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnStepClickListener> onStepClickListeners = new ArrayList<>();
    private ViewPager pager;
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
    }

    /**
     * @param keepLastPage true if the pager's last page gets no step of its own (it serves as the
     *                     final page)
     */
    public void setViewPager(ViewPager pager, boolean keepLastPage) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager has no adapter set.");
        }
        setStepCount(keepLastPage ? adapter.getCount() - 1 : adapter.getCount());
        currentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(stepCount, 0);
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        onStepClickListeners.add(listener);
        setClickable(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentStep(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float stepCenterX(int step) {
        float slot = getWidth() / (float) Math.max(stepCount, 1);
        return slot * step + slot / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float radius = getHeight() / 4f;
        for (int step = 0; step < stepCount; step++) {
            float cx = stepCenterX(step);
            if (step > 0) {
                canvas.drawLine(stepCenterX(step - 1) + radius, cy, cx - radius, cy, circlePaint);
            }
            // Steps up to and including the current one are just filled, and a step change shows
            // at once, whereas the library animates the change and can mark done steps with a
            // check icon.
            canvas.drawCircle(cx, cy, radius, step <= currentStep ? fillPaint : circlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && stepCount > 0 && !onStepClickListeners.isEmpty()) {
            int step = (int) (event.getX() / (getWidth() / (float) stepCount));
            if (step >= 0 && step < stepCount) {
                for (OnStepClickListener listener : onStepClickListeners) {
                    listener.onStepClicked(step);
                }
                performClick();
                return true;
            }
        }
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
