/*
 * Exercises HomeAppFiveActivity and FiveNewsItemAdapter against the shared CmsServer from TestCms.
 * Before each test the server's video address gets a one-minute duration in ShadowMediaPlayer.
 * After each test the shared player manager is destroyed, so playback does not carry between
 * tests. Activity tests find the list as the first child of the content frame and wait for the
 * seven rows the default news list yields; adapter tests build their own list and items with a
 * counter-based helper. The checks cover holder class and pictures per row, tap routing, in-place
 * video play and release, retry of a failed page, the three-quarter visibility rule and two-column
 * mode.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.wondertek.cj_yun.R;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.ListIjkVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import cmsstub.CmsServer;
import cmsstub.NewsActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's headline list: rows of each style, taps, and the video row that plays in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeAppFiveActivityTest {

    /**
     * Rebuilt in setUp because TestCms binds the server to a free port, so the URL is only known
     * at run time.
     */
    private String video;

    @Before
    public void setUp() throws Exception {
        video = TestCms.server().getUrl() + "/portal/index.php?action=file&name=jiangpan-night.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        IjkVideoPlayerManager.getInstance().destory();
    }

    /**
     * Waits for seven items and more than two attached rows, so later lookups by position find
     * bound holders.
     */
    private RecyclerViewWithHeaderFooter start(Activity activity) throws Exception {
        RecyclerViewWithHeaderFooter list = (RecyclerViewWithHeaderFooter)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TestCms.waitFor(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 2);
        return list;
    }

    @Test
    public void rowsOfEachStyleShowTitleAndPicture() throws Exception {
        RecyclerViewWithHeaderFooter list = start(Robolectric.setupActivity(HomeAppFiveActivity.class));
        Class<?>[] holders = {FiveNewsItemUtils.BigPicViewHolder.class, FiveNewsItemUtils.RightPicViewHolder.class,
                FiveNewsItemUtils.GalleryViewHolder.class, NewsListPlatformViewHolder.class,
                FiveNewsItemUtils.BigPicViewHolder.class, FiveNewsItemUtils.RightPicViewHolder.class,
                FiveNewsItemUtils.RightPicViewHolder.class};
        int[] pictures = {R.id.news_item_big_pic, R.id.news_item_right_pic, R.id.news_item_gallery3,
                R.id.news_platform_avatar, R.id.news_item_big_pic, R.id.news_item_right_pic, R.id.news_item_right_pic};
        for (int i = 0; i < holders.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(holders[i], list.findViewHolderForAdapterPosition(i).getClass());
            // Row 3 is the platform row, whose title lives in a different view.
            TextView title = row.findViewById(i == 3 ? R.id.news_platform_title : R.id.news_item_top);
            assertTrue(title.getText().length() > 0);
            View picture = row.findViewById(pictures[i]);
            // Some picture ids name a container rather than an ImageView; in that case its first
            // child is taken as the image.
            ImageView image = (ImageView) (picture instanceof ImageView ? picture : ((ViewGroup) picture).getChildAt(0));
            // Images load from the server asynchronously, so each row waits for its drawable.
            TestCms.waitFor(() -> image.getDrawable() != null);
        }
        assertEquals("城市生活号", ((TextView) list.getChildAt(3).findViewById(R.id.news_platform_name)).getText());
    }

    @Test
    public void tapOpensTheDetailOfTheRowButNotOfAListRow() throws Exception {
        HomeAppFiveActivity activity = Robolectric.setupActivity(HomeAppFiveActivity.class);
        RecyclerViewWithHeaderFooter list = start(activity);
        list.getChildAt(5).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 2, the gallery row, opens DetailPicItemFiveActivity with the item serialized into
        // the intent.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPicItemFiveActivity.class.getName(), intent.getComponent().getClassName());
        NewItem item = (NewItem) intent.getSerializableExtra(BaseItemActivity.EXTRA_NEW_ITEM);
        assertEquals("1003", item.getContentid());
        // After the tap, rebinding must make the tapped row show its news_item_mark view.
        list.getAdapter().notifyDataSetChanged();
        TestCms.waitFor(() -> list.getChildAt(2).findViewById(R.id.news_item_mark).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoRowPlaysInViewAndIsReleasedWhenScrolledOff() throws Exception {
        RecyclerViewWithHeaderFooter list = start(Robolectric.setupActivity(HomeAppFiveActivity.class));
        IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
        // The video row at position 0 starts on its own once loaded, with no play call from the
        // test.
        TestCms.waitFor(manager::isPlaying);
        assertEquals(0, manager.getCurrPos());
        ListIjkVideoView player = manager.getCurrentVideoPlayer();
        FrameLayout container = list.getChildAt(0).findViewById(R.id.news_item_video_container);
        assertEquals(container, player.getParent());
        assertEquals("江畔新城夜景：一段两分钟的航拍视频", ((TextView) player.findView(R.id.title)).getText());

        // Scrolling past the first row's height plus 10 px takes it fully off the 640dp screen,
        // which must detach the player, stop it and reset the position.
        list.scrollBy(0, list.getChildAt(0).getHeight() + 10);
        assertEquals(-1, manager.getCurrPos());
        assertNull(player.getParent());
        assertFalse(player.isPlaying());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void failedPageIsAskedAgainOnTheNextScrollToTheEnd() throws Exception {
        CmsServer cms = TestCms.server();
        AtomicInteger pageTwoAsked = new AtomicInteger();
        // Page 2 fails with status 500 and "busy" on its first request only. Every page returns
        // ten style-1 rows, and only page 1 reports a next page.
        cms.register("newslist", params -> {
            int page = Integer.parseInt(params.get("page"));
            if (page == 2 && pageTwoAsked.incrementAndGet() == 1) {
                throw new CmsServer.Failure(500, "busy");
            }
            JSONArray rows = new JSONArray();
            for (int i = 0; i < 10; i++) {
                rows.add(new JSONObject().fluentPut("title", "page " + page + " row " + i).fluentPut("list_style", 1));
            }
            return new JSONObject().fluentPut("lists", rows).fluentPut("nextpage", page == 1);
        });
        try {
            RecyclerViewWithHeaderFooter list = (RecyclerViewWithHeaderFooter)
                    ((ViewGroup) Robolectric.setupActivity(HomeAppFiveActivity.class).findViewById(android.R.id.content)).getChildAt(0);
            // With no item view cache, rows scrolled back into view are bound again rather than
            // taken from the cache.
            list.setItemViewCacheSize(0);
            TestCms.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
            list.scrollBy(0, 100000);
            TestCms.waitFor(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
            // Scrolling back up and down again reaches the end a second time, which must ask for
            // page 2 again and this time add its ten rows.
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            TestCms.waitFor(() -> list.getAdapter().getItemCount() == 20);
            assertEquals(2, pageTwoAsked.get());
        } finally {
            // Re-registers NewsActions on the shared server, so later tests are not served the
            // replaced newslist handler.
            NewsActions.register(cms);
        }
    }

    /** Clipped at the bottom or the top: plays when more than three quarters of the picture shows. */
    @Test
    public void videoPlaysOnlyWhenThreeQuartersShow() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (float shown : new float[]{0.7f, 0.8f}) {
            RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
            FiveNewsItemAdapter adapter = new FiveNewsItemAdapter(activity, list);
            list.setAdapter(adapter);
            activity.setContentView(list);
            adapter.updateItems(Arrays.asList(item(1, null), item(2, video), item(1, null), item(1, null), item(1, null)));
            TestCms.waitFor(() -> list.getChildCount() == 5);
            View picture = list.getChildAt(1).findViewById(R.id.news_item_big_pic);
            // The list ends at the given fraction of row 1's picture; with row top 300, picture
            // top 20, height 400 and shown 0.8, the height is about 300 + 20 + 320 = 640.
            int height = list.getChildAt(1).getTop() + picture.getTop() + (int) (picture.getHeight() * shown);
            list.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            TestCms.waitFor(() -> list.getHeight() == height);
            adapter.playVisibleVideo(0, 1);
            assertEquals(shown > 0.75f ? 1 : -1, IjkVideoPlayerManager.getInstance().getCurrPos());
            IjkVideoPlayerManager.getInstance().destory();
            // Now the same fraction is cut off the top instead; with shown 0.8, the top 20 percent
            // of the picture goes above the list.
            list.scrollBy(0, list.getChildAt(1).getTop() + picture.getTop() + (int) (picture.getHeight() * (1 - shown)));
            adapter.playVisibleVideo(1, 1);
            // The same threshold holds when clipped from the top: 0.8 plays row 1, and 0.7 leaves
            // the position at -1.
            assertEquals(shown > 0.75f ? 1 : -1, IjkVideoPlayerManager.getInstance().getCurrPos());
        }
    }

    @Test
    public void twoColumnModeUsesTheCellForEveryStyle() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
        FiveNewsItemAdapter adapter = new FiveNewsItemAdapter(activity, list);
        // Two-column mode must override the per-style holders, so a video row and a style-0 row
        // both get the two-column cell.
        adapter.enableTwoColumns();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.updateItems(Arrays.asList(item(2, video), item(0, null)));
        TestCms.waitFor(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(FiveNewsItemUtils.TwoColumnsViewHolder.class, list.findViewHolderForAdapterPosition(i).getClass());
            // JUnit makes a fresh instance per test, and this test creates only two items, so the
            // counter yields "title 0" and "title 1".
            assertEquals("title " + i, ((TextView) list.getChildAt(i).findViewById(R.id.news_item_top)).getText());
        }
    }

    /**
     * Per-instance counter that numbers item titles in creation order.
     */
    private int count;

    private NewItem item(int style, String video) {
        NewItem item = new NewItem();
        item.setTitle("title " + count++);
        item.setList_style(style);
        item.setVideo(video);
        return item;
    }
}
