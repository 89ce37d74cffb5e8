package com.asha.vrlib.texture;

import android.graphics.Bitmap;

/**
 * Stand-in for the VR renderer's bitmap texture types: the renderer hands a Callback to whoever
 * loads its texture, and that loader gives it the bitmap.
 */
public class MD360BitmapTexture {

    /** Receives a loaded bitmap. */
    public interface Callback {
        void texture(Bitmap bitmap);
    }
}
