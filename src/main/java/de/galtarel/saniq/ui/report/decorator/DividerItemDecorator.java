/*
 * Draws a horizontal divider drawable between consecutive visible rows of a RecyclerView. The
 * divider spans the list's width minus its padding and sits just below each child's bottom margin.
 */
package de.galtarel.saniq.ui.report.decorator;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {

	private Drawable mDivider;

	public DividerItemDecorator(Drawable divider) {
		mDivider = divider;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		// Stops at the second-to-last child, so there is no divider after the last row. With three
		// children, dividers are drawn below children 0 and 1. With zero or one child, nothing is
		// drawn.
		for(int i = 0; i <= childCount - 2; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			int top = child.getBottom() + params.bottomMargin;
			// The divider's height is the drawable's intrinsic height, so the drawable must define
			// one.
			int bottom = top + mDivider.getIntrinsicHeight();

			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

}
