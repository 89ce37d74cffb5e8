package com.drabetro.ctmediacloud;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;

import core.base.network.http.HttpClient;

/**
 * The app's CMS requests. Each one names an action of the portal endpoint.
 */
public class CTMediaCloudRequest {

    /**
     * Every request goes to this one address. The action at its end picks what the CMS does.
     */
    private static final String PORTAL = HttpClient.CMS_HOST + "/portal/index.php?action=";
    /**
     * Created eagerly at class load. The class holds no state, so the single instance can be
     * shared freely.
     */
    private static final CTMediaCloudRequest instance = new CTMediaCloudRequest();

    public static CTMediaCloudRequest getInstance() {
        return instance;
    }

    public <T> void getMember(String memberId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("member", new Params().put("memberid", memberId), type, subscriber);
    }

    /** Signs a member in by name (the sign-in stand-in's form). */
    public <T> void login(String nickname, Class<T> type, CmsSubscriber<T> subscriber) {
        request("login", new Params().put("nickname", nickname), type, subscriber);
    }

    public <T> void subscribeOA(String memberId, String accountId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("subscribe", new Params().put("memberid", memberId).put("accountid", accountId), type, subscriber);
    }

    public <T> void unsubscribeOA(String memberId, String accountId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("unsubscribe", new Params().put("memberid", memberId).put("accountid", accountId), type, subscriber);
    }

    /** One official account as the member sees it. */
    public <T> void getAccountDetail(String accountId, String memberId, Class<T> type, CmsSubscriber<T> subscriber) {
        // Params keeps insertion order, so the form sends accountid before memberid.
        request("account", new Params().put("accountid", accountId).put("memberid", memberId), type, subscriber);
    }

    /** An official account's articles. */
    public <T> void getAccountNews(String accountId, String memberId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("account_news", new Params().put("accountid", accountId).put("memberid", memberId), type, subscriber);
    }

    /** Official accounts the member does not follow yet. */
    public <T> void getRecommendAccounts(String memberId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("account_recommend", new Params().put("memberid", memberId), type, subscriber);
    }

    /** Official accounts the member follows. */
    public <T> void getMySubscriptions(String memberId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("account_mine", new Params().put("memberid", memberId), type, subscriber);
    }

    public <T> void praiseOA(String contentId, Class<T> type, CmsSubscriber<T> subscriber) {
        request("praise", new Params().put("contentid", contentId), type, subscriber);
    }

    /** Reports a like; the answer is not needed. */
    public void requestDigg(String contentId, String siteId, String memberId) {
        // send drops both the answer and any error, so a failed like is neither shown nor retried.
        send("digg", new Params().put("contentid", contentId).put("siteid", siteId).put("memberid", memberId));
    }

    public <T> void submitComment(Params params, Class<T> type, CmsSubscriber<T> subscriber) {
        // params are sent as given, and the caller builds the whole form.
        request("comment_submit", params, type, subscriber);
    }

    /** Credits the member with the points of one action (e.g. "SYS_COMMENT"); the answer is not needed. */
    public void getIntegarl(String memberId, String action) {
        // The CMS parameter type carries the action name, not a Java type.
        send("points", new Params().put("memberid", memberId).put("type", action));
    }

    /** Reports one user action to the statistics; the answer is not needed. */
    public void reportStatistics(Params params) {
        send("statistics", params);
    }

    /** The service hub's groups and their services. */
    public <T> void getServiceList(Class<T> type, CmsSubscriber<T> subscriber) {
        request("service", new Params(), type, subscriber);
    }

    /** A page (from 1) of the headline news list. */
    public <T> void getNewsList(int page, Class<T> type, CmsSubscriber<T> subscriber) {
        Params params = new Params();
        // Params stores the page as text, so page 2 is sent as "2".
        params.put("page", page);
        request("newslist", params, type, subscriber);
    }

    /** Sends a request whose answer nobody reads. */
    private void send(String action, Params params) {
        // Answers and errors are both dropped here, so these calls give the user no feedback.
        HttpClient.getInstance().request(PORTAL + action, params, String.class, new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String answer) {
            }
        });
    }

    private <T> void request(String action, Params params, Class<T> type, CmsSubscriber<T> subscriber) {
        // type is the class the answer is read into before it reaches subscriber.
        HttpClient.getInstance().request(PORTAL + action, params, type, subscriber);
    }
}
