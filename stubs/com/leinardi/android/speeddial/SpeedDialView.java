// Stand-in for SpeedDialView of speed-dial (com.leinardi.android:speed-dial, not served): a floating main button that opens a list of labelled action buttons, with only the members the app calls.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical column: the action items (label and mini button each) above the main button. A tap
 * on the main button opens or closes the dial; a tap on an action item tells the listener and
 * closes the dial unless the listener returns true.
 */
public class SpeedDialView extends LinearLayout {

    public interface OnActionSelectedListener {
        /**
         * @return true to keep the dial open, false to close it
         */
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }

    private final FloatingActionButton mainFab;
    private final List<LinearLayout> actionViews = new ArrayList<>();
    private SpeedDialOverlayLayout overlayLayout;
    private OnActionSelectedListener onActionSelectedListener;
    private boolean open;

    public SpeedDialView(Context context) {
        this(context, null);
    }

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        mainFab = new FloatingActionButton(context);
        mainFab.setImageResource(android.R.drawable.ic_input_add);
        mainFab.setContentDescription("+");
        mainFab.setOnClickListener(v -> toggle());
        addView(mainFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addActionItem(SpeedDialActionItem actionItem) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        TextView label = new TextView(context);
        label.setText(actionItem.getLabel());
        row.addView(label);

        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setImageResource(actionItem.getFabImageResource());
        if (actionItem.getFabImageTintColor() != 0) {
            fab.setImageTintList(ColorStateList.valueOf(actionItem.getFabImageTintColor()));
        }
        fab.setContentDescription(actionItem.getLabel());
        row.addView(fab);

        OnClickListener onClick = v -> {
            boolean keepOpen = onActionSelectedListener != null && onActionSelectedListener.onActionSelected(actionItem);
            if (!keepOpen) {
                close();
            }
        };
        label.setOnClickListener(onClick);
        fab.setOnClickListener(onClick);
        row.setOnClickListener(onClick);
        row.setVisibility(open ? VISIBLE : GONE);

        // Items are stacked above the main button in the order they are added.
        addView(row, getChildCount() - 1);
        actionViews.add(row);
    }

    public void setOverlayLayout(SpeedDialOverlayLayout overlayLayout) {
        this.overlayLayout = overlayLayout;
        if (overlayLayout != null) {
            overlayLayout.setOnClickListener(v -> close());
        }
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.onActionSelectedListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    public void toggle() {
        setOpen(!open);
    }

    /** Shows the whole speed dial (main button included). */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Closes the speed dial and hides it, main button included. */
    public void hide() {
        close();
        setVisibility(GONE);
    }

    private void setOpen(boolean open) {
        this.open = open;
        for (LinearLayout row : actionViews) {
            row.setVisibility(open ? VISIBLE : GONE);
        }
        mainFab.setRotation(open ? 45f : 0f);
        if (overlayLayout != null) {
            if (open) {
                overlayLayout.show();
            } else {
                overlayLayout.hide();
            }
        }
    }
}
