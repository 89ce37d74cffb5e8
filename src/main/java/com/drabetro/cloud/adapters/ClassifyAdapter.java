/*
 * Shows one filter group's options as labels, colors the selected one and reports clicks through
 * OnFilterSelectListener. Selection is kept in the flag of each entry in filterEntity's values,
 * which convert reads by adapter position, so the item list and those values are expected to match
 * index for index. A click rewrites the flags and re-binds everything. The adapter registers with
 * TextSizeManager and re-binds on a text size change; unregister takes it off the default
 * EventBus.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewFilterEntity;
import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.drabetro.cloud.listener.OnFilterSelectListener;
import com.wondertek.cj_yun.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<NewFilterEntity.FilterTitle,BaseViewHolder> {
    private OnFilterSelectListener listener;
    private NewFilterEntity filterEntity;


    public ClassifyAdapter(int layoutResId, List<NewFilterEntity.FilterTitle> data, NewFilterEntity filterEntity, Context context) {
        super(layoutResId, data);
        this.filterEntity=filterEntity;
        TextSizeManager.register(this);
    }

    private void applyTextSize(TextView view) {
        view.setTextSize(TextSizeManager.getTextSize(mContext));
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eb) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewFilterEntity.FilterTitle item) {
        // Flag 1 marks the selected label, drawn in orange on light grey. Any other flag gives
        // black on white, which also resets a recycled view that showed a selection.
        if (filterEntity.getValues().get(helper.getAdapterPosition()).getFlag()==1){
            helper.setTextColor(R.id.tvLabel, Color.parseColor("#F67312")) ;
            helper.setBackgroundColor(R.id.rlLabel,Color.parseColor("#F5F6FA"));
        }else {
            helper.setTextColor(R.id.tvLabel, Color.parseColor("#000000")) ;
            helper.setBackgroundColor(R.id.rlLabel,Color.parseColor("#ffffff"));
        }
        TextView tvLabel=helper.getView(R.id.tvLabel);
        applyTextSize(tvLabel);
        helper.setText(R.id.tvLabel,item.getTitle());
        helper.getView(R.id.rlLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is called before the flags change, so setListener must have run
               // before the first click.
               listener.onFilterSelect(filterEntity.getType(),item.getCategory(),helper.getAdapterPosition(),item.getTitle());
                // Exactly one entry ends with flag 1: clicking position 2 of four labels leaves
                // the flags 0, 0, 1, 0.
                for (int i=0;i<filterEntity.getValues().size();i++){
                    if (helper.getAdapterPosition()==i){
                        filterEntity.getValues().get(i).setFlag(1);
                    }else {
                        filterEntity.getValues().get(i).setFlag(0);
                    }
                }
                notifyDataSetChanged();

            }
        });


    }
    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
