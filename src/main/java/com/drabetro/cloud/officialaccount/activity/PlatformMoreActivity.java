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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        // false: this screen is the one the see-more card opens, so it gets no such card itself.
        loadRecommendCards(addStrip(root, R.string.platform_more_title), false);
    }

    /** Adds a titled horizontal strip to root and returns the row that holds its cards. */
    static LinearLayout addStrip(LinearLayout root, int title) {
        TextView titleView = new TextView(root.getContext());
        titleView.setText(title);
        // setPadding takes pixels, not dp, so the padding looks smaller on denser screens.
        titleView.setPadding(30, 30, 30, 30);
        root.addView(titleView);
        HorizontalScrollView strip = new HorizontalScrollView(root.getContext());
        LinearLayout cards = new LinearLayout(root.getContext());
        // A HorizontalScrollView holds one child; the cards row inside it scrolls sideways once
        // the cards are wider than the screen.
        strip.addView(cards);
        root.addView(strip);
        return cards;
    }

    /**
     * Fills cards with one recommend card for each account the member does not follow yet; with
     * seeMore, the last card is the "see more" card that opens this screen.
     */
    static void loadRecommendCards(LinearLayout cards, boolean seeMore) {
        // Every returned account gets a card. Which followed accounts are left out depends on the
        // answer for this member id.
        CTMediaCloudRequest.getInstance().getRecommendAccounts(AccountUtils.getMemberId(cards.getContext()), PlatformDetailEntity[].class,
                new CmsSubscriber<PlatformDetailEntity[]>(cards.getContext()) {
                    @Override
                    public void onSuccess(PlatformDetailEntity[] accounts) {
                        // Cleared first so that a reload replaces the cards instead of adding them
                        // again. On failure the previous cards stay.
                        cards.removeAllViews();
                        for (PlatformDetailEntity account : accounts) {
                            NewDrameTixHomeTopRecommendView card = new NewDrameTixHomeTopRecommendView(context);
                            card.bindData(account, account.getAccountName());
                            cards.addView(card);
                        }
                        if (seeMore) {
                            NewDrameTixHomeTopRecommendView more = new NewDrameTixHomeTopRecommendView(context);
                            // The see-more card has no account, only its label.
                            more.bindData(null, "查看更多");
                            cards.addView(more);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(context, message);
                    }
                });
    }
}
