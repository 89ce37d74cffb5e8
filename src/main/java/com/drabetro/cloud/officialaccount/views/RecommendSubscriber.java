package com.drabetro.cloud.officialaccount.views;

import android.content.Context;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.wondertek.cj_yun.R;

/**
 * The answer to a follow from a recommend card: on data 1 the card's account is marked followed
 * and the card shows it; otherwise a toast tells why nothing changed.
 */
public class RecommendSubscriber extends CmsSubscriber<PlatformCommon> {

    private final NewDrameTixHomeTopRecommendView view;
    private final PlatformDetailEntity item;

    public RecommendSubscriber(NewDrameTixHomeTopRecommendView view, Context context, PlatformDetailEntity item) {
        super(context);
        this.view = view;
        this.item = item;
    }

    @Override
    public void onSuccess(PlatformCommon result) {
        // Only data 1 counts as a follow. Any other value leaves the item and the card as they
        // were.
        if (result.getData() == 1) {
            // The item is the card's own object, so it reads as followed when the card is bound
            // again.
            item.setIs_attention(1);
            view.attentionText.setText(R.string.attentioned_label);
            ToastUtils.show(context, context.getString(R.string.attention_success));
        } else {
            ToastUtils.show(context, context.getString(R.string.attentioned_label));
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(context, context.getString(R.string.attention_fail));
    }
}
