/*
 * Inflates the standard layout into this view, finds its parts and routes their clicks to the base
 * class's start, full-screen and tap handling. Each state change updates the thumb, the start
 * button's visibility and label, and the progress ticker. While the state is playing, the ticker
 * reposts itself each second and writes the position as mm:ss.
 */
package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The standard player: the video with its thumb, a top bar (back button, title), the start
 * button and a bottom bar (playing time, HD and full-screen buttons).
 */
public class StandardIjkVideoView extends BaseIjkVideoView implements View.OnClickListener {

    protected TextView backBtn;
    protected TextView tv_title;
    protected ImageView thumbView;
    protected TextView startBtn;
    protected LinearLayout topLayout;
    protected LinearLayout bottomLayout;
    protected TextView timeView;
    protected FrameLayout surfaceContainer;

    /**
     * Stops rescheduling itself as soon as the state is no longer STATE_PLAYING. For example,
     * 125000 ms gives 125 s and shows "02:05". Minutes are not capped, so 3725 s shows "62:05".
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_PLAYING) {
                long time = getCurrentTime(getCurrentPosition()) / 1000;
                timeView.setText(String.format(Locale.US, "%02d:%02d", time / 60, time % 60));
                postDelayed(this, 1000);
            }
        }
    };

    public StandardIjkVideoView(Context context) {
        super(context);
    }

    public StandardIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Runs from the base constructor, before this class's field initializers. The view fields
        // here have no initializers, so the values set in this method are kept.
        LayoutInflater.from(getContext()).inflate(R.layout.ijk_standard_video_view, this);
        surfaceContainer = findViewById(R.id.surface_container);
        thumbView = findViewById(R.id.thumb);
        topLayout = findViewById(R.id.layout_top);
        backBtn = findViewById(R.id.back);
        tv_title = findViewById(R.id.title);
        startBtn = findViewById(R.id.start);
        bottomLayout = findViewById(R.id.layout_bottom);
        timeView = findViewById(R.id.current);
        // Gone rather than invisible, so the bottom bar closes the gap.
        findViewById(R.id.hd).setVisibility(isSupportHdBtn() ? VISIBLE : GONE);
        for (View view : new View[]{surfaceContainer, backBtn, startBtn, findViewById(R.id.fullscreen)}) {
            view.setOnClickListener(this);
        }
        // The render view goes under the thumb, which still covers it until playback starts.
        addRenderView(surfaceContainer, getSettings().isEnableTextureView());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            handleStartBtnClick();
        } else if (id == R.id.fullscreen || id == R.id.back && isFullScreen) {
            handleFullScreenBtnClick();
        } else if (id == R.id.surface_container) {
            surfaceContainerClick();
        }
    }

    @Override
    protected void setTitle(String title) {
        tv_title.setText(title);
    }

    /** Shows or hides the bars. */
    @Override
    protected void surfaceContainerClick() {
        // The top bar's visibility decides; the bottom bar simply copies it.
        int visibility = topLayout.getVisibility() == VISIBLE ? GONE : VISIBLE;
        topLayout.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
    }

    @Override
    protected void changeUIWithState(int state) {
        // Runs first so currentState already holds the new state when the progress runnable checks
        // it.
        super.changeUIWithState(state);
        boolean started = state == STATE_PLAYING || state == STATE_PAUSED;
        // The thumb hides only once the video has started, unless isKeepThumbShow keeps it.
        thumbView.setVisibility(!started || isKeepThumbShow() ? VISIBLE : GONE);
        startBtn.setVisibility(state == STATE_PREPARING ? GONE : VISIBLE);
        startBtn.setText(state == STATE_PLAYING ? R.string.player_pause : R.string.player_play);
        // Removing before posting keeps at most one ticker chain, even when STATE_PLAYING is set
        // twice.
        removeCallbacks(progress);
        if (state == STATE_PLAYING) {
            post(progress);
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public int getBackBtnId() {
        return R.id.back;
    }

    public int getFullScreenBtnId() {
        return R.id.fullscreen;
    }

    public int getHdBtnId() {
        return R.id.hd;
    }

    public int getTopLayoutId() {
        return R.id.layout_top;
    }
}
