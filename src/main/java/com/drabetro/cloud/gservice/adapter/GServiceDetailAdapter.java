/*
 * Binds each service entry into one grid cell of the view_g_service_detail_item layout, loading
 * its icon into gd_iv and its name into gd_title; GServiceListAdapter creates one of these for
 * each service group and passes it that group's service list.
 */
package com.drabetro.cloud.gservice.adapter;

import android.widget.ImageView;

import app.comment.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.wondertek.cj_yun.R;

import java.util.List;

public class GServiceDetailAdapter extends BaseQuickAdapter<ServiceListEntity, BaseViewHolder> {
    public GServiceDetailAdapter(List<ServiceListEntity> data) {
        super(R.layout.view_g_service_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListEntity item) {
        ImageUtils.loadImage(mContext, item.getIco(), (ImageView) helper.getView(R.id.gd_iv), ImageUtils.dp(17));
        helper.setText(R.id.gd_title, item.getName());
    }
}
