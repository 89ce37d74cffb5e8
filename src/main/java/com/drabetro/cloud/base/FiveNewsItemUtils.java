/*
 * Turns news items into list rows. The list style the server sets on each item picks the view
 * type: getViewHolder inflates the layout and holder for a type, and bindItem casts the holder
 * back by the item's style and fills it. Both methods must therefore see the same style number for
 * a row. NewsViewHolder fills the shared title, bottom line and read mark, and the right-picture,
 * big-picture and gallery holders add their pictures on top. Style 6 cells and official-account
 * rows use holders of their own, and style 6 cells are bound through bindTwoColumnsItem.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.wondertek.cj_yun.R;

import java.util.List;

/**
 * News rows by list style: 0 three pictures, 2 big picture, 4 official account, 6 two-column
 * cell, 10 vertical picture, anything else a picture on the right. The style is the one the
 * server gives the item.
 */
public class FiveNewsItemUtils {

    /**
     * The style is returned unchanged, so the server's number is the same number getViewHolder
     * switches on.
     */
    public static int getNewsItemStyle(NewItem item) {
        return item.getList_style();
    }

    public static RecyclerViewWithHeaderFooter.ItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                return new GalleryViewHolder(inflater.inflate(R.layout.five_news_item_sytle_gallery_pic, parent, false));
            case 2:
                return new BigPicViewHolder(inflater.inflate(R.layout.five_news_item_sytle_big_pic, parent, false));
            case 4:
                return new NewsListPlatformViewHolder(context, inflater.inflate(R.layout.view_news_list_paltform, parent, false));
            case 6:
                return new TwoColumnsViewHolder(inflater.inflate(R.layout.five_news_item_sytle_two_columns, parent, false));
            case 10:
                // Style 10 reuses the big-picture holder, made taller by the two-argument
                // constructor, and bindItem binds it the same way as style 2.
                return new BigPicViewHolder(context, inflater.inflate(R.layout.five_news_item_sytle_vertical_pic, parent, false));
            // Any other style, such as 1 or 3, gets the right-picture row, matching bindItem's
            // default branch.
            default:
                return new RightPicViewHolder(inflater.inflate(R.layout.five_news_item_sytle_right_pic, parent, false));
        }
    }

    /** Binds a row built by getViewHolder for the item's style; in edit mode no video plays. */
    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.ItemViewHolder holder,
                                NewItem item, List<NewItem> items, int position, boolean editMode) {
        // The switch is on the item's style, not the holder's type, so each cast holds only when
        // the holder was built for this item's style.
        switch (getNewsItemStyle(item)) {
            case 0:
                ((GalleryViewHolder) holder).bindData(recyclerView, item, editMode, null);
                break;
            case 2:
            case 10:
                ((BigPicViewHolder) holder).bindData(recyclerView, item, null, editMode, null);
                break;
            case 4:
                ((NewsListPlatformViewHolder) holder).bindData(item);
                break;
            default:
                ((RightPicViewHolder) holder).bindData(recyclerView, item);
        }
    }

    /**
     * position and editMode are not used, so the cell shows only the title and picture, and no
     * video.
     */
    public static void bindTwoColumnsItem(RecyclerViewWithHeaderFooter.ItemViewHolder holder, NewItem item, int position, boolean editMode) {
        ((TwoColumnsViewHolder) holder).bindData(item);
    }

    /** What every news row shows: the title, the bottom line and the read mark. */
    public static class NewsViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        protected FiveNewsItemTopView topView;
        protected FiveNewsItemBottomView bottomView;
        protected NewsItemReadedMarkView readedMarkView;

        /**
         * The three parts are found by shared ids, so every layout built on this holder must
         * contain news_item_top, news_item_bottom and news_item_mark.
         */
        public NewsViewHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.news_item_top);
            bottomView = itemView.findViewById(R.id.news_item_bottom);
            readedMarkView = itemView.findViewById(R.id.news_item_mark);
        }

        /**
         * recyclerView is not used here; the subclasses pass it on to their picture views.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            bottomView.bindData(item);
            readedMarkView.bindData(item);
        }
    }

    /** Title beside a picture on the right. */
    public static class RightPicViewHolder extends NewsViewHolder {
        protected FiveNewsItemCenterView centerView;

        public RightPicViewHolder(View itemView) {
            super(itemView);
            centerView = itemView.findViewById(R.id.news_item_right_pic);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            // No video is passed, so a right-picture row never plays in place.
            centerView.bindData(recyclerView, item, item.getThumb(), null);
        }
    }

    /** A big picture under the title; a video row plays in it. */
    public static class BigPicViewHolder extends NewsViewHolder {
        protected FiveNewsItemCenterView centerView;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            centerView = itemView.findViewById(R.id.news_item_big_pic);
        }

        /** A vertical picture: 3:4 across the screen's width. */
        public BigPicViewHolder(Context context, View itemView) {
            this(itemView);
            // Example: on a screen 1080 px wide the picture becomes 1080 * 4 / 3 = 1440 px tall.
            // Multiplying before dividing keeps the integer result exact up to the dropped
            // remainder. Only the height of the existing layout params changes.
            centerView.getLayoutParams().height = ScreenUtils.getScreenWidth(context) * 4 / 3;
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            // The short form binds without edit mode, so the item's video is passed on.
            bindData(recyclerView, item, null, false, null);
        }

        /** In edit mode no video plays; every caller passes null for thumb and video. */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, String thumb, boolean editMode, String video) {
            super.bindData(recyclerView, item);
            // The thumb and video arguments are ignored, and the picture and video always come
            // from the item. In edit mode the picture view is given no video.
            centerView.bindData(recyclerView, item, item.getThumb(), editMode ? null : item.getVideo());
        }
    }

    /** Three pictures under the title. */
    public static class GalleryViewHolder extends NewsViewHolder {
        /**
         * The size is fixed at three, and the layout must contain all three gallery ids.
         */
        protected FiveNewsItemCenterView[] pictures = new FiveNewsItemCenterView[3];

        public GalleryViewHolder(View itemView) {
            super(itemView);
            pictures[0] = itemView.findViewById(R.id.news_item_gallery1);
            pictures[1] = itemView.findViewById(R.id.news_item_gallery2);
            pictures[2] = itemView.findViewById(R.id.news_item_gallery3);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            bindData(recyclerView, item, false, null);
        }

        /** Each picture shows its own of the item's gallery pictures; every caller passes null for thumbs. */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, boolean editMode, List<String> thumbs) {
            super.bindData(recyclerView, item);
            for (FiveNewsItemCenterView picture : pictures) {
                // editMode and thumbs are not used, and each picture view gets the same item along
                // with this holder.
                picture.bindData(recyclerView, item, this);
            }
        }
    }

    /** A cell of the two-column list: picture over title. */
    public static class TwoColumnsViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private final FiveNewsItemTopView topView;
        private final FiveNewsItemCenterView centerView;

        public TwoColumnsViewHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.news_item_top);
            centerView = itemView.findViewById(R.id.news_item_big_pic);
        }

        public void bindData(NewItem item) {
            topView.bindData(item);
            // Unlike the other rows, no RecyclerView and no video are passed, so the cell binds as
            // a still picture.
            centerView.bindData(null, item, item.getThumb(), null);
        }
    }
}
