package app.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Shows images through the app's image loader: as they are, with rounded corners, or in a circle.
 */
public class ImageLoader {

    /** Options that round the image's corners by the given radius (px). */
    public static DisplayImageOptions cornerOptions(int radius) {
        // The same list options ImageUtils.loadImage uses, so both round corners alike.
        return ImageOptionsUtils.getListOptions(radius);
    }

    public static void display(Context context, String url, ImageView view, DisplayImageOptions options) {
        ImageLoadUtils.displayImage(url, view, options);
    }

    public static void displayCircle(Context context, String url, ImageView view, DisplayImageOptions options) {
        // Builds new options from a copy, so the caller's options stay unchanged; only the
        // displayer is replaced, by the circle one.
        display(context, url, view, new DisplayImageOptions.Builder().cloneFrom(options)
                .displayer(new CircleBitmapDisplayer()).build());
    }
}
