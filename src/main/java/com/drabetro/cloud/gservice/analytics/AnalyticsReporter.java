/*
 * Sends user-action events to SHWAnalytics: comments, video plays, page entry and exit, praises
 * and forwards. Each report method builds a shared parameter map through buildParams, adds its own
 * fields and passes the map to send. send drops the event unless enable has been called on the
 * lazily created instance; otherwise it logs the event as JSON and records it.
 */
package com.drabetro.cloud.gservice.analytics;

import android.support.v4.util.ArrayMap;

import core.foundation.common.AppContextHolder;
import core.foundation.common.TextHelper;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.utils.AppLogger;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.shuwen.analytics.SHWAnalytics;

public class AnalyticsReporter {

    private static AnalyticsReporter instance;
    /**
     * Starts false, and nothing here sets it back after enable, so events reported before enable
     * are dropped, not queued.
     */
    private boolean enabled = false;

    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    public void enable() {
        this.enabled = true;
    }

    public void reportComment(String targetId, String targetUrl, String comment) {
        ArrayMap<String, String> map = buildParams(targetId, targetUrl);
        map.put("comment", comment);
        // buildParams already stores a non-empty targetUrl under "url"; this line adds it again
        // under "targetUrl", even when it is empty.
        map.put("targetUrl", targetUrl);


        send("comment", map);
    }

    public void reportPlayVideo(String targetId, String url, String videoUrl) {
        ArrayMap<String, String> map = buildParams(targetId, url);
        map.put("videoUrl", videoUrl);
        send("playVideo", map);
    }

    /**
     * @param isLeave  是否离开
     */
    public void reportEnterLeave(String targetId, String url, boolean isLeave) {
        ArrayMap<String, String> params = buildParams(targetId, url);
        // One method covers both directions: isLeave true sends "leave" and false sends "comeIn",
        // both with the same base parameters.
        if (isLeave) {
            send("leave", params);
        } else {
            send("comeIn", params);
        }
    }

    public void reportPraise(String targetId, String targetUrl) {
        send("praise", buildParams(targetId, targetUrl));

    }

    public void reportForward(String targetId, String targetUrl) {
        send("forward", buildParams(targetId, targetUrl));
    }

    private ArrayMap<String, String> buildParams(String targetId, String targetUrl) {
        ArrayMap<String, String> baseParams = new ArrayMap<>();
        baseParams.put("userId", AccountUtils.getMemberId(AppContextHolder.getContext()));
        baseParams.put("ip", NetworkUtil.getLocalIpAddress());
        baseParams.put("targetId", targetId);
        // A URL that TextHelper treats as empty leaves the "url" key out instead of sending an
        // empty value.
        if (!TextHelper.isEmpty(targetUrl)) {
            baseParams.put("url", targetUrl);
        }
        baseParams.put("siteId", "YOUR_SITE_ID");
        return baseParams;
    }

    private void send(String key, ArrayMap<String, String> baseParams) {
        // The check happens here rather than in each report method, so the parameter map is still
        // built while reporting is disabled.
        if (!enabled) return;
        // The JSON log is wrapped in its own try, so a serialisation failure is only printed and
        // never stops the event from being recorded.
        try {
            AppLogger.info("hhw", "新华智云信息上报：" + "key = " + key + "     |    " + FastJsonTools.createJsonString(baseParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHWAnalytics.recordEvent(key, baseParams, true);
    }
}
