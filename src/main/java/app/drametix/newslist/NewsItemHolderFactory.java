/*
 * Maps a news item's style number to a row holder: getViewHolder inflates one layout per style,
 * and bindItem casts the holder back by the same number and calls its bind. Styles 0, 2, 4 and 10
 * have their own layouts, and every other value falls to the right-picture layout, so both
 * switches must list the same cases or the casts fail. The nested holders wrap base holders and,
 * after the base bind, call applyPlatformStyle on the bottom view.
 */
package app.drametix.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.wondertek.cj_yun.R;

public class NewsItemHolderFactory extends FiveNewsItemUtils{

    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.BaseViewHolder holder,NewItem item) {
        // The style is recomputed from the item, so it must match the view type the holder was
        // created with; a different value makes the cast throw ClassCastException.
        switch (FiveNewsItemUtils.getNewsItemStyle(item)) {
            case 0:
                ((GalleryHolder) holder).bindData(recyclerView, item);
                break;
            case 2:
                ((BigPicHolder) holder).bindData(recyclerView, item);
                break;
            case 4:
                ((NewsListPlatformViewHolder) holder).bindData(item);
                break;
            case 10:
                ((BigPicViewHolder) holder).bindData(recyclerView, item, null, false, null);
                break;
            default:
                ((RightPicHolder) holder).bindData(recyclerView, item);
        }
    }

    public static RecyclerViewWithHeaderFooter.BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
                // attachToRoot is false, so the parent only supplies layout params and
                // RecyclerView adds the row view itself.
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_gallery_pic, parent, false);
                return new GalleryHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_big_pic, parent, false);
                return new BigPicHolder(itemView);
            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_list_paltform, parent, false);
                return new NewsListPlatformViewHolder(parent.getContext(), itemView);
            case 10:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_vertical_pic, parent, false);
                return new BigPicViewHolder(parent.getContext(),itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_right_pic, parent, false);
                return new RightPicHolder(itemView);
        }
    }


    public static class RightPicHolder extends RightPicViewHolder {

        public RightPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            bottomView.applyPlatformStyle();
        }
    }

    public static class BigPicHolder extends BigPicViewHolder {

        public BigPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            bottomView.applyPlatformStyle();
        }
    }

    public static class GalleryHolder extends GalleryViewHolder {

        public GalleryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            // The base bind takes two extra arguments, fixed here to false and null.
            super.bindData(recyclerView, item, false, null);
            bottomView.applyPlatformStyle();
        }
    }
}
