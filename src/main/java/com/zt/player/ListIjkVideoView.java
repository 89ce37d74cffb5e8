/*
 * Adapts the standard player for use inside list rows. It turns off the HD, list and tiny-window
 * features, renders through a TextureView and shows the back button only in fullscreen. It also
 * adds hooks for playback time, taps on the video surface, keeping the thumbnail shown and muting.
 * IjkVideoPlayerManager creates it and sets keep-thumb before each play.
 */
package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zt.player.ijk.widget.media.IjkPlayerSettings;

public class ListIjkVideoView extends StandardIjkVideoView {

	OnVideoCurrentTimeListener onVideoCurrentTimeListener;
	OnSurfaceContainerClick onSurfaceContainerClick;
	/**
	 * Returned by isKeepThumbShow for the base class to read.
	 */
	private boolean isKeepThumbShow;
	/**
	 * Last value given to setMute, reapplied when playback reaches STATE_PLAYING.
	 */
	private boolean isMute;

	public interface OnVideoCurrentTimeListener {
		void videoCurrentTimeListener(long time);
	}

	public interface OnSurfaceContainerClick {
		void surfaceContainerClick();
	}

	public ListIjkVideoView(Context context) {
		super(context);
	}

	public ListIjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnVideoCurrentTimeListener(
			OnVideoCurrentTimeListener onVideoCurrentTimeListener) {
		this.onVideoCurrentTimeListener = onVideoCurrentTimeListener;

	}

	public void setKeepThumbShow(boolean keepThumbShow) {
		isKeepThumbShow = keepThumbShow;
	}

	@Override
	public void onDestroy(final boolean isTaskRunning) {
		super.onDestroy(isTaskRunning);
	}

	@Override
	protected boolean isKeepThumbShow() {
		return isKeepThumbShow;
	}

	public void setOnSurfaceContainerClick(
			OnSurfaceContainerClick onSurfaceContainerClick) {
		this.onSurfaceContainerClick = onSurfaceContainerClick;
	}

	@Override
	protected boolean isSupportHdBtn() {
		return false;
	}

	@Override
	protected boolean isSupportListBtn() {
		return false;
	}

	@Override
	public long getCurrentTime(int times) {
		if (onVideoCurrentTimeListener != null) {
			onVideoCurrentTimeListener.videoCurrentTimeListener(times);
		}
		return super.getCurrentTime(times);
	}

	@Override
	public void exitWindowFullscreen(int mOriginWindow) {
		super.exitWindowFullscreen(mOriginWindow);
		// The back button is visible only while fullscreen; initView hides it from the start.
		backBtn.setVisibility(View.GONE);
	}

	@Override
	public void startWindowFullscreen(boolean isLandscape,
			boolean actionBarFullscreen, int from) {
		super.startWindowFullscreen(isLandscape, actionBarFullscreen, from);
		backBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean usingDefaultFullScreenWay() {
		return true;
	}

	@Override
	protected void setTitle(String title) {
		tv_title.setText(title);
	}

	@Override
	protected void initView() {
		super.initView();
		backBtn.setVisibility(View.GONE);
	}

	@Override
	protected IjkPlayerSettings getSettings() {
		// Builds a new settings object on each call, with SurfaceView off and TextureView on.
		IjkPlayerSettings settings = new IjkPlayerSettings();
		settings.setEnableSurfaceView(false);
		settings.setEnableTextureView(true);
		return settings;
	}

	@Override
	protected boolean isSupportTinyWindow() {
		return false;
	}

	@Override
	protected void surfaceContainerClick() {

		super.surfaceContainerClick();

		// The parent handles the tap first; the listener hears only taps made while the player is
		// inline, neither fullscreen nor in a tiny window.
		if (onSurfaceContainerClick != null && !isFullScreen()
				&& !isTinyWindow()) {
			onSurfaceContainerClick.surfaceContainerClick();
		}
	}

	@Override
	protected void changeUIWithState(int state) {
		super.changeUIWithState(state);

		// Mute is applied again once playing, so a setting made before that state also takes
		// effect once it is reached.
		if (state == STATE_PLAYING) {

			setMute(isMute);
		}
	}

	public void setMute(boolean isMute) {

		this.isMute = isMute;
		// Both channels go to 0 when muted and to full volume 1 otherwise.
		float left = isMute ? 0f : 1f;
		float right = isMute ? 0f : 1f;

		setVolume(left, right);
	}
}
