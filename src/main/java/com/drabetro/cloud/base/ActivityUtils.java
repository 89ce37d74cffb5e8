package com.drabetro.cloud.base;

import android.text.TextUtils;

import com.drabetro.cloud.entities.NewItem;

/**
 * What the screens ask about items and where they go from them.
 */
public class ActivityUtils {

    /** A row plays in place when its item has a video. */
    public static boolean isAutoPlayVideo(NewItem item) {
        return !TextUtils.isEmpty(item.getVideo());
    }
}
