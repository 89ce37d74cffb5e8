/*
 * Binds news items into slide views with a thumbnail, a bold title sized by TextSizeManager's
 * title size, and a bold tag label. onCreateViewHolder builds NewsViewHolder views that find their
 * child views once, and onBindViewHolder fills them, with bindTagText choosing the tag. The
 * constructor registers the adapter with TextSizeManager, and a text size change re-binds every
 * slide; unregister takes it off TextSizeManager.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.wondertek.cj_yun.R;

public class FiveSlideNewsViewAdapter extends BaseSlideAdapter<NewItem> {
    protected ItemClickListener listener;


    public FiveSlideNewsViewAdapter(Context context) {
        this.context = context;
        TextSizeManager.register(this);
    }

    private void applyTextSize(TextView view) {
        view.setTextSize(TextSizeManager.getTitleTextSize(context));
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eb) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        NewItem newItem = dataList.get(position);
        // A null item returns early, so the recycled view keeps whatever it showed before.
        if (newItem == null) return;
        viewHolder.title.setText(newItem.getTitle());
        viewHolder.title.getPaint().setFakeBoldText(true);
        viewHolder.tag.getPaint().setFakeBoldText(true);
        ImageLoadUtils.displayImage(newItem.getThumb(), viewHolder.thumb, ImageOptionsUtils.getListOptions(15));

        bindTagText(newItem, viewHolder.tag);
        applyTextSize(viewHolder.title);
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.five_slide_view_item, parent, false);
        // The listener is handed over at creation, so setItemListener must run before the views
        // are made.
        return new NewsViewHolder(view, this.listener);
    }

    public void unregister() {
        TextSizeManager.unregister(this);
    }

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private void bindTagText(NewItem currentItem, TextView tagView) {
        // Visibility is reset first because a recycled view may have had its tag hidden by an
        // earlier item.
        tagView.setVisibility(View.VISIBLE);
        // Items with no poster id are labeled by app id. Posters get the ad label only when
        // flagged, and no tag otherwise.
        if (currentItem.getPoster_id() == 0) {
            int appid = currentItem.getAppid();
            switch (appid) {
                case 1:
                    tagView.setText(R.string.hot_article);
                    break;
                case 2:
                    tagView.setText(R.string.gallery);
                    break;
                case 3:
                    tagView.setText(R.string.link);
                    break;
                case 4:
                    tagView.setText(R.string.video);
                    break;
                case 5:
                    tagView.setText(R.string.audio);
                    break;
                case 8:
                    tagView.setText(R.string.vote);
                    break;
                case 10:
                    tagView.setText(R.string.special);
                    break;
                case 11:
                    tagView.setText(R.string.live);
                    break;
                case 12:
                    tagView.setText(R.string.activity);
                    break;
                case 13:
                    tagView.setText(R.string.survey);
                    break;
                case -9:
                    tagView.setText(R.string.stick);
                    break;
                case 308:
                    tagView.setText(R.string.platform_account);
                    break;
                case 700:
                    tagView.setText(R.string.political_official_account);
                    break;
                // Unlisted app ids hide the tag, so a new content type shows no label until a case
                // is added for it.
                default:
                    tagView.setVisibility(View.GONE);
                    break;
            }

        } else if (currentItem.isHas_ident()) {
            tagView.setText(R.string.ad);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds its child views once per holder, so binding does not search the layout again.
     */
    public class NewsViewHolder extends SlideViewHolder {
        private ImageView thumb;
        private TextView title;
        private TextView tag;
        private TextView source;

        public NewsViewHolder(View itemView, BaseSlideAdapter.ItemClickListener onItemClick) {
            super(itemView, onItemClick);
            thumb = itemView.findViewById(R.id.five_slide_image);
            title = itemView.findViewById(R.id.five_slide_title);
            tag = itemView.findViewById(R.id.five_slide_tag);
            source = itemView.findViewById(R.id.five_slide_source);
        }
    }

}
