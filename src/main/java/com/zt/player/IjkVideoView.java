/*
 * Wraps one android.media.MediaPlayer in a FrameLayout and tracks its lifecycle as one of the
 * STATE_ constants. addRenderView creates a SurfaceView or TextureView whose callbacks hand the
 * current Surface to setSurface; the Surface is stored, so a player created later still gets it.
 * openVideo releases any old player, builds a new one and prepares it asynchronously; the player's
 * listeners then drive the state. Every state change goes through changeUIWithState, which
 * subclasses override. start, pause and position queries check currentState before touching the
 * player.
 */
package com.zt.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The player core: Android's MediaPlayer playing one address, drawn on a SurfaceView or a
 * TextureView. Every change of state goes to changeUIWithState.
 */
public class IjkVideoView extends FrameLayout {

    /**
     * Lifecycle states, held in currentState. Subclasses compare against these values, so changing
     * them changes their control logic.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Non-null only from openVideo until release; every method here checks it for null first.
     */
    protected MediaPlayer mediaPlayer;
    protected String videoPath;
    /**
     * Changed only by changeUIWithState, so an override that skips super leaves this value stale.
     */
    protected int currentState = STATE_IDLE;
    /**
     * Kept even while no player exists, so openVideo can attach the surface that is already
     * showing.
     */
    private Surface surface;
    /**
     * Kept so the prepared listener can apply the volume set before the player existed.
     */
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    /**
     * Read by the prepared listener, which runs later than openVideo.
     */
    private int startPosition;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the address; nothing plays until openVideo reads it.
     */
    public void setVideoPath(String path) {
        videoPath = path;
    }

    /** Makes the view the video is drawn on, put into the given container. */
    protected void addRenderView(ViewGroup container, boolean textureView) {
        View view;
        if (textureView) {
            TextureView texture = new TextureView(getContext());
            texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                    // Each available texture is wrapped in a new Surface and passed to the player.
                    setSurface(new Surface(st));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                    // Detaches the player before returning true, which tells the TextureView to
                    // release the SurfaceTexture itself.
                    setSurface(null);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture st) {
                }
            });
            view = texture;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    setSurface(null);
                }
            });
            view = surfaceView;
        }
        // Index 0 puts the video under every child already in the container, such as the thumb and
        // controls.
        container.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The player sees the new surface at once if it exists; otherwise openVideo attaches it later.
     */
    private void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /** Opens the address and plays it from the given position once it is prepared. */
    protected void openVideo(int position) {
        // Frees any previous player first so only one exists. If a player existed, this also
        // passes through STATE_IDLE.
        release();
        startPosition = position;
        mediaPlayer = new MediaPlayer();
        // Runs once preparation ends: volume, then the seek when the position is above 0, then
        // start and STATE_PLAYING.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.setVolume(leftVolume, rightVolume);
            if (startPosition > 0) {
                mp.seekTo(startPosition);
            }
            mp.start();
            changeUIWithState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> changeUIWithState(STATE_COMPLETED));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            changeUIWithState(STATE_ERROR);
            return true;
        });
        // A null or bad address makes setDataSource throw; the catch below reports STATE_ERROR
        // instead of crashing.
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            changeUIWithState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            changeUIWithState(STATE_ERROR);
        }
    }

    /**
     * Acts only from STATE_PAUSED; a completed or idle player has to be reopened through
     * openVideo.
     */
    public void start() {
        if (mediaPlayer != null && currentState == STATE_PAUSED) {
            mediaPlayer.start();
            changeUIWithState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mediaPlayer != null && currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            changeUIWithState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        // Requires both this view's state and the player's own flag, so it stays false while
        // preparing.
        return mediaPlayer != null && currentState == STATE_PLAYING && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Returns 0 outside playing and paused, for example while preparing, after completion or
        // after release.
        return mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSED)
                ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Always stored for the next prepare. Passed on now only when a player exists and is not in
     * error.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null && currentState != STATE_ERROR) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /** Stops and frees the MediaPlayer and goes back to idle. */
    public void release() {
        // Does nothing without a player, so repeated calls cause no extra STATE_IDLE change.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            changeUIWithState(STATE_IDLE);
        }
    }

    /** Called with each new state; subclasses show it. */
    protected void changeUIWithState(int state) {
        // Overrides must call this first, or currentState and every check built on it fall behind.
        currentState = state;
    }
}
