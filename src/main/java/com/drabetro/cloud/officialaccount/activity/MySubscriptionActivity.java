/*
 * Builds two titled horizontal strips with PlatformMoreActivity's helpers, then on each onResume
 * requests the followed accounts and the recommended accounts again. Each answer clears its strip
 * before refilling it, so coming back to the screen replaces the cards rather than adding to them.
 * The two requests are independent, and either strip can update first.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.views.NewDrameTixHomeTopView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.wondertek.cj_yun.R;

/**
 * The official accounts the member follows, as tiles, then the "more" tile that leads to the
 * accounts to follow; below them the recommended accounts' cards, ending with the "see more"
 * card. Reloaded each time the screen shows.
 */
public class MySubscriptionActivity extends Activity {

    /**
     * tiles holds the followed-account tiles and recommendCards the recommend cards; each is the
     * inner row that addStrip returns.
     */
    private LinearLayout tiles;
    private LinearLayout recommendCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // addStrip returns the inner row, not the scroll view, so tiles go straight into it.
        tiles = PlatformMoreActivity.addStrip(root, R.string.my_subscription_title);
        recommendCards = PlatformMoreActivity.addStrip(root, R.string.platform_more_title);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true makes loadRecommendCards end the strip with the see-more card.
        PlatformMoreActivity.loadRecommendCards(recommendCards, true);
        CTMediaCloudRequest.getInstance().getMySubscriptions(AccountUtils.getMemberId(this), PlatformDetailEntity[].class,
                new CmsSubscriber<PlatformDetailEntity[]>(this) {
                    @Override
                    public void onSuccess(PlatformDetailEntity[] accounts) {
                        // Cleared in the callback, not before the request, so the old tiles stay
                        // visible until the new answer arrives; a failure keeps them.
                        tiles.removeAllViews();
                        for (PlatformDetailEntity account : accounts) {
                            NewDrameTixHomeTopView tile = new NewDrameTixHomeTopView(context);
                            tile.bindData(account, "");
                            tiles.addView(tile);
                        }
                        // The more tile is added after the loop on every success, even when the
                        // member follows no accounts.
                        NewDrameTixHomeTopView more = new NewDrameTixHomeTopView(context);
                        more.showMoreButton();
                        tiles.addView(more);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(context, message);
                    }
                });
    }
}
