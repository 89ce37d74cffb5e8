package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.wondertek.cj_yun.R;

/**
 * The title of a news row, in the user's title text size; read items are greyed.
 */
public class FiveNewsItemTopView extends TextView {

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(NewItem item) {
        setText(item.getTitle());
        // The size is read on every bind, so a changed title size shows as rows rebind.
        setTextSize(TextSizeManager.getTitleTextSize(getContext()));
        // The colour is set both ways because rows are reused. Read items get 999999 and others
        // 333333.
        setTextColor(getResources().getColor(item.isReaded() ? R.color.color_999999 : R.color.color_333333));
    }
}
