package com.zt.player.ijk.widget.media;

/**
 * How a player view renders its video: on a SurfaceView or on a TextureView.
 */
public class IjkPlayerSettings {

    private boolean enableTextureView = false;

    /**
     * Both setters write one flag: enabling SurfaceView disables TextureView. SurfaceView is the
     * default.
     */
    public void setEnableSurfaceView(boolean enable) {
        enableTextureView = !enable;
    }

    public void setEnableTextureView(boolean enable) {
        enableTextureView = enable;
    }

    public boolean isEnableTextureView() {
        return enableTextureView;
    }
}
