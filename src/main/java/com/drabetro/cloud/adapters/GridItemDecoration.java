/*
 * Spaces out the items of a RecyclerView. For each item, a subclass's getDividerParams gives the
 * pixel space on each side, and getItemOffsets applies it. When the returned object is a
 * DecorationParams, onDraw also fills that space with its colour. With includeEdge false and a
 * GridLayoutManager, the outer sides of the first column, last column, first row and last row are
 * zeroed, so space lies only between items. The Paint and Rect fields are reused on every draw
 * instead of being allocated per child.
 */
package com.drabetro.cloud.adapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a grid by the offsets a subclass gives for each position, and paints that
 * space in the given colour. Without the edge, the grid's outer items get no space on their
 * outer sides.
 */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    /**
     * Stays false, trimming the outer edges, unless setIncludeEdge(true) is called.
     */
    private boolean includeEdge;

    /** The space around one item, in pixels. */
    public static class DecorationOffsets {
        public int top;
        public int left;
        public int bottom;
        public int right;
    }

    /** The space around one item and the colour it is painted in. */
    public static class DecorationParams extends DecorationOffsets {
        public int color;
    }

    public abstract DecorationOffsets getDividerParams(int position);

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed or not yet bound has no adapter position, so it gets no offset
        // from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DecorationOffsets offsets = getDividerParams(position);
        outRect.set(offsets.left, offsets.top, offsets.right, offsets.bottom);
        if (!includeEdge && parent.getLayoutManager() instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Column and row come from the position alone, which matches the layout only when each
            // item takes one span. Example with 7 items and span 3: lastRow = 6 / 3 = 2. Position
            // 3 (3 % 3 == 0) loses its left space, position 5 (5 % 3 == 2) loses its right,
            // positions 0 to 2 lose their top, and only position 6 loses its bottom.
            int lastRow = (state.getItemCount() - 1) / span;
            if (position % span == 0) {
                outRect.left = 0;
            }
            if (position % span == span - 1) {
                outRect.right = 0;
            }
            if (position < span) {
                outRect.top = 0;
            }
            if (position / span == lastRow) {
                outRect.bottom = 0;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            DecorationOffsets offsets = getDividerParams(position);
            // Plain DecorationOffsets only make space; nothing is painted in it.
            if (!(offsets instanceof DecorationParams)) {
                continue;
            }
            paint.setColor(((DecorationParams) offsets).color);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // These four rectangles cover the space above, below, left and right of the child
            // within its decorated bounds, leaving the child's own area unpainted.
            canvas.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            canvas.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            canvas.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
