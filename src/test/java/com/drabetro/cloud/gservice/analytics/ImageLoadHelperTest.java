/*
 * Calls ImageLoadHelper.loadBitmap and records its callbacks in atomic fields, because they may
 * run on a thread other than the test's. There are three cases: a served 64 by 32 image reaches
 * the bitmap listener; an empty url fails; and a local socket that accepts but never answers must
 * fail only after five seconds, with the failure reported on the main looper.
 */
package com.drabetro.cloud.gservice.analytics;

import android.graphics.Bitmap;
import android.os.Looper;

import com.drabetro.cloud.TestCms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The timed bitmap load: a bitmap from the CMS stand-in reaches the renderer's callback; an empty
 * url or a load that takes longer than five seconds ends in onFailed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadHelperTest {

    private final AtomicReference<Bitmap> loaded = new AtomicReference<>();
    private final AtomicBoolean finished = new AtomicBoolean();
    private final AtomicBoolean failed = new AtomicBoolean();
    /**
     * Whether onFailed ran on a thread other than the main looper's.
     */
    private final AtomicBoolean failedOffMain = new AtomicBoolean();

    private void load(String url) {
        // The last argument receives the decoded bitmap, while the callback only signals that the
        // load finished or failed.
        ImageLoadHelper.loadBitmap(url, new ImageLoadHelper.ImageLoadCallback() {
            @Override
            public void onFinished() {
                finished.set(true);
            }

            @Override
            public void onFailed() {
                failed.set(true);
                failedOffMain.set(Looper.myLooper() != Looper.getMainLooper());
            }
        }, loaded::set);
    }

    @Test
    public void servedBitmapReachesListener() throws Exception {
        load(TestCms.server().getUrl() + "/portal/index.php?action=file&name=vr_background.png");
        TestCms.waitFor(finished::get);
        assertEquals(64, loaded.get().getWidth());
        assertEquals(32, loaded.get().getHeight());
        assertFalse(failed.get());
    }

    @Test
    public void emptyUrlFails() throws Exception {
        load("");
        TestCms.waitFor(failed::get);
        assertNull(loaded.get());
    }

    @Test
    public void loadPastFiveSecondsFails() throws Exception {
        // Port 0 picks a free port; the socket listens only on loopback, with a backlog of 1.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Accepts the connection and holds it open for 8 seconds without writing anything,
            // longer than the five-second limit.
            new Thread(() -> {
                try (Socket ignored = silent.accept()) {
                    Thread.sleep(8000);
                } catch (Exception e) {
                    // the test is over
                }
            }).start();
            long start = System.currentTimeMillis();
            load("http://127.0.0.1:" + silent.getLocalPort() + "/slow.png");
            TestCms.waitFor(failed::get);
            // At least 5000 ms must pass, which shows the failure came from the timeout and not
            // from a refused connection.
            assertFalse(System.currentTimeMillis() - start < 5000);
            // The failure callback must arrive on the main looper.
            assertFalse(failedOffMain.get());
            assertNull(loaded.get());
        }
    }
}
