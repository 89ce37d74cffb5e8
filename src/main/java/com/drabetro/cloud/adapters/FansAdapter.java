/*
 * Binds follower entries: the nickname, an avatar loaded with Glide over a default head image, the
 * follower count, and a follow button whose label and colors come from the follow state. Clicks on
 * the button and on the whole row are registered as child clicks. They go to BaseQuickAdapter's
 * child click listener and are not handled here.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.flyco.roundview.RoundTextView;
import com.wondertek.cj_yun.R;

public class FansAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {
    private Context context;

    public FansAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewItem item) {
        helper.addOnClickListener(R.id.txt_attention).addOnClickListener(R.id.rl_item_layout);
        // An empty nickname clears the text that the recycled view already had.
        if (!TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.txt_fans_name, item.getNickname());
        } else {
            helper.setText(R.id.txt_fans_name, "");
        }
        Glide.with(context).load(item.getThumb()).placeholder(R.drawable.default_head).into((ImageView) helper.getView(R.id.iv_avatar));
        // The count is appended after a fixed label with no number formatting.
        helper.setText(R.id.txt_fans_num, "粉丝数：" + item.getFans_count());
        // State 0 shows the follow label with red text and stroke, while 1 and 2 show their own
        // labels in grey with a lighter grey stroke. Any other value leaves the button's text and
        // colors as the recycled view last had them.
        if (item.getIs_attention() == 0) {
            helper.setText(R.id.txt_attention, context.getResources().getString(R.string.attention));
            ((RoundTextView) helper.getView(R.id.txt_attention)).getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_c70405));
            helper.setTextColor(R.id.txt_attention, context.getResources().getColor(R.color.color_c70405));
        } else if(item.getIs_attention() == 1){
            helper.setText(R.id.txt_attention, context.getResources().getString(R.string.attentioned_label));
            helper.setTextColor(R.id.txt_attention, context.getResources().getColor(com.zt.player.R.color.color_999999));
            ((RoundTextView) helper.getView(R.id.txt_attention)).getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_cccccc));
        }else if (item.getIs_attention() == 2) {
            helper.setText(R.id.txt_attention, context.getResources().getString(R.string.attentioned_each_other));
            helper.setTextColor(R.id.txt_attention, context.getResources().getColor(com.zt.player.R.color.color_999999));
            ((RoundTextView) helper.getView(R.id.txt_attention)).getDelegate().setStrokeColor(context.getResources().getColor(R.color.color_cccccc));
        }
    }
}
