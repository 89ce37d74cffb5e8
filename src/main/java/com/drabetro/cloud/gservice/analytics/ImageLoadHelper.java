/*
 * Loads a bitmap for an MD360BitmapTexture with a five-second limit. loadBitmap starts a
 * BitmapLoadTask. On success the task hands the bitmap to the texture listener and then calls
 * onFinished; on failure it calls onFailed. A separate watcher thread waits on the task. On
 * timeout, the watcher posts back to the main thread to cancel the task and report the failure.
 */
package com.drabetro.cloud.gservice.analytics;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.asha.vrlib.texture.MD360BitmapTexture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ImageLoadHelper {
    /**
     * listener must not be null, because the success path calls it unconditionally; callback may
     * be null.
     */
    public static void loadBitmap(final String url, final ImageLoadCallback callback, final MD360BitmapTexture.Callback listener) {

        final BitmapLoadTask task = new BitmapLoadTask(url);
        task.setCallback(new BitmapLoadTask.BitmapLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                listener.texture(bitmap);
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onLoadFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
        task.execute();
        // cancels the load if it takes longer than five seconds
        new Thread(() -> {
            try {
                // This wait blocks only the watcher thread, never the main thread, for up to 5000
                // ms.
                task.get(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                // On the main thread, where the task reports, a task that has not reported yet is
                // cancelled, so it never reports, and the callback gets onFailed instead.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (task.getStatus() == AsyncTask.Status.RUNNING) {
                        task.cancel(true);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
                e.printStackTrace();
            }
        }).start();
    }

    public interface ImageLoadCallback {
        void onFinished();

        void onFailed();
    }
}
