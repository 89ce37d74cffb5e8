package com.shuwen.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event entry point, SHWAnalytics.recordEvent. It sends nothing
 * anywhere: it keeps every event it is given, so a run can read them.
 */
public class SHWAnalytics {

    /** One event as it was handed over. */
    public static class Event {
        public final String key;
        public final Map<String, String> params;

        Event(String key, Map<String, String> params) {
            this.key = key;
            this.params = params;
        }
    }

    /** Every event sent so far, oldest first. */
    public static final List<Event> SENT = Collections.synchronizedList(new ArrayList<Event>());

    public static void recordEvent(String key, Map<String, String> params, boolean immediately) {
        SENT.add(new Event(key, new LinkedHashMap<>(params)));
    }
}
