/*
 * Feeds a RecyclerView of platform news items, stamping each item with appid 308 as it is bound,
 * and hands creation and binding of row holders to PlatformItemHolderFactory, with the row's style
 * number used as the view type. While binding, it records the adapter positions of items that
 * qualify for auto-play video. findAndPlayVisibleVideo checks a range of positions against that
 * record and starts at most one video. clearAutoPlayPositions empties the record, and nothing else
 * removes entries from it.
 */
package app.drametix.newslist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.wondertek.cj_yun.R;

import java.util.HashMap;

public class AppidNewsListAdapter extends BaseRecyclerViewAdapter<PlatformItem> {

    /**
     * Only whether a key is present is read; the value repeats the key. Entries survive rebinding
     * and data changes until the record is cleared.
     */
    private HashMap<Integer, Integer> autoPlayPositions = new HashMap<>();
    private final RecyclerViewWithHeaderFooter recyclerView;

    public AppidNewsListAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        NewItem item = items.get(position);
        item.setAppid(308);
        PlatformItemHolderFactory.bindItem(recyclerView, holder, item);
        if(ActivityUtils.isAutoPlayVideo(items.get(position))){
            // Keyed by the holder's adapter position rather than the position argument.
            // RecyclerView reports -1 here while the position is pending, and such a key is never
            // matched because the scan starts at zero or above.
            int pos = holder.getAdapterPosition();
            autoPlayPositions.put(pos,pos);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemStyleType, so both of the factory's switches are driven by
        // the same style number.
        return PlatformItemHolderFactory.getViewHolder(parent, viewType);
    }

    @Override
    public int getItemStyleType(int position) {
        return FiveNewsItemUtils.getNewsItemStyle(items.get(position));
    }

    // Plays the first auto-play video in the range that is at least three quarters visible.
    public void findAndPlayVisibleVideo(int first, int last) {
        if(first < 0 || last <0){
            return;
        }
        for(int i=first;i<=last;i++){
            if(autoPlayPositions.get(i) != null){
                View parent = recyclerView.getLayoutManager().findViewByPosition(i);
                FiveNewsItemCenterView video = (FiveNewsItemCenterView)parent.findViewById(R.id.news_item_big_pic);
                if(video == null){
                    continue;
                }
                Rect rect = new Rect();
                if(!video.getLocalVisibleRect(rect)){
                    continue;
                }
                // A view counts when at least three quarters is shown, clipped either at the
                // bottom or at the top; height 400 needs a visible bottom past 300 or a visible top
                // above 100.
                if((rect.top == 0 && rect.bottom > (video.getHeight() * 3) / 4)
                        || (video.getHeight() == rect.bottom && rect.top < video.getHeight() / 4)){
                    video.playVideo(i);
                    return;
                }
            }
        }
    }

    public void clearAutoPlayPositions(){
        autoPlayPositions.clear();
    }
}
