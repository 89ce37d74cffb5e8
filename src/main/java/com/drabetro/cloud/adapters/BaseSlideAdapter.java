package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of slides over `dataList`; a tap on a slide reports its position to the listener.
 */
public abstract class BaseSlideAdapter<T> extends RecyclerView.Adapter<BaseSlideAdapter.SlideViewHolder> {

    /** Told which slide was tapped. */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    protected Context context;
    /**
     * Starts empty and never null, so getItemCount is 0 until data is given.
     */
    protected List<T> dataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Holder of one slide; reports taps on it. */
    public static class SlideViewHolder extends RecyclerView.ViewHolder {

        public SlideViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, not bind time, so it stays right after items
                // move. A tap while the holder has no adapter position, such as during a removal,
                // is dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
