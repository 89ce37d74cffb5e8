/*
 * Opens the account screen for a given account id and waits for its list to fill. It then checks
 * the like button on an article row, the comment entry's redirect to login, and a video row that
 * plays in place. The praise and digg counters on the server are read through count() before and
 * after each click, so the assertions don't depend on the starting data. A like must show at once,
 * reach both counters once, and be remembered for a later view bound to the same item.
 */
package com.drabetro.cloud.officialaccount;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.cloud.officialaccount.views.DrameTixItemBottomView;
import com.wondertek.cj_yun.R;
import com.zt.player.IjkVideoPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cmsstub.CmsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Liking an account's article from its row, the comment entry, and the video row that plays in
 * place, on the account's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformLikeTest {

    private CmsServer cms;

    @Before
    public void setUp() throws Exception {
        cms = TestCms.server();
    }

    /**
     * setup() runs the activity to resumed. The list sits at content → child 0 → child 1, and the
     * wait for a first row means the articles have arrived.
     */
    private DrameTixDetailActivity open(String accountId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrameTixDetailActivity.class).putExtra("accountid", accountId);
        DrameTixDetailActivity activity = Robolectric.buildActivity(DrameTixDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        TestCms.waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    /**
     * fastjson's getIntValue gives 0 for a missing key. Praise is keyed by content id, and digg by
     * "siteid/contentid", for example "10001/5101".
     */
    private int count(String map, String key) {
        return cms.data.getJSONObject("account").getJSONObject(map).getIntValue(key);
    }

    @Test
    public void likeMarksTheItemReachesTheServerAndIsRememberedOnce() throws Exception {
        OfficialAccountFollowTest.signIn(RuntimeEnvironment.getApplication(), "1001", "13800000001");
        DrameTixDetailActivity activity = open("11");
        DrameTixItemBottomView bottom = activity.findViewById(R.id.news_item_bottom);
        TextView zan = bottom.findViewById(R.id.tv_zan);
        // Baselines are taken first so that the assertions hold whatever counts the server data
        // starts with.
        int shown = Integer.parseInt(zan.getText().toString());
        int praised = count("praise", "5101");
        int digged = count("digg", "10001/5101");

        bottom.findViewById(R.id.ll_zan).performClick();
        // The count and the red colour must change right away on the click, without waiting for
        // the server.
        assertEquals(String.valueOf(shown + 1), zan.getText().toString());
        assertEquals(activity.getColor(R.color.color_C70606), zan.getCurrentTextColor());
        TestCms.waitFor(() -> count("praise", "5101") == praised + 1 && count("digg", "10001/5101") == digged + 1);

        // A second like on the same item must change neither the shown count nor the server count.
        bottom.findViewById(R.id.ll_zan).performClick();
        assertEquals(String.valueOf(shown + 1), zan.getText().toString());
        // The pause and the extra wait give a request from the second click time to arrive, if one
        // was sent, before the count is checked again.
        Thread.sleep(300);
        TestCms.waitFor(() -> true);
        assertEquals(praised + 1, count("praise", "5101"));

        NewItem same = new NewItem();
        same.setContentid("5101");
        same.setSiteid("10001");
        same.setAppid(308);
        // A fresh view bound to an item with the same ids must show it as liked, so the like is
        // remembered apart from the first view. Changing only the content id to 5199 brings back
        // the grey unliked colour.
        DrameTixItemBottomView rebound = new DrameTixItemBottomView(activity, null);
        rebound.bind(same);
        assertTrue(rebound.hasPraised(same));
        assertEquals(activity.getColor(R.color.color_C70606), ((TextView) rebound.findViewById(R.id.tv_zan)).getCurrentTextColor());
        same.setContentid("5199");
        rebound.bind(same);
        assertEquals(activity.getColor(R.color.color_909090), ((TextView) rebound.findViewById(R.id.tv_zan)).getCurrentTextColor());
    }

    @Test
    public void commentEntryOpensLoginWhenSignedOut() throws Exception {
        // No one is signed in within this test, so the comment entry must send the user to the
        // login screen.
        DrameTixDetailActivity activity = open("12");
        activity.findViewById(R.id.ll_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginCloudActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void videoRowPlaysInPlaceUntilTheScreenPauses() throws Exception {
        String video = cms.getUrl() + "/portal/index.php?action=file&name=gallery-opening.mp4";
        // Registers this URL with the shadow media player: 60000 ms long, with a preparation delay
        // of 0. Without this the shadow player doesn't know the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrameTixDetailActivity.class).putExtra("accountid", "13");
        ActivityController<DrameTixDetailActivity> screen = Robolectric.buildActivity(DrameTixDetailActivity.class, intent).setup();
        IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
        TestCms.waitFor(manager::isPlaying);
        // Playback must have started, with its position still at 0.
        assertEquals(0, manager.getCurrPos());
        // Pausing the screen must stop the shared player, and destroy then tears the screen down.
        screen.pause();
        assertFalse(manager.isPlaying());
        screen.destroy();
    }
}
