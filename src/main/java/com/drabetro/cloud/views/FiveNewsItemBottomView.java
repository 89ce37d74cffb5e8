package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.wondertek.cj_yun.R;

/**
 * The bottom line of a news row: where the item comes from and its comment count; in the
 * platform style the account's name stands for the source.
 */
public class FiveNewsItemBottomView extends TextView {

    private NewItem item;

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the category. Call applyPlatformStyle afterwards to show the account name instead.
     */
    public void bindData(NewItem item) {
        this.item = item;
        show(item.getCategory());
    }

    public void applyPlatformStyle() {
        // Needs bindData first, since it reads the item bound there.
        show(item.getAccount_name());
    }

    private void show(String source) {
        String comments = getResources().getString(R.string.news_item_comments, item.getComments());
        // A null source leaves only the comment count. Two spaces separate the source from the
        // count.
        setText(source == null ? comments : source + "  " + comments);
    }
}
