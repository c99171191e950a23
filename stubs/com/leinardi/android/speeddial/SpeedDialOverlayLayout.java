// Stand-in for SpeedDialOverlayLayout of speed-dial (com.leinardi.android:speed-dial, not served): the dimming overlay shown behind an open SpeedDialView; a tap on it closes the dial.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Hidden while the speed dial is closed. A click on it is handed to the listener that the speed
 * dial sets, which closes the dial.
 */
public class SpeedDialOverlayLayout extends RelativeLayout {

    public SpeedDialOverlayLayout(Context context) {
        this(context, null);
    }

    public SpeedDialOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        setClickable(true);
        setVisibility(GONE);
    }

    void show() {
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
