/*
 * The launcher screen shows the headline news list, loaded page by page from CTMediaCloudRequest
 * into a FiveNewsItemAdapter. load sets page and nextpage, and the load-more callback uses them to
 * ask for page + 1 only when the last answer said more pages exist. The scroll listener tells the
 * adapter which video row to play. The lifecycle methods pause the shared IjkVideoPlayerManager,
 * pass it the back key and release it.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the headline news list, page by page from the CMS. A video row that shows
 * enough plays in place; a tap on a row opens its detail.
 */
public class HomeAppFiveActivity extends Activity {

    private RecyclerViewWithHeaderFooter recyclerView;
    private FiveNewsItemAdapter adapter;
    /**
     * The click handler reads rows from this list by adapter position, so load adds each page here
     * as well as to the adapter.
     */
    private final List<NewItem> items = new ArrayList<>();
    private int page;
    private boolean nextpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerViewWithHeaderFooter(this);
        setContentView(recyclerView);
        adapter = new FiveNewsItemAdapter(this, recyclerView);
        adapter.setOnItemClickListener(position -> ActivityUtils.startNewsDetailActivity(this, items.get(position)));
        adapter.setOnLoadMoreListener(() -> {
            // load clears nextpage before each request, so repeated last-row binds start at most
            // one request at a time.
            if (nextpage) {
                load(page + 1);
            }
        });
        recyclerView.setAdapter(adapter);
        RecyclerViewVideoOnScrollListener scrollListener = new RecyclerViewVideoOnScrollListener(recyclerView, ImageLoader.getInstance());
        scrollListener.setonScrolledPositionListener(adapter::playVisibleVideo);
        recyclerView.addOnScrollListener(scrollListener);
        load(1);
    }

    private void load(int pageToLoad) {
        nextpage = false;
        CTMediaCloudRequest.getInstance().getNewsList(pageToLoad, NewsListEntity.class, new CmsSubscriber<NewsListEntity>(this) {
            @Override
            public void onSuccess(NewsListEntity entity) {
                // page changes only on success. After page 2 loads and page 3 fails, page is still
                // 2, so page + 1 is 3.
                page = pageToLoad;
                nextpage = entity.isNextpage();
                items.addAll(entity.getLists());
                // Page 1 replaces the adapter's rows. Later pages are appended, so rows already
                // shown keep their positions and only the new range is notified.
                if (pageToLoad == 1) {
                    adapter.updateItems(entity.getLists());
                } else {
                    adapter.appendItems(entity.getLists());
                }
            }

            @Override
            public void onFailure(String message) {
                // The next scroll to the end asks for this page again.
                nextpage = true;
                ToastUtils.show(HomeAppFiveActivity.this, message);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player used the key, and the screen stays open.
        if (!IjkVideoPlayerManager.getInstance().onBackKeyPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        adapter.unregister();
        // The player manager is shared, so it is released here when the list screen goes away.
        IjkVideoPlayerManager.getInstance().destory();
        super.onDestroy();
    }
}
