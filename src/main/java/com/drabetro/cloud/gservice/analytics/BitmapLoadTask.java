/*
 * Loads one image from a URL on a background thread with Universal Image Loader, caching it in
 * memory and on disk. The result goes to an optional listener on the main thread: onLoadSuccess
 * with the bitmap, or onLoadFailed when none came back. The URL is fixed at construction, and any
 * arguments passed to execute are ignored.
 */
package com.drabetro.cloud.gservice.analytics;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import core.foundation.common.TextHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    private String url;

    private BitmapLoadListener callback;

    public BitmapLoadTask(String url) {
        this.url = url;
    }


    @Override
    protected Bitmap doInBackground(String... strings) {
        // A task cancelled before it starts returns at once; AsyncTask then calls onCancelled
        // instead of onPostExecute, so the listener hears nothing.
        if (isCancelled()) {
            return null;
        }
        try {
            Bitmap b = null;
            // An empty URL yields null, which onPostExecute reports as a failure.
            if (!TextHelper.isEmpty(url)) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .build();
                b = ImageLoader.getInstance().loadImageSync(url, options);
            }
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (callback != null) {
            if (bitmap != null) {
                callback.onLoadSuccess(bitmap);
            } else {
                callback.onLoadFailed();
            }
        }
    }

    public BitmapLoadTask setCallback(BitmapLoadListener callback) {
        this.callback = callback;
        return this;
    }

    public interface BitmapLoadListener {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailed();
    }

}
