package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The list view of the news screens: a vertical RecyclerView whose rows are held by the two
 * holder types below.
 */
public class RecyclerViewWithHeaderFooter extends RecyclerView {

    public RecyclerViewWithHeaderFooter(Context context) {
        // A list built in code gets the same setup as an inflated one.
        this(context, null);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A vertical linear layout is set here, so adapters need not set one; a later
        // setLayoutManager replaces it.
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Holder of a content row of HeaderFooterRecyclerAdapter. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Holder of a row of BaseRecyclerViewAdapter; every news row holder is one. */
    public static class BaseViewHolder extends ItemViewHolder {
        /**
         * Extends ItemViewHolder, so a news row holder also fits HeaderFooterRecyclerAdapter.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
