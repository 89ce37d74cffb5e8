package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon typeface the app's text icons are drawn with (assets/fonts/iconfont.ttf), or the
 * default typeface.
 */
public class BgTool {

    private static Typeface iconFont;

    /**
     * The icon font is loaded from assets once and kept for the process; later calls ignore
     * context.
     */
    public static Typeface getTypeFace(Context context, boolean icon) {
        if (!icon) {
            return Typeface.DEFAULT;
        }
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
        }
        return iconFont;
    }
}
