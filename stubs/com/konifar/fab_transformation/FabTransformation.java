// Stand-in for FabTransformation (com.konifar:fab-transformation, jcenter, not served): turns a floating action button into another view and back, with only the members the app calls.
package com.konifar.fab_transformation;

import android.view.View;

/**
 * transformTo hides the button and shows the target view; transformFrom hides the view and shows
 * the button again. The listener hears the start at once and the end after the duration.
 */
public final class FabTransformation {
    private final View fab;
    private long duration = 300;
    private OnTransformListener listener;

    private FabTransformation(View fab) {
        this.fab = fab;
    }

    public static FabTransformation with(View fab) {
        return new FabTransformation(fab);
    }

    public FabTransformation setListener(OnTransformListener listener) {
        this.listener = listener;
        return this;
    }

    public FabTransformation duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void transformTo(View target) {
        swap(target, fab);
    }

    public void transformFrom(View target) {
        swap(fab, target);
    }

    private void swap(View shown, View hidden) {
        if (listener != null) {
            listener.onStartTransform();
        }
        hidden.setVisibility(View.INVISIBLE);
        shown.setVisibility(View.VISIBLE);
        final OnTransformListener end = listener;
        fab.postDelayed(() -> {
            if (end != null) {
                end.onEndTransform();
            }
        }, duration);
    }

    public interface OnTransformListener {
        void onStartTransform();

        void onEndTransform();
    }
}
