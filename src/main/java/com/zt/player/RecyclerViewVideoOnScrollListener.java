/*
 * Tracks the first and last visible rows of a RecyclerView that uses a LinearLayoutManager. It
 * reports them to a listener on the first scroll callback and again whenever scrolling stops. It
 * also releases the shared list player when the playing row leaves the visible range.
 */
package com.zt.player;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RecyclerViewVideoOnScrollListener extends
		PauseOnRecyclerViewScrollListener {

	private boolean isFirst = true;
	/**
	 * Both positions stay -1 until the first onScrolled call, so an idle event before then reports
	 * -1 for each.
	 */
	private int firstVisiblePos = -1;
	private int lastVisiblePos = -1;

	private RecyclerView recyclerView;

	private onScrolledPositionListener listener;

	public void setonScrolledPositionListener(onScrolledPositionListener listener) {

		this.listener = listener;
	}

	public interface onScrolledPositionListener {

		/**
		 * 第一次滚动时以及滚动停止时，返回当前列表中第一个和最后的item的位置
		 * 
		 * @param lastPosition
		 *            当前列表中最后的item的位置
		 * @param firstPosition
		 *            当前列表中第一个位置
		 */
		void onScrolledPosition(int firstPosition, int lastPosition);
	}

	public RecyclerViewVideoOnScrollListener(RecyclerView recyclerView,
			ImageLoader imageLoader) {
		// Passes true for both pause flags to the superclass.
		super(imageLoader, true, true);
		this.recyclerView = recyclerView;

	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
			listener.onScrolledPosition(firstVisiblePos, lastVisiblePos);
		}

	}

	public RecyclerViewVideoOnScrollListener(RecyclerView recyclerView,
			ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.recyclerView = recyclerView;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		super.onScrolled(recyclerView, dx, dy);
		// Reads the list given at construction, whose layout manager must be a LinearLayoutManager
		// or the cast throws.
		LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView
				.getLayoutManager();

		firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
		lastVisiblePos = layoutManager.findLastVisibleItemPosition();

		// Reported only once, on the first scroll callback.
		if (isFirst && listener != null) {

			isFirst = false;

			listener.onScrolledPosition(firstVisiblePos, lastVisiblePos);

		}

		// 释放 视频
		if (this.recyclerView != null
				&& this.recyclerView == IjkVideoPlayerManager.getInstance().getRecyclerView()) {
			// Applies only to the list the manager last played in, and never in fullscreen: with
			// currPos 2 and visible rows 4 to 9, the player is released.
			if (!IjkVideoPlayerManager.getInstance().isFullScreen()) {
				if (IjkVideoPlayerManager.getInstance().currPos < firstVisiblePos
						|| IjkVideoPlayerManager.getInstance().currPos > lastVisiblePos) {
					IjkVideoPlayerManager.getInstance().release();
				}
			}
		}

	}

}
