/*
 * Reports a user action to the CMS statistics in a single request. reportEvent puts the event
 * name, key, title, url, id and source type into Params and passes them to the shared
 * CTMediaCloudRequest. Callers reach it through one instance that is created eagerly.
 */
package app.base.api.stats;

import android.content.Context;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Reports user actions (a comment, ...) to the CMS statistics.
 */
public class StatisticsManager {

    /**
     * Created when the class loads, so getInstance needs no locking and every caller gets the same
     * object.
     */
    private static final StatisticsManager instance = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return instance;
    }

    public void reportEvent(Context context, String event, String key, String title, String url, String id,
                            int sourceType, Object extra) {
        Params params = new Params().put("event", event).put("key", key).put("title", title).put("url", url)
                .put("id", id).put("sourcetype", sourceType);
        CTMediaCloudRequest.getInstance().reportStatistics(params);
    }
}
