package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.views.NewDrameTixHomeTopRecommendView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.wondertek.cj_yun.R;

/**
 * The official accounts to follow: one recommend card for each account the member does not
 * follow yet.
 */
public class PlatformMoreActivity extends Activity {

    private LinearLayout cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.platform_more_title);
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        HorizontalScrollView strip = new HorizontalScrollView(this);
        cards = new LinearLayout(this);
        strip.addView(cards);
        root.addView(strip);
        setContentView(root);
        CTMediaCloudRequest.getInstance().getRecommendAccounts(AccountUtils.getMemberId(this), PlatformDetailEntity[].class,
                new CmsSubscriber<PlatformDetailEntity[]>(this) {
                    @Override
                    public void onSuccess(PlatformDetailEntity[] accounts) {
                        for (PlatformDetailEntity account : accounts) {
                            NewDrameTixHomeTopRecommendView card = new NewDrameTixHomeTopRecommendView(context);
                            card.bindData(account, account.getAccountName());
                            cards.addView(card);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(context, message);
                    }
                });
    }
}
