package com.asha.vrlib.o;

import android.graphics.Bitmap;

/**
 * Stand-in for the VR renderer's bitmap provider types (named a_2 as the callers name them): the
 * renderer hands a c_2 to whoever loads its texture, and that loader gives it the bitmap.
 */
public class a_2 {

    /** Receives a loaded bitmap. */
    public interface c_2 {
        void a(Bitmap bitmap);
    }
}
