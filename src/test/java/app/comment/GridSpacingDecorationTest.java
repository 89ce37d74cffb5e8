/*
 * Tests the offsets GridSpacingDecoration gives in a three-column grid with 30 px spacing. One
 * helper lays out six 50 px items in a 600 by 1000 list and asks the decoration for each item's
 * offsets. The helper runs with and without outer edges and with the first item shifted one slot.
 */
package app.comment;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    /** Lays out six items in three columns and returns the offsets of each, as {left, top, right, bottom}. */
    private static int[][] offsets(boolean includeEdge, boolean offsetFirst) {
        // Robolectric supplies the application context and a real measure and layout pass.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // The arguments 3 and 30 must match the column count and the spacing the assertions are
        // computed from.
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 30, includeEdge, offsetFirst);
        list.addItemDecoration(decoration);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // Items must be laid out so getChildAt returns them in adapter order.
        list.layout(0, 0, 600, 1000);
        int[][] result = new int[6][];
        for (int i = 0; i < 6; i++) {
            Rect rect = new Rect();
            // Called directly with a fresh State, so only the decoration's own arithmetic is
            // checked.
            decoration.getItemOffsets(rect, list.getChildAt(i), list, new RecyclerView.State());
            result[i] = new int[]{rect.left, rect.top, rect.right, rect.bottom};
        }
        return result;
    }

    @Test
    public void withEdgesEveryGapIsTheSpacing() {
        // The expected values split 30 px across three columns as left/right pairs of 30/10, 20/20
        // and 10/30. Only the first row gets top spacing, and each item gets 30 at the bottom.
        int[][] o = offsets(true, false);
        assertEquals("[30, 30, 10, 30]", java.util.Arrays.toString(o[0]));
        assertEquals("[20, 30, 20, 30]", java.util.Arrays.toString(o[1]));
        assertEquals("[10, 0, 30, 30]", java.util.Arrays.toString(o[5]));
    }

    @Test
    public void withoutEdgesOuterMarginsAreZero() {
        // Without edges the pairs become 0/20, 10/10 and 20/0. Top spacing appears only from the
        // second row, so item 5 gets 30.
        int[][] o = offsets(false, false);
        assertEquals("[0, 0, 20, 0]", java.util.Arrays.toString(o[0]));
        assertEquals("[10, 0, 10, 0]", java.util.Arrays.toString(o[1]));
        assertEquals("[20, 30, 0, 0]", java.util.Arrays.toString(o[5]));
    }

    @Test
    public void offsetFirstShiftsEveryItemOneSlot() {
        // Item 0 takes column 1's offsets. Item 2 lands in column 0 of the second row, so it gets
        // 30 on top.
        int[][] o = offsets(false, true);
        assertEquals("[10, 0, 10, 0]", java.util.Arrays.toString(o[0]));
        assertEquals("[0, 30, 20, 0]", java.util.Arrays.toString(o[2]));
    }
}
