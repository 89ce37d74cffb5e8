/*
 * An adapter base that forwards RecyclerView's create, bind and view-type calls to three abstract
 * hooks, and takes its row count from items.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over `items` whose rows are built and bound by the subclass, one view type per
 * item style.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.BaseViewHolder> {

    protected Context context;
    /**
     * Subclasses fill and change this list and must call the notify methods themselves, since no
     * method here does.
     */
    protected List<T> items = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position);

    public abstract RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Its values become RecyclerView's view types, so createItemViewHolder only receives a
     * viewType this method returned for some position.
     */
    public abstract int getItemStyleType(int position);

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built only when no recycled holder of that view type is free;
        // bindItemViewHolder then fills it for each position it shows.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStyleType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
