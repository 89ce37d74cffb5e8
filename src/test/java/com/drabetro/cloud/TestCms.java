package com.drabetro.cloud;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import cmsstub.CmsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one CMS stand-in on a free loopback port, and a wait that runs the main looper
 * until a condition holds.
 */
public final class TestCms {

    private static CmsServer server;

    /**
     * Port 0 takes a free port; the property is set on every call, not only the first.
     */
    public static synchronized CmsServer server() throws Exception {
        if (server == null) {
            server = CmsServer.start(0);
        }
        System.setProperty("cms.server", server.getUrl());
        return server;
    }

    /**
     * The condition is checked before each idle, so one already true returns at once; otherwise it
     * fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
