// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack, not served): a small working line chart with only the members the app calls.
package com.github.mikephil.charting.data;

/** One data point. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
