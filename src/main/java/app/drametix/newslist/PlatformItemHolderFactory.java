/*
 * Builds and binds row holders for platform items, keyed by the item's style number. Style 0 gets
 * a three-image gallery, styles 2 and 10 share PlatformBigPicHolder with a big or vertical picture
 * layout, style 4 gets the platform row, and any other value gets the right-picture row. Each
 * holder looks up its child views once in the constructor, and binding passes the item to each of
 * them. The right-picture holder also repositions its bottom bar after binding, depending on
 * whether the item has a thumbnail and how many lines the title takes.
 */
package app.drametix.newslist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.views.NewDrameTixItemTopView;
import com.drabetro.cloud.officialaccount.views.DrameTixItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.wondertek.cj_yun.R;

public class PlatformItemHolderFactory extends FiveNewsItemUtils {

    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.BaseViewHolder holder, NewItem item) {
        // The style is recomputed from the item and must equal the view type the holder was
        // created with, or the cast throws.
        switch (FiveNewsItemUtils.getNewsItemStyle(item)) {
            case 0:
                ((PlatformGalleryHolder) holder).bindData(recyclerView, item);
                break;
            case 2:
            // Styles 2 and 10 create the same holder class and differ only in layout, so one bind
            // serves both.
            case 10:
                ((PlatformBigPicHolder) holder).bindData(recyclerView, item);
                break;
            case 4:
                ((NewsListPlatformViewHolder) holder).bindData(item);
                break;
            default:
                ((PlatformRightPicHolder) holder).bindData(recyclerView, item);
        }
    }

    public static RecyclerViewWithHeaderFooter.BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_gallery_pic, parent, false);
                return new PlatformGalleryHolder(itemView);
            case 10:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_vertical_pic, parent, false);
                return new PlatformBigPicHolder(itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_big_pic, parent, false);
                return new PlatformBigPicHolder(itemView);
            case 4:
                // Unlike the other holders, this one takes the context as well as the row view.
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_list_paltform, parent, false);
                return new NewsListPlatformViewHolder(parent.getContext(), itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_right_pic, parent, false);
                return new PlatformRightPicHolder(itemView);
        }
    }

    /**
     * Holds one big-picture or vertical-picture row; both layouts inflated for it are looked up by
     * the same five ids.
     */
    public static class PlatformBigPicHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView bigPicView;
        protected DrameTixItemBottomView bottomView;
        private final NewsItemReadedMarkView readedMarkView;
        private NewDrameTixItemTopView platformTopView;

        public PlatformBigPicHolder(View itemView) {
            super(itemView);
            // Ids are looked up once and cached, so rebinding a recycled holder does no view
            // searches.
            topView = (FiveNewsItemTopView) itemView.findViewById(R.id.news_item_top);
            bigPicView = (FiveNewsItemCenterView) itemView.findViewById(R.id.news_item_big_pic);
            bottomView = (DrameTixItemBottomView) itemView.findViewById(R.id.news_item_bottom);
            readedMarkView = (NewsItemReadedMarkView) itemView.findViewById(R.id.news_item_mark);
            platformTopView = (NewDrameTixItemTopView) itemView.findViewById(R.id.public_platform_top);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            // The center view receives the holder as well as the item.
            bigPicView.bindData(recyclerView, item, this);
            this.readedMarkView.bindData(item);
            platformTopView.bindData(item);
            bottomView.bind(item);
        }
    }

    /**
     * Right-picture row whose bottom bar is placed relative to either the title or the picture.
     * The choice is made on every bind because rows are recycled.
     */
    public static class PlatformRightPicHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView centerView;
        protected DrameTixItemBottomView bottomView;
        private final NewsItemReadedMarkView readedMarkView;
        private NewDrameTixItemTopView platformTopView;

        public PlatformRightPicHolder(View itemView) {
            super(itemView);
            topView = (FiveNewsItemTopView) itemView.findViewById(R.id.news_item_top);
            centerView = (FiveNewsItemCenterView) itemView.findViewById(R.id.news_item_right_pic);
            bottomView = (DrameTixItemBottomView) itemView.findViewById(R.id.news_item_bottom);
            readedMarkView = (NewsItemReadedMarkView) itemView.findViewById(R.id.news_item_mark);
            platformTopView = (NewDrameTixItemTopView) itemView.findViewById(R.id.public_platform_top);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            platformTopView.bindData(item);
            bottomView.bind(item);
            centerView.bindData(recyclerView, item, this);
            this.readedMarkView.bindData(item);
            // The cast assumes the bottom bar sits in a RelativeLayout. The same params object is
            // edited now and again in the posted task.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // Without a thumbnail, the bar goes under the title with a 25dp top margin. Passing 0
            // to addRule clears LEFT_OF and ALIGN_PARENT_BOTTOM, which a recycled holder may still
            // carry from an item that had a picture.
            if(TextUtils.isEmpty(item.getThumb())){
                layoutParams.topMargin = bottomView
                        .getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.news_item_top);
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }else{
                // The title's line count is known only after layout
                topView.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a title of one or two lines, the bar clears BELOW, sits left of the
                        // picture and is pinned to the parent's bottom. With three or more lines,
                        // it clears those two rules and goes below the picture with a 5dp top
                        // margin.
                        if(topView.getLineCount() < 3){
                            layoutParams.addRule(RelativeLayout.BELOW, 0);
                            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.news_item_right_pic);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }else{
                            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            layoutParams.topMargin = bottomView
                                    .getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.news_item_right_pic);
                        }
                        // Setting the params again is what requests a new layout; editing the
                        // object alone would not take effect until something else lays out the
                        // view again.
                        bottomView.setLayoutParams(layoutParams);
                    }
                });
            }
            // Applies the no-thumbnail rules right away. With a thumbnail, it reapplies whatever
            // rules the params already hold until the posted task runs.
            bottomView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Gallery row with three picture slots; each slot is bound with the whole item and the holder.
     */
    public static class PlatformGalleryHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView gallery1View;
        private FiveNewsItemCenterView gallery2View;
        private FiveNewsItemCenterView gallery3View;
        protected DrameTixItemBottomView bottomView;
        private NewsItemReadedMarkView readedMarkView;
        private NewDrameTixItemTopView platformTopView;

        public PlatformGalleryHolder(View itemView) {
            super(itemView);
            topView = (FiveNewsItemTopView) itemView.findViewById(R.id.news_item_top);
            gallery1View = (FiveNewsItemCenterView) itemView.findViewById(R.id.news_item_gallery1);
            gallery2View = (FiveNewsItemCenterView) itemView.findViewById(R.id.news_item_gallery2);
            gallery3View = (FiveNewsItemCenterView) itemView.findViewById(R.id.news_item_gallery3);
            bottomView = (DrameTixItemBottomView) itemView.findViewById(R.id.news_item_bottom);
            readedMarkView = (NewsItemReadedMarkView) itemView.findViewById(R.id.news_item_mark);
            platformTopView = (NewDrameTixItemTopView) itemView.findViewById(R.id.public_platform_top);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            gallery1View.bindData(recyclerView, item, this);
            gallery2View.bindData(recyclerView, item, this);
            gallery3View.bindData(recyclerView, item, this);
            readedMarkView.bindData(item);
            platformTopView.bindData(item);
            bottomView.bind(item);
        }
    }
}
