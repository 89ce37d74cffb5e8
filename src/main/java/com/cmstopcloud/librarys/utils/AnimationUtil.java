package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The transition of a screen just started (type 0) or just closed (any other type).
 */
public class AnimationUtil {

    /**
     * Call right after startActivity or finish; a context that is not an activity gets no
     * transition.
     */
    public static void setActivityAnimation(Context context, int type) {
        if (context instanceof Activity) {
            if (type == 0) {
                ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
            } else {
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
            }
        }
    }
}
