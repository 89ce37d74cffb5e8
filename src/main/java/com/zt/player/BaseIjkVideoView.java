package com.zt.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zt.player.ijk.widget.media.IjkPlayerSettings;

/**
 * A player with its controls' behaviour: the start button plays, pauses and resumes; the
 * full-screen button moves the player over the whole screen and back to where it came from;
 * releasing can keep the position to resume the same address from.
 */
public abstract class BaseIjkVideoView extends IjkVideoView {

    public boolean isFullScreen;
    private boolean verticalVideoMode;
    private boolean rotateWithSystem = true;
    private int cachedPosition;
    private ViewGroup originParent;
    private int originIndex;
    private ViewGroup.LayoutParams originParams;

    public BaseIjkVideoView(Context context) {
        super(context);
        // initView runs inside this constructor, before a subclass's own field initializers, so
        // subclass fields that have initializers are not yet set when it runs.
        initView();
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** Builds the controls. */
    protected abstract void initView();

    protected abstract void setTitle(String title);

    /** A tap on the video. */
    protected abstract void surfaceContainerClick();

    protected IjkPlayerSettings getSettings() {
        return new IjkPlayerSettings();
    }

    protected boolean isKeepThumbShow() {
        return false;
    }

    protected boolean isSupportHdBtn() {
        return true;
    }

    protected boolean isSupportListBtn() {
        return false;
    }

    /** Whether the player may shrink to a tiny window; this library has no tiny window. */
    protected boolean isSupportTinyWindow() {
        return false;
    }

    /** True when full screen is this view laid over the screen's content. */
    protected boolean usingDefaultFullScreenWay() {
        return true;
    }

    @Override
    public void setVideoPath(String path) {
        // The resume position belongs to one address: a different or null path resets it to 0, and
        // the same path keeps it.
        if (path == null || !path.equals(videoPath)) {
            cachedPosition = 0;
        }
        super.setVideoPath(path);
    }

    public void setVerticalVideoMode(boolean vertical) {
        verticalVideoMode = vertical;
    }

    /** Sets whether full screen follows the device's rotation. */
    public void isRotateWithSystem(boolean rotate) {
        rotateWithSystem = rotate;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /** Never: this library has no tiny window. */
    public boolean isTinyWindow() {
        return false;
    }

    /** The playing time shown for a position; each progress tick passes through here. */
    public long getCurrentTime(int times) {
        return times;
    }

    public void handleStartBtnClick() {
        if (currentState == STATE_PLAYING) {
            pause();
        } else if (currentState == STATE_PAUSED) {
            start();
        } else if (currentState != STATE_PREPARING && videoPath != null && videoPath.length() > 0) {
            openVideo(cachedPosition);
        }
    }

    public void handleFullScreenBtnClick() {
        if (isFullScreen) {
            exitWindowFullscreen(0);
        } else {
            // A vertical video asks for portrait full screen, others for landscape.
            startWindowFullscreen(!verticalVideoMode, true, 0);
        }
    }

    /** Goes full screen, landscape or not, hiding the status bar if asked; from (the window it left) is 0, the inline one. */
    public void startWindowFullscreen(boolean isLandscape, boolean actionBarFullscreen, int from) {
        // The view's context must be an Activity; any other context fails this cast.
        Activity activity = (Activity) getContext();
        // The slot is recorded only when the view is attached, so exit can put it back where it
        // was.
        if (usingDefaultFullScreenWay() && getParent() != null) {
            originParent = (ViewGroup) getParent();
            originIndex = originParent.indexOfChild(this);
            originParams = getLayoutParams();
            originParent.removeView(this);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (actionBarFullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // With rotateWithSystem the sensor decides and isLandscape is ignored.
        activity.setRequestedOrientation(rotateWithSystem ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = true;
    }

    /** Leaves full screen for the inline window (mOriginWindow 0) it came from. */
    public void exitWindowFullscreen(int mOriginWindow) {
        Activity activity = (Activity) getContext();
        if (originParent != null) {
            ((ViewGroup) getParent()).removeView(this);
            // The index is capped at the child count because the parent may have lost children
            // meanwhile; a larger index would throw.
            originParent.addView(this, Math.min(originIndex, originParent.getChildCount()), originParams);
            // Cleared so a second exit does not move the view again.
            originParent = null;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Exit always requests portrait, however full screen was entered.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;
    }

    /** Forgets the address and the position to resume from. */
    public void clearCacheData() {
        videoPath = null;
        cachedPosition = 0;
    }

    public void onDestroy() {
        onDestroy(false);
    }

    /** Frees the player; while the task keeps running the position is kept to resume from. */
    public void onDestroy(boolean isTaskRunning) {
        // The position is read before release(), because once the player is gone
        // getCurrentPosition returns 0.
        cachedPosition = isTaskRunning ? getCurrentPosition() : 0;
        release();
    }
}
