/*
 * Exercises three player-side views on a plain Robolectric activity. ListIjkVideoView must apply a
 * mute set before any video is loaded and drop it when mute is turned off. DateListVideoView's
 * title mode swaps its own top bar and title with the page's TitleView. Love adds one icon per
 * touch event and removes each icon once its animation has run on the main looper.
 */
package com.zt.player;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.blackvideoList.view.DateListVideoView;
import com.drabetro.cloud.blackvideoList.view.Love;
import com.drabetro.cloud.views.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player views: list mute, the date list's title mode, and the like icons.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void listPlayerMuteHoldsFromStartAndCanBeLifted() {
        // The shadow media player serves this path from the registered media info, so the address
        // itself is never contacted.
        String path = "http://127.0.0.1:1/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ListIjkVideoView player = new ListIjkVideoView(activity);
        // Mute is set before a path exists or playback starts. The test checks that it still
        // applies to the media player created later.
        player.setMute(true);
        player.setVideoPath(path);
        player.handleStartBtnClick();
        // Running the main looper's queued tasks lets preparation and start finish before
        // isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(0f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player.mediaPlayer).getRightVolume(), 0f);
        // Lifting mute must restore the volume to 1 on the running player.
        player.setMute(false);
        assertEquals(1f, shadowOf(player.mediaPlayer).getLeftVolume(), 0f);
        player.onDestroy(true);
    }

    @Test
    public void dateListTitleModeSwapsTitleBars() {
        DateListVideoView player = new DateListVideoView(activity, null);
        TitleView page = new TitleView(activity, null);
        // Before any title mode is set, the HD and back buttons start hidden.
        assertEquals(View.GONE, player.findView(player.getHdBtnId()).getVisibility());
        assertEquals(View.GONE, player.findView(player.getBackBtnId()).getVisibility());

        // In title mode the player shows its top layout, its back button and the given title, and
        // hides the page's title bar. Turning it off reverses all of this and clears the title to
        // an empty string.
        player.toggleTitleMode(page, true, "晚间新闻");
        assertEquals(View.VISIBLE, player.findView(player.getTopLayoutId()).getVisibility());
        assertEquals(View.VISIBLE, player.findView(player.getBackBtnId()).getVisibility());
        assertEquals("晚间新闻", ((TextView) player.findView(R.id.title)).getText().toString());
        assertEquals(View.GONE, page.getVisibility());

        player.toggleTitleMode(page, false, "晚间新闻");
        assertEquals(View.GONE, player.findView(player.getTopLayoutId()).getVisibility());
        assertEquals(View.GONE, player.findView(player.getBackBtnId()).getVisibility());
        assertEquals("", ((TextView) player.findView(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void loveAddsAnIconPerTouchAndRemovesItAfterItsAnimation() {
        Love love = new Love(activity, null);
        activity.setContentView(love);
        long now = SystemClock.uptimeMillis();
        // A down event and a move event each add one icon, giving 2 children. After 1500 ms of
        // looper time, both icons must have been removed.
        love.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        love.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 380, 0));
        assertEquals(2, love.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, love.getChildCount());
    }
}
