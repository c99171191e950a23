// Stand-in for com.andrognito.pinlockview (PinLockView library, not served): a keypad of the digits
// 0-9 and a delete key that collects a PIN of four digits and reports it to its PinLockListener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;

/**
 * Builds a three-column grid of digit keys and a delete key, collects up to four digits and
 * reports each change, completion or emptying to the listener and the dots. The length is fixed at
 * four, and the attributes are passed only to GridLayout, unlike the library's view, which reads
 * its pin length and key styling from them.
 */
public class PinLockView extends GridLayout {
    private static final int PIN_LENGTH = 4;

    private final StringBuilder pin = new StringBuilder();
    private final ImageButton deleteButton;
    private PinLockListener pinLockListener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 1; i <= 10; i++) {
            int digit = i % 10;
            Button key = new Button(context);
            key.setText(String.valueOf(digit));
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(v -> onDigit(digit));
            if (digit == 0) {
                Button blank = new Button(context);
                blank.setVisibility(INVISIBLE);
                addView(blank);
            }
            addView(key);
        }
        deleteButton = new ImageButton(context);
        deleteButton.setContentDescription("delete");
        deleteButton.setOnClickListener(v -> onDelete());
        addView(deleteButton);
    }

    // As in the library, the keys are the children's own click targets: the pad's enabled state
    // does not block them.
    private void onDigit(int digit) {
        if (pin.length() >= PIN_LENGTH) {
            return;
        }
        pin.append(digit);
        updateDots();
        if (pinLockListener == null) {
            return;
        }
        if (pin.length() == PIN_LENGTH) {
            pinLockListener.onComplete(pin.toString());
        } else {
            pinLockListener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void onDelete() {
        if (pin.length() == 0) {
            return;
        }
        pin.deleteCharAt(pin.length() - 1);
        updateDots();
        if (pinLockListener == null) {
            return;
        }
        if (pin.length() == 0) {
            pinLockListener.onEmpty();
        } else {
            pinLockListener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.update(pin.length(), PIN_LENGTH);
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        updateDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public void setDeleteButtonDrawable(Drawable drawable) {
        deleteButton.setImageDrawable(drawable);
    }

    public void resetPinLockView() {
        pin.setLength(0);
        updateDots();
    }
}
