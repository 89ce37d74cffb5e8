/*
 * Binds news items into slide cards, each with a bold title sized by TextSizeManager, a tag and a
 * thumbnail, and sizes every card from the screen width. The constructor registers the adapter
 * with TextSizeManager, and afterTextSizeChange re-binds every card so the size is applied again.
 * unregister takes it off the default EventBus. onCreateViewHolder builds
 * CardSlideAdapter.CardSlideViewHolder views with the listener held at that moment, and
 * onBindViewHolder relies on that type when it casts.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ItemTagUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.zt.player.R;

import de.greenrobot.event.EventBus;

public class CardSlideNewsPPTVAdapter extends BaseSlideAdapter<NewItem> {
    protected ItemClickListener listener;

    public CardSlideNewsPPTVAdapter(Context context) {
        this.context = context;
        TextSizeManager.register(this);
    }

    private void applyTextSize(TextView view) {
        view.setTextSize(TextSizeManager.getTextSize(context));
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eb) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        CardSlideAdapter.CardSlideViewHolder slideViewHolder = (CardSlideAdapter.CardSlideViewHolder) holder;
        NewItem newItem = dataList.get(position);
        slideViewHolder.titleView.getPaint().setFakeBoldText(true);
        slideViewHolder.titleView.setText(newItem.getTitle());
        applyTextSize(slideViewHolder.titleView);
        // Items with no poster id get a tag from their app id; posters only get a tag when
        // flagged, using the fixed -2 style, and otherwise none.
        if (newItem.getPoster_id() == 0) {
            ItemTagUtils.setNewsTag(context, slideViewHolder.tagLayout, slideViewHolder.tagText, slideViewHolder.tagIcon, newItem.getAppid(), R.color.color_ffffff, true);
        } else if (newItem.isHas_ident()) {
            ItemTagUtils.setNewsTag(context, slideViewHolder.tagLayout, slideViewHolder.tagText, slideViewHolder.tagIcon, -2, R.color.color_ffffff, true);
        } else {
            slideViewHolder.tagLayout.setVisibility(View.GONE);
        }

        ImageLoadUtils.displayImage(newItem.getThumb(), slideViewHolder.imageView, ImageOptionsUtils.getListOptions(10));

        int width = ScreenUtils.getScreenWidth(context);
        // The cast needs the card's layout params to be RecyclerView.LayoutParams, which holds
        // when the card is a direct child of the RecyclerView.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) slideViewHolder.cardView.getLayoutParams();
        if (getItemCount() == 1) {
            slideViewHolder.cardView.setCardElevation(0);
            slideViewHolder.cardView.setMaxCardElevation(0);
            slideViewHolder.cardView.setUseCompatPadding(false);
            params.width = width;
            params.setMargins(0, 0, 0, 0);
            // Integer division runs before the multiply: on a 1080 px screen, 1080 / 16 = 67, so
            // the height is 603 px rather than 607.
            params.height = (params.width / 16) * 9;
        } else {
            slideViewHolder.cardView.setUseCompatPadding(true);
            slideViewHolder.cardView.setMaxCardElevation(context.getResources().getDimension(com.wondertek.cj_yun.R.dimen.DIMEN_4DP));
            slideViewHolder.cardView.setCardElevation(context.getResources().getDimension(com.wondertek.cj_yun.R.dimen.DIMEN_4DP));
            // The card is 10dp narrower than the screen on each side; with 10dp at 30 px on a 1080
            // px screen, the width is 1020 px.
            params.width = (int) (width - context.getResources().getDimension(com.wondertek.cj_yun.R.dimen.DIMEN_10DP) * 2);
            params.setMargins((int) context.getResources().getDimension(com.wondertek.cj_yun.R.dimen.DIMEN_1DP), 0, (int) context.getResources().getDimension(com.wondertek.cj_yun.R.dimen.DIMEN_1DP), 0);
            // Twice the 4dp elevation, the value given to the card with compat padding on, is
            // added to the 16:9 height; with width 1020 and 4dp at 12 px, 1020 / 16 * 9 = 567,
            // plus 24 gives 591.
            params.height = (int)((params.width / 16) * 9 + context.getResources().getDimension(com.wondertek.cj_yun.R.dimen.DIMEN_4DP) * 2);
        }
        slideViewHolder.cardView.setLayoutParams(params);
    }

    @Override
    public CardSlideAdapter.CardSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.wondertek.cj_yun.R.layout.card_slide_view_item, parent, false);
        // The listener is handed to the holder here, so setItemListener has to run before views
        // are created for the listener to reach them.
        return new CardSlideAdapter.CardSlideViewHolder(view, this.listener);
    }

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
