package com.drabetro.cloud.base;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image-loader display options of the lists: cached pictures with rounded corners, and round
 * heads.
 */
public class ImageOptionsUtils {

    /** Options for list pictures whose corners are rounded by the given radius in pixels. */
    public static DisplayImageOptions getListOptions(int cornerRadius) {
        // RGB_565 uses 2 bytes a pixel instead of 4 but keeps no transparency. A radius of 0 gives
        // square corners.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
    }

    /** Options for round member and account heads. */
    public static DisplayImageOptions getHeadOptions() {
        // This uses the loader's default bitmap config, not RGB_565.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }
}
