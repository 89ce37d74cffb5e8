package app.drametix.newslist;

import android.app.Activity;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;

/**
 * The plain news list: a holder per style with the platform look, and its video row playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewsListAdapterTest {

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
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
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
        TestCms.waitFor(() -> list.getChildCount() == 5);
        Class<?>[] holders = {NewsItemHolderFactory.GalleryHolder.class, NewsItemHolderFactory.BigPicHolder.class,
                NewsListPlatformViewHolder.class, FiveNewsItemUtils.BigPicViewHolder.class, NewsItemHolderFactory.RightPicHolder.class};
        String[] bottoms = {"account 0  0评论", "account 2  0评论", null, "0评论", "account 1  0评论"};
        for (int i = 0; i < holders.length; i++) {
            assertEquals(holders[i], list.findViewHolderForAdapterPosition(i).getClass());
            if (bottoms[i] != null) {
                assertEquals(bottoms[i], ((TextView) list.getChildAt(i).findViewById(R.id.news_item_bottom)).getText().toString());
            }
        }
        adapter.findAndPlayVisibleVideo(0, 4);
        TestCms.waitFor(IjkVideoPlayerManager.getInstance()::isPlaying);
        assertEquals(1, IjkVideoPlayerManager.getInstance().getCurrPos());
        IjkVideoPlayerManager.getInstance().destory();
    }
}
