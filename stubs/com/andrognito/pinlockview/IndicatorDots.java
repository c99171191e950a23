// Stand-in for com.andrognito.pinlockview (PinLockView library, not served): the row of dots that
// shows how many digits of the PIN are entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    private int indicatorType;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** 0 fixed, 1 fill, 2 fill with animation; every type here draws one dot per digit. */
    public void setIndicatorType(int type) {
        indicatorType = type;
    }

    /** Shows {@code filled} of {@code length} dots filled. */
    void update(int filled, int length) {
        removeAllViews();
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(2, 0xFF616161);
            shape.setColor(i < filled ? 0xFF616161 : 0x00000000);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }
}
