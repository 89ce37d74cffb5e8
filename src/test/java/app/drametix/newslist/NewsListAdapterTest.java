/*
 * Drives NewsListAdapter and AppidNewsListAdapter inside a RecyclerViewWithHeaderFooter in a
 * set-up activity, with the screen size fixed by the config qualifiers. Items are PlatformItem
 * objects from a helper, added to the adapter's items list in an anonymous subclass's initializer
 * before the adapter is set. Each test waits on the main looper through TestCms.waitFor until
 * layout is done. It then checks the holder class per list style, the bottom texts, when the video
 * row starts in IjkVideoPlayerManager, and where a reused right-picture holder puts its bottom
 * bar. Video addresses are registered with ShadowMediaPlayer first, so the shadow player can
 * prepare them.
 */
package app.drametix.newslist;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.wondertek.cj_yun.R;
import com.zt.player.IjkVideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plain news list: a holder per style with the platform look, and its video row playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsListAdapterTest {

    /**
     * Title and account name carry the style number, so each row's texts show which style it came
     * from; video stays null for rows that are not video rows.
     */
    private static PlatformItem item(int style, String video) {
        PlatformItem item = new PlatformItem();
        item.setTitle("title " + style);
        item.setList_style(style);
        item.setAccount_name("account " + style);
        item.setVideo(video);
        return item;
    }

    @Test
    public void rowsBindTheirStyleHoldersAndTheVideoRowPlays() throws Exception {
        String video = "http://127.0.0.1:1/row.mp4";
        // Gives the address a five-second duration, so the shadow player prepares it without any
        // network access.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
        // The initializer fills the items list before setAdapter, so the first layout already sees
        // all five rows.
        NewsListAdapter adapter = new NewsListAdapter(activity, list) {
            {
                items.add(item(0, null));
                items.add(item(2, video));
                items.add(item(4, null));
                items.add(item(10, null));
                items.add(item(1, null));
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The tall screen qualifier leaves room for all five rows to be attached at once.
        TestCms.waitFor(() -> list.getChildCount() == 5);
        // Expected holder per position, in item order: styles 0, 2, 4, 10 and 1.
        Class<?>[] holders = {NewsItemHolderFactory.GalleryHolder.class, NewsItemHolderFactory.BigPicHolder.class,
                NewsListPlatformViewHolder.class, FiveNewsItemUtils.BigPicViewHolder.class, NewsItemHolderFactory.RightPicHolder.class};
        // A null entry skips the check for the platform row; the style-10 row shows no account
        // name.
        String[] bottoms = {"account 0  0评论", "account 2  0评论", null, "0评论", "account 1  0评论"};
        for (int i = 0; i < holders.length; i++) {
            assertEquals(holders[i], list.findViewHolderForAdapterPosition(i).getClass());
            if (bottoms[i] != null) {
                assertEquals(bottoms[i], ((TextView) list.getChildAt(i).findViewById(R.id.news_item_bottom)).getText().toString());
            }
        }
        // Among rows 0 to 4 only the style-2 row at position 1 has a video, so that is the one
        // that must start.
        adapter.findAndPlayVisibleVideo(0, 4);
        TestCms.waitFor(IjkVideoPlayerManager.getInstance()::isPlaying);
        assertEquals(1, IjkVideoPlayerManager.getInstance().getCurrPos());
        // The manager is shared through getInstance, so it is released here to keep its state out
        // of the next test.
        IjkVideoPlayerManager.getInstance().destory();
    }

    /** Clipped at the top, the video plays only when more than three quarters of it shows. */
    @Test
    public void topClippedVideoPlaysOnlyWhenThreeQuartersShow() throws Exception {
        String video = "http://127.0.0.1:1/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Kind 0 runs the scenario on NewsListAdapter and kind 1 on AppidNewsListAdapter, each
        // with 70 and 80 percent of the picture left in view.
        for (int kind = 0; kind < 2; kind++) {
            for (float shown : new float[]{0.7f, 0.8f}) {
                RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
                List<PlatformItem> rows = Arrays.asList(item(2, video), item(1, null), item(1, null));
                BaseRecyclerViewAdapter<PlatformItem> adapter = kind == 0 ? new NewsListAdapter(activity, list) {{ items.addAll(rows); }}
                        : new AppidNewsListAdapter(activity, list) {{ items.addAll(rows); }};
                // Binds the matching adapter's findAndPlayVisibleVideo, so the rest of the loop
                // calls either adapter the same way.
                BiConsumer<Integer, Integer> play = kind == 0 ? ((NewsListAdapter) adapter)::findAndPlayVisibleVideo : ((AppidNewsListAdapter) adapter)::findAndPlayVisibleVideo;
                list.setAdapter(adapter);
                activity.setContentView(list);
                TestCms.waitFor(() -> list.getChildCount() == 3);
                View picture = list.getChildAt(0).findViewById(R.id.news_item_big_pic);
                int height = list.getChildAt(0).getHeight();
                // Shrinks the list to the first row's height, so scrolling can push that row's
                // picture partly off the top.
                list.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                TestCms.waitFor(() -> list.getHeight() == height);
                // Hides the fraction 1 - shown of the picture above the list; for a 400 px picture
                // with shown 0.7, the scroll is the picture top plus about 120 px, leaving about
                // 280 px, roughly 70 percent, in view.
                list.scrollBy(0, picture.getTop() + (int) (picture.getHeight() * (1 - shown)));
                shadowOf(Looper.getMainLooper()).idle();
                play.accept(0, 1);
                // 0.7 is below the three-quarter threshold, so nothing plays and the position
                // stays -1; 0.8 is above it, so row 0 plays.
                assertEquals(shown > 0.75f ? 0 : -1, IjkVideoPlayerManager.getInstance().getCurrPos());
                IjkVideoPlayerManager.getInstance().destory();
            }
        }
    }

    /** A reused right-picture row places its bottom bar by the item now bound, not an earlier one. */
    @Test
    public void reusedRightPicRowPlacesItsBarByTheNewItem() throws Exception {
        // Binds one right-picture holder four times with different title lengths and thumbnails,
        // and reads the bottom bar's RelativeLayout rules after each bind.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
        // The holder is attached to root so that it can be measured and its posted work can run.
        PlatformItemHolderFactory.PlatformRightPicHolder holder = (PlatformItemHolderFactory.PlatformRightPicHolder) PlatformItemHolderFactory.getViewHolder(root, 1);
        root.addView(holder.itemView);
        // Short title with a picture puts the bar below the picture at the parent bottom, a
        // three-line title puts it left of the picture, and no picture puts it below the title.
        // The third entry repeats the first to show that the tall layout from the second does not
        // stick.
        String[][] binds = {{"短", "t.png"}, {"一\n二\n三", "t.png"}, {"短", "t.png"}, {"短", null}};
        // Rules checked: below, left of, align parent bottom
        int[][] rules = {{0, R.id.news_item_right_pic, RelativeLayout.TRUE}, {R.id.news_item_right_pic, 0, 0},
                {0, R.id.news_item_right_pic, RelativeLayout.TRUE}, {R.id.news_item_top, 0, 0}};
        for (int i = 0; i < binds.length; i++) {
            PlatformItem item = item(1, null);
            item.setTitle(binds[i][0]);
            item.setThumb(binds[i][1]);
            holder.bindData(list, item);
            // Bound rows are measured in the list's layout pass, before the posted placement runs.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            shadowOf(Looper.getMainLooper()).idle();
            // getRules holds the anchor id for each verb, RelativeLayout.TRUE for boolean verbs,
            // and 0 where a rule is unset.
            int[] set = ((RelativeLayout.LayoutParams) holder.bottomView.getLayoutParams()).getRules();
            assertEquals("bind " + i, rules[i][0], set[RelativeLayout.BELOW]);
            assertEquals("bind " + i, rules[i][1], set[RelativeLayout.LEFT_OF]);
            assertEquals("bind " + i, rules[i][2], set[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        }
    }
}
