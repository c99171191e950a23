// Stand-in for SpeedDialActionItem of speed-dial (com.leinardi.android:speed-dial, not served): one action of a SpeedDialView, with only the members the app calls.
package com.leinardi.android.speeddial;

import android.support.annotation.DrawableRes;

/**
 * An action of the speed dial: its id, icon, icon tint and label.
 */
public class SpeedDialActionItem {
    private final int id;
    private final int fabImageResource;
    private final int fabImageTintColor;
    private final String label;

    private SpeedDialActionItem(Builder builder) {
        id = builder.id;
        fabImageResource = builder.fabImageResource;
        fabImageTintColor = builder.fabImageTintColor;
        label = builder.label;
    }

    public int getId() {
        return id;
    }

    public int getFabImageResource() {
        return fabImageResource;
    }

    public int getFabImageTintColor() {
        return fabImageTintColor;
    }

    public String getLabel() {
        return label;
    }

    public static class Builder {
        private final int id;
        private final int fabImageResource;
        private int fabImageTintColor;
        private String label;

        public Builder(int id, @DrawableRes int fabImageResource) {
            this.id = id;
            this.fabImageResource = fabImageResource;
        }

        public Builder setFabImageTintColor(int fabImageTintColor) {
            this.fabImageTintColor = fabImageTintColor;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
