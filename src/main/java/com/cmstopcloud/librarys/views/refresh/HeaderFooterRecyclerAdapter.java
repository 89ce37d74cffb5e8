/*
 * An adapter base over dataList that adds row taps and paging to the subclass's create, bind and
 * view-type hooks. updateItems replaces the rows and appendItems adds a page. A click listener set
 * on each new holder reports taps. Binding the last row asks the load-more listener for more when
 * isLoadMoreEnabled allows it.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over `dataList` with row taps and paging: a tap on a clickable row goes to the
 * item click listener, and binding the last row asks the load-more listener for the next page
 * when the subclass enables it.
 */
public abstract class HeaderFooterRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ItemViewHolder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Asked for the next page once the last row is shown. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;

    public HeaderFooterRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract void bindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position);

    public abstract RecyclerViewWithHeaderFooter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getContentViewType(int position);

    protected abstract boolean isLoadMoreEnabled();

    public void updateItems(List<T> items) {
        dataList.clear();
        // The elements are copied into dataList, so later changes to the caller's list do not show
        // until it is passed in again.
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        int start = dataList.size();
        dataList.addAll(items);
        // With 20 rows and 10 new items, positions 20 to 29 are reported as inserted, so rows
        // already shown are not rebound.
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * By default every row is clickable; override it to keep rows such as dividers from reaching
     * the click listener.
     */
    public boolean isItemClickable(int position) {
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewWithHeaderFooter.ItemViewHolder holder = createItemViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured when the holder is made, so a row
            // that has moved after inserts reports where it is now; NO_POSITION, such as a row
            // being removed, is ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemClickListener != null && isItemClickable(position)) {
                itemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
        // This runs every time the last row is bound again, for example after scrolling away and
        // back, so the listener must ignore calls while a page is loading. With an empty list,
        // size() - 1 is -1 and never matches.
        if (position == dataList.size() - 1 && isLoadMoreEnabled() && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getContentViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
