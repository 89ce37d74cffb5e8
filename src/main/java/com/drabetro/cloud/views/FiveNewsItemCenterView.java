package com.drabetro.cloud.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wondertek.cj_yun.R;
import com.zt.player.IjkVideoPlayerManager;

/**
 * The picture of a news row. A row with a video plays it in place: the list player is put into
 * the container over the picture.
 */
public class FiveNewsItemCenterView extends FrameLayout {

    private final ImageView imageView;
    private final FrameLayout videoContainer;
    private RecyclerViewWithHeaderFooter recyclerView;
    private NewItem item;
    private String thumb;
    private String video;

    public FiveNewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoContainer = new FrameLayout(context);
        // playVideo hands the list player this id, and the player is put into the container that
        // carries it.
        videoContainer.setId(R.id.news_item_video_container);
        // The container is added after the picture so the player draws over it.
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, RecyclerView.ViewHolder holder) {
        // holder is not used. The video address always comes from the item.
        bindData(recyclerView, item, pictureOf(item), item.getVideo());
    }

    /** A gallery slot (news_item_gallery1..3) shows that picture of the item; any other, its thumb. */
    private String pictureOf(NewItem item) {
        int[] slots = {R.id.news_item_gallery1, R.id.news_item_gallery2, R.id.news_item_gallery3};
        for (int i = 0; i < slots.length; i++) {
            if (getId() == slots[i]) {
                // A gallery slot beyond the item's thumbs gets null instead of failing, as does an
                // item with no thumbs.
                return item.getThumbs() != null && i < item.getThumbs().size() ? item.getThumbs().get(i) : null;
            }
        }
        // Any other id, including no id at all, uses the item's single thumb.
        return item.getThumb();
    }

    /** Shows the picture; video is the address that plays here, or null for none. */
    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, String thumb, String video) {
        this.recyclerView = recyclerView;
        this.item = item;
        this.thumb = thumb;
        this.video = video;
        ImageLoadUtils.displayImage(thumb, imageView, ImageOptionsUtils.getListOptions(0));
    }

    /** Plays the row's video in place, unless this row already holds the list player. */
    public void playVideo(int adapterPosition) {
        IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
        // Returns for a row with no video. It also returns when the player already sits at this
        // position of this same list, so a repeated call does not restart playback. && binds
        // tighter than ||.
        if (TextUtils.isEmpty(video) || manager.getCurrPos() == adapterPosition && manager.getRecyclerView() == recyclerView) {
            return;
        }
        // R.id.news_item_video_container must match the id given to the container in the
        // constructor.
        manager.recyclerViewVideoPlayer(recyclerView, R.id.news_item_video_container, adapterPosition, video,
                item.getTitle(), thumb, ImageLoader.getInstance(), false, false);
    }
}
