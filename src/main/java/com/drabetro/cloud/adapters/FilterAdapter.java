/*
 * Lays out a filter screen as one list: a horizontal label row for each filter group, then a
 * single grid row of results. getItemCount adds one position after the groups, and getItemViewType
 * gives group positions type 1000 and that last position type 1001; convert turns these into
 * setupClassifyRow or setupGridRows. Results live in listsData, fed by appendData and clearData,
 * and are shown by the grid adapter made at bind. release unregisters the nested adapters made so
 * far.
 */
package com.drabetro.cloud.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.FilterResultEntity;
import com.drabetro.cloud.entities.NewFilterEntity;
import com.drabetro.cloud.listener.OnFilterSelectListener;
import com.wondertek.cj_yun.R;

import common.util.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<NewFilterEntity, BaseViewHolder> {
    /**
     * Holds only the most recently made classify adapter; classifyAdapters keeps all of them for
     * release.
     */
    private ClassifyAdapter classifyAdapter;
    private List<ClassifyAdapter> classifyAdapters = new ArrayList<>();
    private OnFilterSelectListener listener;
    private MovieFilterAdapter movieAdapter;
    /**
     * recyclerView and llRvFilter point at the views of whichever row convert bound last, and the
     * setup methods act on those views.
     */
    private RecyclerView recyclerView;
    private LinearLayout llRvFilter;
    private GridItemDecoration decoration;
    private List<FilterResultEntity.ListsBean> listsData = new ArrayList<>();
    private boolean isGrid = false;
    private int layoutType;
    private int columnCount;

    public FilterAdapter(int type, boolean isGrid, int layoutType) {
        super(R.layout.filter_view);
        // The first argument is stored as layoutType and the third as columnCount; both go only to
        // MovieFilterAdapter.
        this.layoutType = type;
        this.isGrid = isGrid;
        this.columnCount = layoutType;
    }

    /**
     * 设置顶部筛选列表（横向滑动）
     */
    private void setupClassifyRow(BaseViewHolder helper) {
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.leftMargin = DensityUtils.dip2px(mContext, 10);
        llRvFilter.setLayoutParams(layout);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // A new ClassifyAdapter is made on every bind, backed by the group's values list and the
        // group itself, so the selection flags live in the group entity and survive re-binds.
        classifyAdapter = new ClassifyAdapter(R.layout.horizontal_item_view, getData().get(helper.getAdapterPosition()).getValues(),
                getData().get(helper.getAdapterPosition()), mContext);
        classifyAdapters.add(classifyAdapter);
        recyclerView.setAdapter(classifyAdapter);
        // The listener is copied at bind time, so setListener must run before the rows are bound
        // for clicks to reach it.
        classifyAdapter.setListener(listener);
    }

    private void setupGridRows() {
        LinearLayoutManager mLinearLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The decoration is added once per FilterAdapter, so re-binding the grid row does not
        // stack another one on the list.
        if (decoration == null) {
            decoration = new GridItemDecoration() {
                @Override
                public DecorationOffsets getDividerParams(int position) {
                    // Every item gets 1 on each side in white, outer edges included.
                    setIncludeEdge(true);
                    DecorationParams params = new DecorationParams();
                    params.top = 1;
                    params.left = 1;
                    params.bottom = 1;
                    params.right = 1;

                    params.color = mContext.getResources().getColor(com.zt.player.R.color.color_ffffff);
                    return params;
                }
            };
            recyclerView.addItemDecoration(decoration);
        }
        // A new adapter is bound on each bind; appendData and clearData act on the latest one,
        // and the one it replaces stops listening.
        if (movieAdapter != null) {
            movieAdapter.unregister();
        }
        movieAdapter = new MovieFilterAdapter(R.layout.vertical_item_view, listsData, isGrid, layoutType, columnCount);
        movieAdapter.bindToRecyclerView(recyclerView);
        // The empty view is chosen only at bind; data appended later reaches the same adapter
        // through notifyDataSetChanged.
        if (listsData == null || listsData.size() == 0) {
            movieAdapter.setEmptyView(R.layout.pptv_no_data);
        }
    }

    /**
     * Before the grid row is bound only the data changes; the grid shows it once bound.
     */
    public void appendData(List<FilterResultEntity.ListsBean> list) {
        if (list == null) return;
        listsData.addAll(list);
        if (movieAdapter != null) {
            movieAdapter.notifyDataSetChanged();
        }
    }

    public void clearData() {
        listsData.clear();
        if (movieAdapter != null) {
            movieAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFilterEntity item) {
        recyclerView = helper.getView(R.id.rvFilter);
        llRvFilter = helper.getView(R.id.llRvFilter);
        recyclerView.setNestedScrollingEnabled(false);
        switch (helper.getItemViewType()) {
            case 1000:
                setupClassifyRow(helper);
                break;

            case 1001:
                setupGridRows();
                break;
        }

    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With three groups there are four positions: 0 to 2 for labels and 3 for the grid. With
        // no groups there are no rows, so the grid row is never bound.
        return getData() != null && getData().size() > 0 ? getData().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getData().size()) {
            return 1000;
        }
        return 1001;
    }

    public void release() {
        // Every classify adapter made so far is unregistered, and the grid adapter once it exists.
        for (ClassifyAdapter adapter : classifyAdapters) {
            adapter.unregister();
        }
        if (movieAdapter != null) {
            movieAdapter.unregister();
        }
    }
}
