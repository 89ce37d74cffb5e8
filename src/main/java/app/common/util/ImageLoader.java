package app.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows images through Universal Image Loader: as they are, with rounded corners, or in a circle.
 */
public class ImageLoader {

    /** Options that round the image's corners by the given radius (px). */
    public static DisplayImageOptions cornerOptions(int radius) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius)).build();
    }

    public static void display(Context context, String url, ImageView view, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }

    public static void displayCircle(Context context, String url, ImageView view, DisplayImageOptions options) {
        display(context, url, view, new DisplayImageOptions.Builder().cloneFrom(options)
                .displayer(new CircleBitmapDisplayer()).build());
    }
}
