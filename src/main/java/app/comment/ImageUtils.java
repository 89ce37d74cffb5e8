package app.comment;

import android.content.Context;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.utils.ImageLoadUtils;

import common.util.ui.DensityUtils;
import core.foundation.common.AppContextHolder;

/**
 * Loads pictures with rounded corners, and converts dp to pixels.
 */
public class ImageUtils {

    /** Shows the picture at url in the view, its corners rounded by radius pixels. */
    public static void loadImage(Context context, String url, ImageView view, int radius) {
        // context is not used; the loader's list options do the corner rounding.
        ImageLoadUtils.displayImage(url, view, ImageOptionsUtils.getListOptions(radius));
    }

    /**
     * The application context is used, so this works without a view or activity; the result
     * depends on screen density.
     */
    public static int dp(int dp) {
        return DensityUtils.dip2px(AppContextHolder.getContext(), dp);
    }
}
