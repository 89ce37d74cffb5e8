/*
 * Looks up the avatar, name and title views once, when the holder is made. bindData then fills
 * them from a NewItem each time the row is bound: the avatar loads with head image options, the
 * name comes from account_name, and the title takes its size from TextSizeManager.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.wondertek.cj_yun.R;

/**
 * A news row from an official account: the account's head and name above the title.
 */
public class NewsListPlatformViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {

    private final Context context;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView titleView;

    public NewsListPlatformViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // These ids must exist in the row's layout; otherwise findViewById returns null and
        // bindData throws.
        avatarView = itemView.findViewById(R.id.news_platform_avatar);
        nameView = itemView.findViewById(R.id.news_platform_name);
        titleView = itemView.findViewById(R.id.news_platform_title);
    }

    public void bindData(NewItem item) {
        ImageLoadUtils.displayImage(item.getAvatar(), avatarView, ImageOptionsUtils.getHeadOptions());
        nameView.setText(item.getAccount_name());
        titleView.setText(item.getTitle());
        // The size is set on every bind, so a recycled row gets whatever getTitleTextSize returns
        // at bind time.
        titleView.setTextSize(TextSizeManager.getTitleTextSize(context));
    }
}
