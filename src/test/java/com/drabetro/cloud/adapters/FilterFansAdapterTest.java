/*
 * Tests FilterAdapter and FansAdapter in a plain RecyclerView with a vertical LinearLayoutManager
 * inside a set-up activity. Layout is forced after each data change by measuring and laying out
 * the list at 1080 by 1920, rather than by idling the looper. FilterAdapter is fed label groups
 * whose first label starts selected; it shows one row per group with a nested label list, then a
 * final row with a result grid. Tests check selection, result append and clear, the empty view,
 * text size changes and release. FansAdapter rows are checked for name, fan count, attention label
 * and colour in each attention state.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.entities.FilterResultEntity;
import com.drabetro.cloud.entities.NewFilterEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.wondertek.cj_yun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The filter list (one label row per group, then the result grid), label selection, and the
 * fans list's follow button.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFansAdapterTest {

    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /**
     * A synchronous layout pass; the nested lists inside the rows are laid out as part of it.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Categories are "c" plus the title, and only the first label gets flag 1, the state the tests
     * treat as selected.
     */
    private static NewFilterEntity group(String type, String... titles) {
        NewFilterEntity group = new NewFilterEntity();
        group.setType(type);
        group.setValues(new ArrayList<NewFilterEntity.FilterTitle>());
        for (String title : titles) {
            NewFilterEntity.FilterTitle label = new NewFilterEntity.FilterTitle();
            label.setTitle(title);
            label.setCategory("c" + title);
            label.setFlag(group.getValues().isEmpty() ? 1 : 0);
            group.getValues().add(label);
        }
        return group;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private FilterAdapter filters() {
        FilterAdapter adapter = new FilterAdapter(0, true, 3);
        // Two groups, area with two labels and year with three, give two label rows plus the
        // result row: three children in all.
        adapter.getData().addAll(Arrays.asList(group("area", "全部", "北京"), group("year", "2024", "2023", "2022")));
        list.setAdapter(adapter);
        layout();
        return adapter;
    }

    @Test
    public void rowPerGroupThenResultGridWithEmptyView() {
        FilterAdapter adapter = filters();
        assertEquals(3, list.getChildCount());
        RecyclerView years = list.getChildAt(1).findViewById(R.id.rvFilter);
        assertEquals(3, years.getChildCount());
        assertEquals("2023", text(years.getChildAt(1), R.id.tvLabel));
        RecyclerView grid = list.getChildAt(2).findViewById(R.id.rvFilter);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // With no results, the grid's only child is a TextView used as the empty view.
        assertEquals("暂无数据", ((TextView) grid.getChildAt(0)).getText().toString());

        List<FilterResultEntity.ListsBean> results = new ArrayList<>();
        for (String title : new String[]{"甲", "乙"}) {
            FilterResultEntity.ListsBean item = new FilterResultEntity.ListsBean();
            item.setTitle(title);
            results.add(item);
        }
        // Appending two results replaces the empty view with two result cells.
        adapter.appendData(results);
        layout();
        assertEquals(2, grid.getChildCount());
        assertEquals("乙", text(grid.getChildAt(1), R.id.tvTitle));
        // Clearing brings the empty view back as the grid's only child.
        adapter.clearData();
        layout();
        assertEquals(1, grid.getChildCount());
        assertEquals("暂无数据", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    @Test
    public void tapSelectsOneLabelAndTellsListener() {
        FilterAdapter adapter = filters();
        List<Object> told = new ArrayList<>();
        adapter.setListener((type, category, position, title) -> told.addAll(Arrays.asList(type, category, position, title)));
        // Rebinds the rows after the listener was set, then lays them out again.
        adapter.notifyDataSetChanged();
        layout();
        RecyclerView years = list.getChildAt(1).findViewById(R.id.rvFilter);
        // Tapping the third year label must select it and clear the first, which the group helper
        // had selected.
        years.getChildAt(2).performClick();
        layout();
        assertEquals(Arrays.asList("year", "c2022", 2, "2022"), told);
        NewFilterEntity group = adapter.getData().get(1);
        assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(group.getValues().get(0).getFlag(),
                group.getValues().get(1).getFlag(), group.getValues().get(2).getFlag()));
        // The nested list is looked up again, since the click and relayout may have rebound the
        // row.
        years = list.getChildAt(1).findViewById(R.id.rvFilter);
        assertEquals(Color.parseColor("#F67312"), ((TextView) years.getChildAt(2).findViewById(R.id.tvLabel)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) years.getChildAt(0).findViewById(R.id.tvLabel)).getCurrentTextColor());

        // A text size change re-renders the labels of every row until the adapters are released.
        TextView label = years.getChildAt(0).findViewById(R.id.tvLabel);
        TextView area = ((RecyclerView) list.getChildAt(0).findViewById(R.id.rvFilter)).getChildAt(0).findViewById(R.id.tvLabel);
        float before = label.getTextSize();
        // Raising the level enlarges the labels in both groups, not only in the year row.
        TextSizeManager.setLevel(activity, 3);
        layout();
        float larger = label.getTextSize();
        assertTrue(larger > before);
        assertEquals(larger, area.getTextSize(), 0.01);
        // Once the adapter is released, setting the level back to 0 no longer reaches the labels,
        // so they keep the larger size.
        adapter.release();
        TextSizeManager.setLevel(activity, 0);
        layout();
        assertEquals(larger, label.getTextSize(), 0.01);
        assertEquals(larger, area.getTextSize(), 0.01);
    }

    @Test
    public void dataAndReleaseBeforeTheGridRowIsBound() {
        // One group and a list only 1 px tall leave the result grid row unbound; appending,
        // clearing and releasing must still not throw.
        FilterAdapter adapter = new FilterAdapter(0, true, 3);
        adapter.getData().add(group("area", "全部"));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        assertEquals(1, list.getChildCount());
        adapter.appendData(new ArrayList<>(Arrays.asList(new FilterResultEntity.ListsBean())));
        adapter.clearData();
        adapter.release();
    }

    @Test
    public void fansButtonFollowsAttentionState() {
        FansAdapter adapter = new FansAdapter(R.layout.fans_item_view, activity);
        // Three fans with attention states 0, 1 and 2 and fan counts 10, 11 and 12.
        for (int state = 0; state < 3; state++) {
            NewItem fan = new NewItem();
            fan.setNickname("粉丝" + state);
            fan.setFans_count(10 + state);
            fan.setIs_attention(state);
            adapter.getData().add(fan);
        }
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(position));
        list.setAdapter(adapter);
        layout();
        String[] labels = {"关注", "已关注", "互相关注"};
        // State 0 is drawn in red; states 1 and 2 share the same grey.
        int[] colors = {0xFFC70405, 0xFF999999, 0xFF999999};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals("粉丝" + i, text(row, R.id.txt_fans_name));
            assertEquals("粉丝数：" + (10 + i), text(row, R.id.txt_fans_num));
            assertEquals(labels[i], text(row, R.id.txt_attention));
            assertEquals(colors[i], ((TextView) row.findViewById(R.id.txt_attention)).getCurrentTextColor());
        }
        // A tap on the attention view reaches the child click listener with the row's adapter
        // position, 2.
        list.getChildAt(2).findViewById(R.id.txt_attention).performClick();
        assertEquals(Arrays.asList(2), clicked);
        // The row rebound to a fan with no nickname shows none.
        adapter.getData().get(0).setNickname("");
        // Notifies with the payload "nickname" rather than a full change; the row must still show
        // the empty name.
        adapter.notifyItemChanged(0, "nickname");
        layout();
        assertEquals("", text(list.getChildAt(0), R.id.txt_fans_name));
    }
}
