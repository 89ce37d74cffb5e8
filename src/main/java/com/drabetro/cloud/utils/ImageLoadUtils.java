package com.drabetro.cloud.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a picture from an address in an image view through the app's image loader.
 */
public class ImageLoadUtils {

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        // Universal Image Loader must be initialised before this call, or it throws.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
