package com.drabetro.ctmediacloud;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import core.base.network.http.HttpClient;

/**
 * The app's CMS requests. Each one names an action of the portal endpoint.
 */
public class CTMediaCloudRequest {

    private static final String PORTAL = HttpClient.CMS_HOST + "/portal/index.php?action=";
    private static final CTMediaCloudRequest instance = new CTMediaCloudRequest();

    public static CTMediaCloudRequest getInstance() {
        return instance;
    }

    /** The service hub's groups and their services. */
    public <T> void getServiceList(Class<T> type, CmsSubscriber<T> subscriber) {
        request("service", new Params(), type, subscriber);
    }

    /** A page (from 1) of the headline news list. */
    public <T> void getNewsList(int page, Class<T> type, CmsSubscriber<T> subscriber) {
        Params params = new Params();
        params.put("page", page);
        request("newslist", params, type, subscriber);
    }

    private <T> void request(String action, Params params, Class<T> type, CmsSubscriber<T> subscriber) {
        HttpClient.getInstance().request(PORTAL + action, params, type, subscriber);
    }
}
