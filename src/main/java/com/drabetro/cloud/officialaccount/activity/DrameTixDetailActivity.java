/*
 * Lays out the account header above a RecyclerView in code, then sends two independent CMS
 * requests with the account id from the intent. One answer fills platformName, the title and the
 * header; the other builds the article adapter, and the two can arrive in either order. Until the
 * detail answer arrives, getPlatformName returns null. Video in the list goes through the shared
 * IjkVideoPlayerManager, which this screen pauses in onPause, lets handle Back first, and releases
 * in onDestroy.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import app.drametix.newslist.AppidNewsListAdapter;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.gservice.analytics.AnalyticsReporter2;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.views.NewDrameTixTopView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.Arrays;

/**
 * An official account's screen, started with the account's id ("accountid"): the account's
 * header card and its articles.
 */
public class DrameTixDetailActivity extends FragmentActivity {

    private String platformName;
    private NewDrameTixTopView header;
    private RecyclerViewWithHeaderFooter listView;

    public String getPlatformName() {
        return platformName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new NewDrameTixTopView(this);
        header.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView = new RecyclerViewWithHeaderFooter(this);
        // Height 0 with weight 1 gives the list all the space left below the header.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // A missing extra passes null as the account id into both requests.
        load(getIntent().getStringExtra("accountid"));
    }

    private void load(String accountId) {
        // Read once and sent with both requests.
        String memberId = AccountUtils.getMemberId(this);
        CTMediaCloudRequest.getInstance().getAccountDetail(accountId, memberId, PlatformDetailEntity.class,
                new CmsSubscriber<PlatformDetailEntity>(this) {
                    @Override
                    public void onSuccess(PlatformDetailEntity detail) {
                        platformName = detail.getAccountName();
                        // The visit is reported only if the screen is already resumed when the
                        // name arrives; an answer that comes before onResume reports no visit
                        // here. The report runs after platformName is set.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            AnalyticsReporter2.getInstance().reportPageVisit(DrameTixDetailActivity.this, false);
                        }
                        setTitle(platformName);
                        header.bindData(detail, "");
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(context, message);
                    }
                });
        CTMediaCloudRequest.getInstance().getAccountNews(accountId, memberId, PlatformItem[].class,
                new CmsSubscriber<PlatformItem[]>(this) {
                    @Override
                    public void onSuccess(PlatformItem[] news) {
                        // The adapter is made only when the articles arrive, so the list has no
                        // adapter before then, and a failed request leaves it without one.
                        AppidNewsListAdapter adapter = new AppidNewsListAdapter(context, listView) {
                            {
                                // The instance initializer fills the items before setAdapter, so
                                // the list reads the full count when it is attached and needs no
                                // change notification.
                                items.addAll(Arrays.asList(news));
                            }
                        };
                        listView.setAdapter(adapter);
                        RecyclerViewVideoOnScrollListener scrollListener = new RecyclerViewVideoOnScrollListener(listView, ImageLoader.getInstance());
                        // Each scrolled-position callback goes to this adapter's
                        // findAndPlayVisibleVideo, so playback follows what is on screen.
                        scrollListener.setonScrolledPositionListener(adapter::findAndPlayVisibleVideo);
                        listView.addOnScrollListener(scrollListener);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(context, message);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is shared, so it is paused here and a video does not keep playing behind
        // another screen.
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets Back first; the activity closes only when it reports that it did
        // not handle the key.
        if (!IjkVideoPlayerManager.getInstance().onBackKeyPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player when this screen goes away; onPause only paused it.
        IjkVideoPlayerManager.getInstance().destory();
        super.onDestroy();
    }
}
