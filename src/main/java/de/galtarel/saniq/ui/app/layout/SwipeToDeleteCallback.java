/*
 * Lets RecyclerView rows be swiped but never dragged, painting a red strip over the part of the
 * row the swipe uncovers. onMove rejects every move, so drags never reorder rows. onChildDraw
 * sizes the shared drawable from dX, draws it, and then lets SimpleCallback shift the row.
 * Deleting the swiped row is left to subclasses in onSwiped, which can use the kept context.
 */
package de.galtarel.saniq.ui.app.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipe-to-delete for list rows: rows cannot be moved, a swiped row shows a red background
 * behind it. Subclasses delete the row in onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    protected final Context context;
    /**
     * One drawable is reused for every frame and every row; only its bounds change per call.
     */
    private final ColorDrawable background = new ColorDrawable(Color.parseColor("#f44336"));

    public SwipeToDeleteCallback(Context context, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.context = context;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false refuses every target, so whatever dragDirs allows, a drag never changes
        // the row order.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // A negative dX is a swipe to the left, so the strip runs from the right edge inward. For
        // example, with right 1080 and dX -200 the strip spans 880 to 1080; with dX 150 and left 0
        // it spans 0 to 150.
        if (dX < 0) {
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
        }
        background.draw(canvas);
        // The strip is drawn first, and then super applies the dX offset to the row itself.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
