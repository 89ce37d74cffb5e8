/*
 * Binds news items in a list with header and footer. Each item's view type comes from its style,
 * or is the fixed two-column type 6 after enableTwoColumns. Items pass through
 * AppUtil.setReadedProperty before they are stored, whether they replace the list or are appended.
 * Binding records the positions of auto-play video items; playVisibleVideo later uses them with
 * the layout manager to start one video, and clearAutoPlay empties them. Text size events re-bind
 * all rows.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.view.ViewGroup;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.drabetro.cloud.ganyun.entity.EBDeleteNewsEntity;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.views.refresh.HeaderFooterRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.wondertek.cj_yun.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FiveNewsItemAdapter extends HeaderFooterRecyclerAdapter<NewItem> {
    private boolean isEditMode = false;
    private EBDeleteNewsEntity.DeleteType deleteType;
    private boolean isTwoColumns = false;
    /**
     * Keys and values are both the adapter position of an auto-play item, so the map serves as a
     * set; entries are removed only by clearAutoPlay.
     */
    private HashMap<Integer,Integer> autoPlayPositions = new HashMap<>();
    RecyclerViewWithHeaderFooter recyclerView;

    public FiveNewsItemAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        TextSizeManager.register(this);
    }

    /**
     * Read by createItemViewHolder and getContentViewType, so views made before the call keep
     * their single-column types.
     */
    public void enableTwoColumns() {
        isTwoColumns = true;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eb) {
        notifyDataSetChanged();
    }

    @Override
    public void updateItems(List<NewItem> items) {
        super.updateItems(AppUtil.setReadedProperty(context, items));
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder viewHolder, int position) {
        if (isTwoColumns) {
            FiveNewsItemUtils.bindTwoColumnsItem(viewHolder, dataList.get(position), position, isEditMode);
        } else {
            FiveNewsItemUtils.bindItem(recyclerView ,viewHolder, dataList.get(position), dataList, position, isEditMode);
        }
        if (ActivityUtils.isAutoPlayVideo(dataList.get(position))) {
            // The holder's adapter position is stored rather than the data index, so the key
            // matches the positions playVisibleVideo looks up through the layout manager.
            int index = viewHolder.getAdapterPosition();
            autoPlayPositions.put(index,index);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (isTwoColumns) {
            // Type 6 is used for every item here, matching what getContentViewType returns in
            // two-column mode.
            return FiveNewsItemUtils.getViewHolder(parent, 6);
        }
        return FiveNewsItemUtils.getViewHolder(parent, viewType);
    }

    @Override
    public int getContentViewType(int position) {
        if (isTwoColumns) {
            return 6;
        }
        return FiveNewsItemUtils.getNewsItemStyle(dataList.get(position));
    }

    @Override
    public boolean isItemClickable(int position) {
        NewItem newItem = dataList.get(position);
        // Items of style 1001 with a positive list id are not clickable; all others follow the
        // base rule.
        if (FiveNewsItemUtils.getNewsItemStyle(dataList.get(position)) == 1001 && newItem.getListid() > 0) {
            return false;
        }
        return super.isItemClickable(position);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void appendItems(List<NewItem> newItems) {
        super.appendItems(AppUtil.setReadedProperty(context, newItems));
    }

    // 在可见范围内播放第一个显示超过四分之三的自动播放视频
    public void playVisibleVideo(int firstPos, int lastPos) {
        // A negative position, such as the -1 RecyclerView reports when no item is found, stops
        // the search.
        if(firstPos < 0 || lastPos < 0) return;
        for(int pos = firstPos; pos <= lastPos; pos++){
            if(autoPlayPositions.get(pos) != null) {
                FiveNewsItemCenterView centerView = (FiveNewsItemCenterView) recyclerView.getLayoutManager().findViewByPosition(pos).findViewById(R.id.news_item_big_pic);
                if (centerView != null) {
                    Rect rect = new Rect();
                    // getLocalVisibleRect returns false when no part of the view shows, so such
                    // items are skipped.
                    if (!centerView.getLocalVisibleRect(rect)) {
                        continue;
                    }
                    // Plays when more than 3/4 of the view shows: clipped at the bottom with
                    // rect.top 0, or clipped at the top with rect.bottom equal to the height. For
                    // a 400 px view the visible bottom must pass 300, or the visible top be above 100.
                    if ((rect.top == 0 && rect.bottom > centerView.getHeight() * 3 / 4) || (centerView.getHeight() == rect.bottom && rect.top < centerView.getHeight() / 4)) {
                        centerView.playVideo(pos);
                        // Returning on the first match starts at most one video per call: the one
                        // nearest the start of the range.
                        return;
                    }
                }
            }
        }
    }

    public void clearAutoPlay() {
        autoPlayPositions.clear();
    }

    public void setDeleteType(boolean editMode, EBDeleteNewsEntity.DeleteType type) {
        deleteType = type;
    }

    public void setEditMode(boolean editMode) {
        // The flag is read during binding, so rows already on screen change only after they are
        // bound again.
        isEditMode = editMode;
    }

}
