package com.drabetro.cloud.adapters;

import android.support.annotation.Keep;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.FilterResultEntity;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.wondertek.cj_yun.R;

import java.util.List;

/**
 * The filter's result grid: each cell shows a result's picture and title, in the user's text
 * size. The grid flag, layout type and column count are taken for the caller's row style; the
 * cell shows the same in every style.
 */
public class MovieFilterAdapter extends BaseQuickAdapter<FilterResultEntity.ListsBean, BaseViewHolder> {

    public MovieFilterAdapter(int layoutResId, List<FilterResultEntity.ListsBean> data, boolean isGrid, int layoutType, int columnCount) {
        super(layoutResId, data);
        // Every adapter registers on creation; pair it with unregister() when the list goes away.
        TextSizeManager.register(this);
    }

    /**
     * Kept by name through code shrinking, since nothing here calls it directly. A size change
     * re-binds every cell so that convert applies the new size.
     */
    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eb) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterResultEntity.ListsBean item) {
        TextView title = helper.getView(R.id.tvTitle);
        // Read on every bind, so re-bound cells pick up a changed level.
        title.setTextSize(TextSizeManager.getTextSize(mContext));
        title.setText(item.getTitle());
        // Radius 0: the pictures keep square corners.
        ImageLoadUtils.displayImage(item.getThumb(), (ImageView) helper.getView(R.id.ivPicture), ImageOptionsUtils.getListOptions(0));
    }

    public void unregister() {
        TextSizeManager.unregister(this);
    }
}
