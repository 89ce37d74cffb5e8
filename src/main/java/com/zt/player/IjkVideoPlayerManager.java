/*
 * Keeps one shared list video player and moves it into whichever row of a ListView or RecyclerView
 * the caller asks to play. The list-specific entry points feed into videoPlayer or
 * videoPlayerBlack. These reuse or create the ListIjkVideoView, detach it from its old row and
 * attach it to the row's container. They then load the path, title and thumbnail and start
 * playback. The player and the list are held only through weak references, and currPos records the
 * playing row, or -1 when none. RecyclerViewVideoOnScrollListener reads both to release the player
 * once that row scrolls out of view.
 */
package com.zt.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

public class IjkVideoPlayerManager {

	/**
	 * Held weakly so this singleton does not keep the view, and with it its Context, alive; once
	 * it is collected, getCurrentVideoPlayer returns null and the next play call builds a new
	 * player.
	 */
	private WeakReference<ListIjkVideoView> videoViewWeakReference;

	private WeakReference<ListIjkVideoView> videoVerticalViewWeakReference;

	/**
	 * Set to the lists passed in the last play call; the list that was not passed is stored as a
	 * reference to null.
	 */
	private WeakReference<ListView> listViewWeakReference;
	private WeakReference<RecyclerView> recyclerViewWeakReference;

	private static IjkVideoPlayerManager instance;
	private int containerId;

	/**
	 * Created lazily on the first call; every caller shares this one instance and its state.
	 */
	public static IjkVideoPlayerManager getInstance() {

		if (instance == null) {
			instance = new IjkVideoPlayerManager();
		}
		return instance;
	}

	/**
	 * Position of the row holding the player, or -1 after release; set only when that row's
	 * container was found.
	 */
	public int currPos = -1;

	/**
	 * 列表里调用
	 * 
	 * @param listView
	 *            list或者Grid
	 * @param id
	 *            当前ListView中播放器容器的id
	 * @param currPos
	 *            当前ListView中播放所在的position
	 * @param videoPath
	 *            播放视频url地址
	 * @param title
	 *            标题
	 * @param ivImage
	 *            缩略图地址
	 * @param imageLoader
	 *            缩略图加载器
	 * @param keepThumbShow
	 *            是否需要保存显示封面
	 */
	public void listVideoPlayer(ListView listView, int id, int currPos, String videoPath,
			String title, String ivImage, ImageLoader imageLoader,
			boolean keepThumbShow) {
		// Passes no RecyclerView and false for the vertical mode.
		videoPlayer(listView, null, id, currPos, videoPath, title, ivImage,
				imageLoader, keepThumbShow, false);
	}

	/**
	 * recyclerview调用
	 * 
	 * @param recyclerView
	 * @param id
	 *            当前ListView中播放所在的id
	 * @param currPos
	 *            当前ListView中播放所在的position
	 * @param videoPath
	 *            播放视频url地址
	 * @param title
	 *            标题
	 * @param ivImage
	 *            缩略图地址
	 * @param imageLoader
	 *            缩略图加载器
	 * @param keepThumbShow
	 *            是否需要保存显示封面
	 * @param isSmallMode 全屏的时候 竖屏还是横屏
	 */
	public void recyclerViewVideoPlayer(RecyclerView recyclerView, int id,
			int currPos, String videoPath, String title, String ivImage,
			ImageLoader imageLoader, boolean keepThumbShow, boolean isSmallMode) {
		videoPlayer(null, recyclerView, id, currPos, videoPath, title, ivImage,
				imageLoader, keepThumbShow, isSmallMode);
	}

	/**
	 * recyclerview调用 黑色播放器
	 * 
	 * @param recyclerView
	 * @param id
	 *            当前ListView中播放所在的id
	 * @param currPos
	 *            当前ListView中播放所在的position
	 * @param videoPath
	 *            播放视频url地址
	 * @param title
	 *            标题
	 * @param ivImage
	 *            缩略图地址
	 * @param imageLoader
	 *            缩略图加载器
	 * @param keepThumbShow
	 *            是否需要保存显示封面
	 */
	public void recyclerViewVideoPlayerBlackVideo(RecyclerView recyclerView,
			int id, int currPos, String videoPath, String title,
			String ivImage, ImageLoader imageLoader, boolean keepThumbShow) {
		videoPlayerBlack(null, recyclerView, id, currPos, videoPath, title,
				ivImage, imageLoader, keepThumbShow);
	}

	/**
	 * 在列表中播放视频
	 * 
	 * @param listView
	 *            list 或者 grid，recycleview
	 * @param id
	 *            当前ListView中播放所在的id
	 * @param currPos
	 *            当前ListView中播放所在的position
	 * @param videoPath
	 *            播放视频的地址
	 * @param title标题
	 * @param ivImage
	 *            图片
	 * @param imageLoader
	 *            图片加载器
	 * @param keepThumbShow
	 *            是否保持封面显示
	 */
	public void videoPlayer(ListView listView, RecyclerView recyclerView,
			int id, int currPos, String videoPath, String title,
			String ivImage, ImageLoader imageLoader, boolean keepThumbShow,
			boolean isSmallMode) {
		if (listView == null && recyclerView == null) {
			return;
		}
		// An existing player is reused after onDestroy resets it, rather than being replaced by a
		// new view.
		ListIjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
		// 如果当前所存activity中的ijkVideoPlayer已经存在了。那么要先释放资源，然后把引用和界面都删除掉。
		if (ijkVideoPlayer == null) {
			ijkVideoPlayer = new ListIjkVideoView(getContext(listView,
					recyclerView));
			videoViewWeakReference = new WeakReference<ListIjkVideoView>(
					ijkVideoPlayer);
		} else {
			ijkVideoPlayer.onDestroy();
		}
		ijkVideoPlayer.setVerticalVideoMode(isSmallMode);
		ijkVideoPlayer.isRotateWithSystem(false);
		ijkVideoPlayer.setKeepThumbShow(keepThumbShow);
		// Null when the row is not laid out; then nothing is attached or played, but the list
		// references and container id below are still updated.
		View view = getChildViewAt(listView, recyclerView, currPos);
		if (view != null) {
			ViewGroup parentContainer = (ViewGroup) view.findViewById(id);
			if (parentContainer != null) {
				this.currPos = currPos;
				/**
				 * 把列表中预先移除的 ijkVideoPlayer 添加到现在的parentContainer中。
				 */
				removePlayerFromParent();
				// The player was detached from its old row just above, because adding a View that
				// still has a parent throws IllegalStateException; this line also clears any other
				// children of the new container, which videoPlayerBlack does not do.
				parentContainer.removeAllViews();
				parentContainer.addView(ijkVideoPlayer);
				/**
				 * 设置ijkVideoPlayer资源，点击item的地址，实际上已经通过 parentContainer 切换到新的ijkVideoPlayer。
				 */
				ijkVideoPlayer.setVideoPath(videoPath);
				ijkVideoPlayer.setTitle(title);
				ijkVideoPlayer.invalidate();
				// The thumbnail loads only for a non-empty address, and imageLoader must then be
				// non-null.
				if (ivImage != null && ivImage.length() > 0) {

					imageLoader.displayImage(ivImage,
							ijkVideoPlayer.thumbView);
				}
				/**
				 * 开始播放
				 */
				ijkVideoPlayer.handleStartBtnClick();
			}
		}
		listViewWeakReference = new WeakReference<ListView>(listView);
		recyclerViewWeakReference = new WeakReference<RecyclerView>(recyclerView);

		containerId = id;
	}

	/**
	 * 以后带黑色边的播放视频的方法
	 * 
	 * @param listView
	 *            list 或者 grid，recycleview
	 * @param id
	 *            当前ListView中播放所在的id
	 * @param currPos
	 *            当前ListView中播放所在的position
	 * @param videoPath
	 *            播放视频的地址
	 * @param title标题
	 * @param ivImage
	 *            图片
	 * @param imageLoader
	 *            图片加载器
	 * @param keepThumbShow
	 *            是否保持封面显示
	 */
	public void videoPlayerBlack(ListView listView, RecyclerView recyclerView,
			int id, int currPos, String videoPath, String title,
			String ivImage, ImageLoader imageLoader, boolean keepThumbShow) {
		if (listView == null && recyclerView == null) {
			return;
		}
		ListIjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
		// 如果当前所存activity中的ijkVideoPlayer已经存在了。那么要先释放资源，然后把引用和界面都删除掉。
		if (ijkVideoPlayer == null) {
			ijkVideoPlayer = new ListIjkVideoView(getContext(listView,
					recyclerView));

			videoViewWeakReference = new WeakReference<ListIjkVideoView>(
					ijkVideoPlayer);
		} else {
			ijkVideoPlayer.onDestroy();
		}
		// Unlike videoPlayer, vertical mode and rotation with the system are left as the player
		// already had them.
		ijkVideoPlayer.setKeepThumbShow(keepThumbShow);
		View view = getChildViewAt(listView, recyclerView, currPos);
		if (view != null) {
			ViewGroup parentContainer = (ViewGroup) view.findViewById(id);
			if (parentContainer != null) {
				this.currPos = currPos;
				/**
				 * 把列表中预先移除的 ijkVideoPlayer 添加到现在的parentContainer中。
				 */
				removePlayerFromParent();
				// The container keeps its existing children, and the player is added after them.
				parentContainer.addView(ijkVideoPlayer);
				/**
				 * 设置ijkVideoPlayer资源，点击item的地址，实际上已经通过 parentContainer 切换到新的ijkVideoPlayer。
				 */
				ijkVideoPlayer.setVideoPath(videoPath);
				ijkVideoPlayer.setTitle(title);
				ijkVideoPlayer.invalidate();
				if (ivImage != null && ivImage.length() > 0) {

					imageLoader.displayImage(ivImage,
							ijkVideoPlayer.thumbView);
				}
				/**
				 * 开始播放
				 */
				ijkVideoPlayer.handleStartBtnClick();
			}
		}
		listViewWeakReference = new WeakReference<ListView>(listView);
		recyclerViewWeakReference = new WeakReference<RecyclerView>(recyclerView);

		containerId = id;
	}

	/**
	 * Pauses, then fully releases, so playing again needs a new play call to re-attach the player
	 * to a row.
	 */
	public void onPause() {
		IjkVideoView mIjkVideoPlayer = getCurrentVideoPlayer();
		if (mIjkVideoPlayer != null)
			mIjkVideoPlayer.pause();
		release();
	}

	/**
	 * Resumes through the start button handler without re-attaching; does nothing when no player
	 * exists.
	 */
	public void onPlay() {
		BaseIjkVideoView mIjkVideoPlayer = getCurrentVideoPlayer();
		if (mIjkVideoPlayer != null)
			mIjkVideoPlayer.handleStartBtnClick();
	}

	public void release() {
		// 假如列表中没有播放视频，则current为空。
		releaseNormal();
		currPos = -1;
	}

	/**
	 * Also drops the weak reference, so the next play call creates a new ListIjkVideoView instead
	 * of reusing the old one.
	 */
	public void destory() {
		release();
		videoViewWeakReference = null;
	}

	public ListView getListView() {

		return listViewWeakReference == null ? null : listViewWeakReference
				.get();
	}

	public RecyclerView getRecyclerView() {

		return recyclerViewWeakReference == null ? null
				: recyclerViewWeakReference.get();
	}

	/**
	 * Returns true when the back press was used to leave fullscreen, so the caller should not
	 * handle it further.
	 */
	public boolean onBackKeyPressed() {

		BaseIjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
		if (ijkVideoPlayer != null && ijkVideoPlayer.isFullScreen) {
			ijkVideoPlayer.handleFullScreenBtnClick(); // 退出全屏
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Leaves fullscreen first when it is active, then destroys playback and detaches the view;
	 * with no player only the detach step runs, and it then does nothing.
	 */
	private void releaseNormal() {
		ListIjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
		if (ijkVideoPlayer != null) {
			if (ijkVideoPlayer.isFullScreen()) {
				ijkVideoPlayer.handleFullScreenBtnClick();// 退出全屏
			}
			ijkVideoPlayer.onDestroy(true);
		}
		removePlayerFromParent();
	}

	public void removePlayerFromParent() {
		FrameLayout ijkVideoPlayer = getCurrentVideoPlayer();
		if (ijkVideoPlayer != null && ijkVideoPlayer.getParent() != null) {
			((ViewGroup) (ijkVideoPlayer.getParent()))
					.removeView(ijkVideoPlayer);
		}
	}

	/**
	 * Returns 0 when no player exists.
	 */
	public int getCurrentPosition() {
		IjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
		if (ijkVideoPlayer != null) {
			return ijkVideoPlayer.getCurrentPosition();
		} else {
			return 0;
		}

	}

	public boolean isFullScreen() {
		BaseIjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();
		return ijkVideoPlayer != null ? ijkVideoPlayer.isFullScreen : false;
	}

	public boolean isPlaying() {
		IjkVideoView ijkVideoPlayer = getCurrentVideoPlayer();

		return ijkVideoPlayer != null ? ijkVideoPlayer.isPlaying() : false;
	}

	/**
	 * 当前列表中的播放器
	 */
	public ListIjkVideoView getCurrentVideoPlayer() {
		return videoViewWeakReference == null ? null
				: videoViewWeakReference.get();
	}

	public int getCurrPos() {

		return currPos;
	}

	/**
	 * Precondition: at least one argument is non-null, which both play methods check before
	 * calling this.
	 */
	private Context getContext(ListView listView, RecyclerView recyclerView) {

		return listView == null ? recyclerView.getContext() : listView
				.getContext();
	}

	/**
	 * ListView children cover only visible rows, so the index adds the header count and subtracts
	 * the first visible position: position 5 with 1 header and first visible 3 gives child 3. A
	 * RecyclerView asks its layout manager, which gives null for a row that is not laid out.
	 * Passing both lists, or neither, returns null.
	 */
	private View getChildViewAt(ListView listView,
			RecyclerView recyclerView, int position) {

		if (listView == null && recyclerView != null) {
			return recyclerView.getLayoutManager().findViewByPosition(position);
		} else if (listView != null && recyclerView == null) {
			return listView.getChildAt(position
					+ listView.getHeaderViewsCount()
					- listView.getFirstVisiblePosition());
		} else {
			return null;
		}
	}

}
