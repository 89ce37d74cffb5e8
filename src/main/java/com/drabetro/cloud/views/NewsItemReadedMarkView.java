package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.cloud.entities.NewItem;

/**
 * A small mark on a news row that shows once the item has been read.
 */
public class NewsItemReadedMarkView extends View {

    public NewsItemReadedMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(NewItem item) {
        // Set both ways on every bind, because a reused row may still carry an earlier item's
        // mark.
        setVisibility(item.isReaded() ? VISIBLE : GONE);
    }
}
