/*
 * Adapts a list of platform items to a RecyclerView, with NewsItemHolderFactory building and
 * binding each row and the item's style number used as the view type. Binding also records the
 * adapter positions of items that qualify for auto-play video. findAndPlayVisibleVideo scans a
 * range of positions against that record and starts at most one video. clearAutoPlayPositions is
 * the only way entries leave the record.
 */
package app.drametix.newslist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.wondertek.cj_yun.R;

import java.util.HashMap;

public class NewsListAdapter extends BaseRecyclerViewAdapter<PlatformItem> {

    RecyclerViewWithHeaderFooter recyclerView;
    /**
     * Acts as a set of positions: the value repeats the key, and only whether a lookup returns
     * null is checked.
     */
    private HashMap<Integer, Integer> autoPlayPositions = new HashMap<>();

    public NewsListAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        NewsItemHolderFactory.bindItem(recyclerView, holder, items.get(position));
        if (ActivityUtils.isAutoPlayVideo(items.get(position))) {
            // The adapter position is stored, not the argument. It can be -1 while an update is
            // pending, and the scan never reaches that key.
            int pos = holder.getAdapterPosition();
            autoPlayPositions.put(pos, pos);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return NewsItemHolderFactory.getViewHolder(parent, viewType);
    }

    @Override
    public int getItemStyleType(int position) {
        return FiveNewsItemUtils.getNewsItemStyle(items.get(position));
    }

    // Plays the first auto-play video in the range that is at least three quarters visible.
    public void findAndPlayVisibleVideo(int first, int last) {
        // A layout manager reports -1 for the first or last visible position when nothing is
        // shown, which ends the call here.
        if (first < 0 || last < 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            if (autoPlayPositions.get(i) != null) {
                View parent = recyclerView.getLayoutManager().findViewByPosition(i);
                FiveNewsItemCenterView video = (FiveNewsItemCenterView) parent.findViewById(R.id.news_item_big_pic);
                if (video == null) {
                    continue;
                }
                Rect rect = new Rect();
                // False means no part of the view is on screen. Otherwise rect holds the shown
                // part in the view's own coordinates, which the threshold test below relies on.
                if (!video.getLocalVisibleRect(rect)) {
                    continue;
                }
                // The first test catches a view clipped at the bottom, the second one clipped at
                // the top. With a height of 400: visible 0..301 plays, and 99..400 plays.
                if ((rect.top == 0 && rect.bottom > video.getHeight() * 3 / 4)
                        || (video.getHeight() == rect.bottom && rect.top < video.getHeight() / 4)) {
                    video.playVideo(i);
                    return;
                }
            }
        }
    }

    public void clearAutoPlayPositions() {
        autoPlayPositions.clear();
    }
}
