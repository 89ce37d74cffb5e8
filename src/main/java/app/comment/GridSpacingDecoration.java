/*
 * Adds spacing around the cells of a RecyclerView grid so that every gap between neighbouring
 * cells has the same width. The constructor converts the spacing from dp to pixels once.
 * getItemOffsets then finds each item's column from its adapter position and splits that pixel
 * spacing between the cell's left and right insets. It adds top or bottom insets by row.
 */
package app.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import core.foundation.common.AppContextHolder;

/**
 * RecyclerView GridSpacingItemDecoration
 */

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    /**
     * Held in pixels; getItemOffsets only ever uses this converted value.
     */
    private int spacing;
    private boolean includeEdge = false;
    private int orientation = GridLayoutManager.VERTICAL;
    /**
     * When true, every adapter position is shifted one slot along before the column and row are
     * worked out.
     */
    private boolean offsetFirst = false;

    public GridSpacingDecoration(int columnCount, float spacingDp, boolean includeEdge, boolean offsetFirst) {
        this.spanCount = columnCount;
        this.spacing = dpToPx(spacingDp);
        this.includeEdge = includeEdge;
        this.offsetFirst = offsetFirst;
    }

    /**
     * Convert dp value to the x pixel value.
     */
    private int dpToPx(float dp) {
        Context context = AppContextHolder.getContext();
        Resources r = context.getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 1.5 gives 7.5
        // + 0.5 = 8.0, so 8 px.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        if (offsetFirst) {
            // With spanCount 3, adapter position 0 becomes column 1, and position 2 becomes column
            // 0 of the second row.
            position += 1;
        }
        int column = position % spanCount; // item column

        if (orientation == GridLayoutManager.VERTICAL) {
            if (includeEdge) {
                // Column k's right inset plus column k+1's left inset always sums to exactly
                // spacing, even with integer division: with spacing 10 and 3 columns, column 0
                // gets right 10/3 = 3 and column 1 gets left 10 - 3 = 7.
                outRect.left = spacing - (column * spacing) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = ((column + 1) * spacing) / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset; later rows are separated by the bottom
                // inset of the row above.
                if (position < spanCount) {
                    outRect.top = spacing; // item top
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Outer edges get no inset: with spacing 30 and 3 columns the left/right pairs are
                // 0/20, 10/10 and 20/0, so each inner gap is still 30.
                outRect.left = (column * spacing) / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - ((column + 1) * spacing) / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            if (includeEdge) {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            } else {
                if (position > 0) {
                    outRect.left = spacing / 2;
                }
                if (position >= spanCount) {
                    outRect.right = spacing / 2;
                }
            }
        }
    }
}
