/*
 * Records app analytics events (logins, searches, shares, comments, likes, page and broadcast
 * visits, named events and clicks) in a local table and uploads them in batches. Each report
 * method builds a common parameter set through buildBaseParams, adds its own fields and passes it
 * to recordEvent. recordEvent stores the event as JSON and, on first use, starts a repeating
 * 30-second timer. Each tick reads the stored rows, sends at most 1000 through uploadEvents, and
 * deletes them once the server answers with code 0. The upload address comes from a launch config
 * that fetchConfig loads on demand; the key, sign and token are cached in the shared instance, and
 * reset clears the key and sign. Many report methods also forward to AnalyticsReporter, and DLNA
 * events go only to MobclickAgent.
 */
package com.drabetro.cloud.gservice.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import core.foundation.common.AppContextHolder;
import core.foundation.common.TextHelper;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.activities.AboutActivity;
import com.drabetro.cloud.activities.CardSearchNewsActivity;
import com.drabetro.cloud.activities.DetailADGoodsActivity;
import com.drabetro.cloud.activities.DetailLinkItemActivity;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsAudioActivity;
import com.drabetro.cloud.activities.DetailNewsAudioFiveActivity;
import com.drabetro.cloud.activities.DetailNewsAudioFourActivity;
import com.drabetro.cloud.activities.DetailNewsItemActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFourActivity;
import com.drabetro.cloud.activities.DetailNewsVideoActivity;
import com.drabetro.cloud.activities.DetailNewsVideoFiveActivity;
import com.drabetro.cloud.activities.DetailPicItemActivity;
import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.activities.EditAccountActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.FiveImportNewsActivity;
import com.drabetro.cloud.activities.FiveScannerActivity;
import com.drabetro.cloud.activities.FiveSearchNewsActivity;
import com.drabetro.cloud.activities.HistoryActivity;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.IndicatorSelectAty;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.activities.MoreActivity;
import com.drabetro.cloud.activities.MyCommentListActivity;
import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.activities.SearchSelectionActivity;
import com.drabetro.cloud.activities.SpecialItemActivity;
import com.drabetro.cloud.activities.TextSizeActivity;
import com.drabetro.cloud.activities.TvBroadcastDetailActivity;
import com.drabetro.cloud.activities.WeatherActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.blackvideoList.activity.BlackVideoListActivity;
import com.drabetro.cloud.blackvideoList.activity.VerticalVideoActivity;
import com.drabetro.cloud.consult.activity.ConsultTwoDetailActivity;
import com.drabetro.cloud.contribute.ContributeActivity;
import com.drabetro.cloud.contribute.ContributeEditActivity;
import com.drabetro.cloud.contribute.MyContributionActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.feedback.MyFeedbackActivity;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;
import com.drabetro.cloud.ganyun.activity.OAAtlasDetailActivity;
import com.drabetro.cloud.gservice.GServiceActivity;
import com.drabetro.cloud.gservice.db.CollectDataEntity;
import com.drabetro.cloud.gservice.db.CollectDataManager;
import com.drabetro.cloud.gservice.entity.SplashData;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.cloud.utils.AppLogger;
import com.drabetro.cloud.utils.FileUtils;
import com.drabetro.cloud.wechatandweibo.activity.WeChatActivity;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.MD5;
import com.jxntv.view.liveshopping.live.anchor.TCCameraAnchorActivity;
import com.jxntv.view.liveshopping.live.audience.TCAudienceActivity;
import com.jxntv.view.vrvideo.VrLiveActivity;
import com.jxntv.view.vrvideo.VrVideoPlayActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import core.base.network.http.HttpClient;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Callers that go through getInstance share the cached key, sign, token, config and timer; an
 * instance built with the public constructor keeps its own copies of all of them.
 */
public class AnalyticsReporter2 {
    /**
     * Periodic upload subscription. It is null until recordEvent first stores an event and is set
     * back to null by reset, so the next recorded event starts a new timer.
     */
    private Subscription timer;
    private static AnalyticsReporter2 instance = null;
    /**
     * Prefix for broadcast content ids; buildStreamId turns id 7 into "stream7".
     */
    private final String streamPrefix = "stream";
    /**
     * Prefix put before the content id of class 308 items when their visits are forwarded to
     * AnalyticsReporter.
     */
    private final String ctmediaPrefix = "ctmedia";
    private final String platform = "android";
    /**
     * Launch config endpoint, queried by fetchConfig with siteid 10019.
     */
    private final String launchUrl = "https://api.newsportal.example/portal/index.php?action=launch";
    /**
     * Batch upload address. It stays empty until a launch config with a non-empty analysis URL
     * arrives, and while it is empty every upload attempt calls fetchConfig instead of sending.
     */
    private String analysisUrl = "";
    /**
     * Key and signature are built on first use, and reset sets them to empty, which makes the next
     * call rebuild them. Once read, the token stays cached.
     */
    private String requestKey = null;
    private String signature = null;
    private String token = null;
    /**
     * Last launch config received; getVrBackground reads it.
     */
    private SplashData splashData = null;

    public AnalyticsReporter2() {
    }

    /**
     * The instance is created on the first call and reused afterwards, so the state below is
     * shared by every caller of this method.
     */
    public static AnalyticsReporter2 getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter2();
        }
        return instance;
    }

    // The key is built once and kept until reset().
    private String buildKey(long timestamp) {
        // For example, a first call with timestamp 1000 yields "10019_1000", and a later call with
        // 2000 still returns "10019_1000".
        if (TextHelper.isEmpty(this.requestKey)) {
            this.requestKey = "10019_" + timestamp;
        }
        return this.requestKey;
    }

    private String getSign(String key) {
        if (TextHelper.isEmpty(this.signature)) {
            // MD5 of the key, an underscore and the token. It is cached like the key, so the two
            // stay matched until reset empties both.
            this.signature = MD5.md5(key + "_" + getToken());
        }
        return this.signature;
    }

    private String getToken() {
        if (TextHelper.isEmpty(this.token)) {
            try {
                // Reads a JSON object from the app file "use_data_collect_token" and takes the
                // value under "10019". A missing file or bad JSON is only printed and leaves the
                // token null, so the read is tried again on the next call.
                this.token = (String) FastJsonTools.createJsonToHashMap(FileUtils.readFile(AppContextHolder.getContext(), "use_data_collect_token", "utf-8")).get("10019");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Logs only whether a token is present, not its value, together with the device id, on
        // every call.
        AppLogger.logWithTag("collect", "token loaded = " + !TextHelper.isEmpty(this.token) + "   |  deviceId =" + DeviceUtils.getDeviceId(AppContextHolder.getContext()));
        return this.token;
    }

    /**
     * Counts the proxy as on only when both a host and a port are set. On ICS and later it reads
     * the JVM properties http.proxyHost and http.proxyPort, and a missing port counts as -1. On
     * older releases it uses the android.net.Proxy getters.
     */
    private boolean isProxyEnabled(Context context) {
        boolean enabled = true;
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portString = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt(portString != null ? portString : "-1");
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        // For example, a host with no port property gives port -1, so the result is false and
        // events are recorded.
        if (TextUtils.isEmpty(proxyAddress) || proxyPort == -1) {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Sends one batch of stored events. list holds at most 1000 converted rows, and entities
     * holds the stored entities of those rows.
     */
    private void uploadEvents(final List<Map<String, String>> list, final List<CollectDataEntity> entities) {
        // Without a token no batch can be signed. Every stored event is then dropped, not just
        // this batch, and nothing is sent.
        if (TextHelper.isEmpty(getToken())) {
            CollectDataManager.getInstance().clear();
            return;
        }
        try {
            if (TextHelper.isEmpty(this.analysisUrl)) {
                // On an upload with no address yet, fetchConfig loads the config and, on success,
                // calls this method again with the same batch.
                fetchConfig(list, entities);
            } else {
                Params params = new Params();
                // The key is cached, so this timestamp only counts for the first key built since
                // start or since reset.
                String key = buildKey(System.currentTimeMillis() / 1000);
                params.put("key", key);
                params.put("sign", getSign(key));
                // The whole batch is sent as one JSON array string of the converted parameter
                // maps.
                params.put("data", FastJsonTools.createJsonString(list));
                HttpClient.getInstance().request(this.analysisUrl, params, String.class, new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the rows in the table, so a later tick loads and
                        // sends them again.
                        AppLogger.logWithTag("collect", "埋点请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        // Only a response whose JSON "code" is 0 counts as success, and then the
                        // uploaded rows leave the table. A body without "code", or one that is not
                        // JSON, throws inside onNext rather than reaching the failure log.
                        if (JSON.parseObject(response).getInteger("code") == 0) {
                            AppLogger.log("埋点数据上传成功");
                            CollectDataManager.getInstance().deleteAll(entities);
                            return;
                        }
                        // A non-zero code also leaves the rows stored for a later tick.
                        AppLogger.log("埋点数据上传失败 : " + response);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one event and makes sure the upload timer runs. It never sends anything itself;
     * uploading happens only on timer ticks.
     */
    private void recordEvent(Params params) {
        // Nothing is recorded while an HTTP proxy is configured.
        if (isProxyEnabled(AppContextHolder.getContext())) {
            return;
        }
        CollectDataEntity collectDataEntity = new CollectDataEntity();
        try {
            // The whole Params object is stored as JSON. The timer later parses it back with
            // createJsonBean and sends only its URL parameters.
            collectDataEntity.setContent(FastJsonTools.createJsonString(params));
            CollectDataManager.getInstance().insert(collectDataEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.timer == null) {
            // Every 30 seconds, upload at most 1000 stored events.
            this.timer = Observable.interval(0L, 30L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long tick) {
                    int end;
                    // Rows stay in the table until a success response deletes them, so each tick
                    // reloads all remaining rows, including any whose earlier batch has not been
                    // answered yet.
                    List<CollectDataEntity> storedEntities = CollectDataManager.getInstance().loadAll();
                    ArrayList<Map<String, String>> paramsList = new ArrayList<>();
                    // The entities of the rows that parse, index for index with paramsList.
                    ArrayList<CollectDataEntity> parsedEntities = new ArrayList<>();
                    for (int i = 0; i < storedEntities.size(); i++) {
                        try {
                            paramsList.add(FastJsonTools.createJsonBean(storedEntities.get(i).getContent(), Params.class).getUrlParams());
                            parsedEntities.add(storedEntities.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The batch is capped at 1000 rows. With 2500 stored rows, rows 0–999 are
                    // sent and only their entities are passed on; the rest wait for a later tick.
                    if (paramsList.size() > 1000) {
                        end = 1000;
                    } else {
                        end = paramsList.size();
                    }
                    // On an empty table uploadEvents is not called, so no token read or config
                    // fetch happens on that tick.
                    if (paramsList.size() > 0) {
                        uploadEvents(paramsList.subList(0, end), parsedEntities.subList(0, end));
                    }
                }
            });
        }
    }

    /**
     * Fields shared by every stored event. "date" is the current time in seconds, but "key" may
     * hold an earlier timestamp because buildKey reuses the cached key. userId comes from
     * AccountUtils, deviceId from DeviceUtils, and appVersion is null if the package lookup fails.
     */
    private Params buildBaseParams(String action) {
        Params params = new Params();
        long timestamp = System.currentTimeMillis() / 1000;
        String key = buildKey(timestamp);
        params.put("key", key);
        params.put("date", timestamp);
        params.put("sign", getSign(key));
        params.put("userId", AccountUtils.getMemberId(AppContextHolder.getContext()));
        params.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.getContext()));
        params.put("appVersion", getAppVersion());
        params.put("system", platform);
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("action", action);
        return params;
    }

    private String getAppVersion() {
        try {
            // Reads versionName of the app's own package; any exception gives null.
            return AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public void reportLogin() {
        Params baseParams = buildBaseParams("login");
        // A login also records the local IP address from NetworkUtil.
        baseParams.put("ip", NetworkUtil.getLocalIpAddress());
        recordEvent(baseParams);
    }

    public void reportSearch(String keywords, String searchType, boolean hit) {
        // Empty keywords are ignored. The hit flag is stored as 1 or 0.
        if (TextHelper.isEmpty(keywords)) {
            return;
        }
        Params baseParams = buildBaseParams("search");
        baseParams.put("searchTerm", keywords);
        baseParams.put("type", searchType);
        baseParams.put("hit", hit ? 1 : 0);
        recordEvent(baseParams);
    }

    /**
     * Also forwards the share to AnalyticsReporter, with the source as its url, before recording
     * it here.
     */
    public void reportShare(String path, String title, String channel, String source, String contentId) {
        AnalyticsReporter.getInstance().reportForward(contentId, source);
        Params baseParams = buildBaseParams("share");
        baseParams.put("path", path);
        baseParams.put("title", title);
        baseParams.put("source", source);
        baseParams.put("channel", channel);
        baseParams.put("contentId", contentId);
        // The action is "share" with type "share". Comments and likes reuse action "share" with
        // their own type.
        baseParams.put("type", "share");
        recordEvent(baseParams);
    }

    public void reportPageVisit(Activity activity, boolean isLeave) {
        Params baseParams = buildBaseParams("visit");
        baseParams.put("pageAction", isLeave ? "leave" : "enter");
        // buildPageParams writes the page fields into the same Params and returns null for
        // activities it does not map, and then nothing is stored.
        Params urlParams = buildPageParams(activity, baseParams, isLeave);
        if (urlParams != null) {
            recordEvent(urlParams);
        }
    }

    public void reportBroadcastVisit(String item, int type, String contentId, boolean isLeave) {
        // An empty item name skips both the forward and the stored event.
        if (TextHelper.isEmpty(item)) {
            return;
        }
        // The type number becomes the stored content id through buildStreamId, so type 5 is sent
        // as "stream5". The contentId argument goes only to AnalyticsReporter.
        String id = buildStreamId(type);
        AnalyticsReporter.getInstance().reportEnterLeave(id, contentId, isLeave);
        Params baseParams = buildBaseParams("visit");
        baseParams.put("pageAction", isLeave ? "leave" : "enter");
        // Broadcast visits always carry class 213, and the item name serves as title and subclass.
        baseParams.put("class", 213);
        baseParams.put("title", item);
        baseParams.put("contentId", id);
        baseParams.put("path", "广播_" + item);
        baseParams.put("subClass", item);
        recordEvent(baseParams);
    }

    public void reportNewsVisit(String path, NewItem item, boolean isLeave) {
        if (item != null) {
            // A null item is ignored. The raw appid is passed as the class, not the value from
            // getAppClass.
            reportItemVisit(path, item.getContentid(), item.getTitle(), item.getCategory(), item.getAppid(), item.getShareurl(), item.getVideo(), isLeave);
        }
    }

    public void reportItemVisit(String path, String contentId, String title, String subClass, int classNumber, String link, String video, boolean isLeave) {
        // The play-video call to AnalyticsReporter runs even when path is empty and nothing is
        // recorded here.
        AnalyticsReporter.getInstance().reportPlayVideo(contentId, link, video);
        if (TextHelper.isEmpty(path)) {
            return;
        }
        Params baseParams = buildBaseParams("visit");
        baseParams.put("pageAction", isLeave ? "leave" : "enter");
        baseParams.put("path", path);
        baseParams.put("title", title);
        baseParams.put("contentId", contentId);
        baseParams.put("subClass", subClass);
        // classNumber is stored as given, so callers that want the video subclasses from
        // getAppClass must pass its result themselves.
        baseParams.put("class", classNumber);
        recordEvent(baseParams);
    }

    public void reportPathVisit(String path, boolean isLeave) {
        // An empty path is ignored; only action, page action and path are added to the base
        // fields.
        if (TextHelper.isEmpty(path)) {
            return;
        }
        Params baseParams = buildBaseParams("visit");
        baseParams.put("pageAction", isLeave ? "leave" : "enter");
        baseParams.put("path", path);
        recordEvent(baseParams);
    }

    public void reportDlna(String type) {
        // Goes only to MobclickAgent as event "TV_DLNA" with the given type; nothing is stored or
        // uploaded here.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        MobclickAgent.onEvent(AppContextHolder.getContext(), "TV_DLNA", params);
    }

    public void reportEvent(String eventName) {
        // buildBaseParams runs before the empty check, so even an ignored call builds and caches
        // the key and sign.
        Params baseParams = buildBaseParams("event");
        if (TextHelper.isEmpty(eventName)) {
            return;
        }
        baseParams.put("name", eventName);
        recordEvent(baseParams);
    }

    public void reportClick(String eventName, String eventSubClass) {
        Params baseParams = buildBaseParams("click");
        if (TextHelper.isEmpty(eventName)) {
            return;
        }
        baseParams.put("name", eventName);
        // For example, name "play/video" with subclass "home" gives "home_play/video", which is
        // stored as "home_play_video". With an empty subclass the path is "play_video". The stored
        // name keeps its slashes.
        String path = TextHelper.isEmpty(eventSubClass) ? eventName : eventSubClass + "_" + eventName;
        baseParams.put("path", path.replace("/", "_"));
        recordEvent(baseParams);
    }

    public void reportComment(String path, String contentId, int type, String comment, String shareUrl) {
        // The comment text goes only to AnalyticsReporter. The stored event has action "share"
        // with type "comment" and the given type as its class.
        AnalyticsReporter.getInstance().reportComment(contentId, shareUrl, comment);
        Params baseParams = buildBaseParams("share");
        baseParams.put("contentId", contentId);
        baseParams.put("path", path);
        baseParams.put("class", type);
        baseParams.put("type", "comment");
        recordEvent(baseParams);
    }

    public void reset() {
        // Does nothing unless an active timer exists, so key and sign are cleared only while
        // uploads are running. Token, upload address and config are kept. The next recorded event
        // starts a new timer, and the next key or sign call rebuilds them from the current time.
        if (this.timer == null || this.timer.isUnsubscribed()) {
            return;
        }
        this.timer.unsubscribe();
        this.timer = null;
        this.signature = "";
        this.requestKey = "";
    }

    public String getTopActivityName(Context context) {
        // Class name of the top activity of the first task returned by
        // ActivityManager.getRunningTasks(1).
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        return taskInfo.get(0).topActivity.getClassName();
    }

    public int getAppClass(NewItem item) {
        // For appid 4, video_type 1, 2 and 3 map to 40001, 40002 and 40003, and any other video
        // type gives 4. Any other positive appid is returned as is, and zero or negative gives
        // 10000. For example, appid 4 with video_type 2 gives 40002, appid 7 gives 7, and appid 0
        // gives 10000.
        if (item.getAppid() == 4) {
            int videoType = item.getVideo_type();
            if (videoType != 1) {
                if (videoType != 2) {
                    if (videoType != 3) {
                        return item.getAppid();
                    }
                    return 40003;
                }
                return 40002;
            }
            return 40001;
        } else if (item.getAppid() > 0) {
            return item.getAppid();
        } else {
            return 10000;
        }
    }

    public String buildStreamId(int id) {
        return streamPrefix + id;
    }

    /**
     * Adds the "ctmedia" prefix, so "123" becomes "ctmedia123".
     */
    public String buildCtmediaId(String id) {
        return ctmediaPrefix + id;
    }

    /**
     * Asks the launch endpoint for the config of site 10019. uploadEvents calls this while no
     * address is known, so each tick repeats the request until an address arrives.
     */
    public void fetchConfig(final List<Map<String, String>> list, final List<CollectDataEntity> entities) {
        Params params = new Params();
        params.put("siteid", "10019");
        HttpClient.getInstance().request(launchUrl, params, SplashData.class, new Subscriber<SplashData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch leaves the address empty, so the next tick tries again and the
                // pending batch stays stored.
                AppLogger.logWithTag("collect", "埋点地址异常：" + e.getMessage());
            }

            @Override
            public void onNext(SplashData splashData) {
                if (splashData != null) {
                    AnalyticsReporter2.this.splashData = splashData;
                    // Only a non-empty analysis URL enables uploading. The pending batch is then
                    // passed to uploadEvents again, which now takes the sending branch.
                    if (!TextHelper.isEmpty(AnalyticsReporter2.this.splashData.getAnalysis_url())) {
                        AnalyticsReporter2.this.analysisUrl = AnalyticsReporter2.this.splashData.getAnalysis_url();
                        AppLogger.logWithTag("collect", "埋点地址获取成功：" + AnalyticsReporter2.this.analysisUrl);
                        AnalyticsReporter2.this.uploadEvents(list, entities);
                    }
                    // The config's reportable flag switches AnalyticsReporter on; nothing in this
                    // class switches it off.
                    if (AnalyticsReporter2.this.splashData.isReportable()) {
                        AnalyticsReporter.getInstance().enable();
                    }
                }
            }
        });
    }

    /**
     * Maps the activity's class name to a page path, plus an optional title, content id, subclass
     * and class number, writes them into params and returns params. It returns null when no branch
     * sets a path. Some branches forward enter or leave events to AnalyticsReporter as a side
     * effect.
     */
    public Params buildPageParams(Activity activity, Params params, boolean isLeave) {
        String path = "";
        String title = "";
        String subClass = "";
        String contentId = "";
        String association = "";
        int type = 0;
        NewItem item = null;
        // Matching compares exact class names, so a subclass of a listed activity falls through to
        // null.
        String className = activity.getComponentName().getClassName();
        if (TextHelper.isEqual(FiveScannerActivity.class.getName(), className)) {
            path = "扫一扫";
        } else if (TextHelper.isEqual(FiveSearchNewsActivity.class.getName(), className) || TextHelper.isEqual(CardSearchNewsActivity.class.getName(), className)) {
            path = "新闻搜索";
        } else if (TextHelper.isEqual(WeatherActivity.class.getName(), className)) {
            path = "天气";
        } else if (TextHelper.isEqual(PlatformMoreActivity.class.getName(), className)) {
            path = "订阅更多公众号";
        } else if (TextHelper.isEqual(OAArticleDetailActivity.class.getName(), className)) {
            // Branches that read a NewItem leave title, class, subclass and content id to the
            // shared item block after the chain.
            item = ((OAArticleDetailActivity) activity).getNewItem();
            path = "入驻号新闻详情";
        } else if (TextHelper.isEqual(OAAtlasDetailActivity.class.getName(), className)) {
            item = ((OAAtlasDetailActivity) activity).getNewItem();
            path = "入驻号新闻图集详情";
        } else if (TextHelper.isEqual(DrameTixDetailActivity.class.getName(), className)) {
            path = "入驻号_" + ((DrameTixDetailActivity) activity).getPlatformName();
        } else if (TextHelper.isEqual(SpecialItemActivity.class.getName(), className)) {
            path = "专题新闻列表";
        } else if (TextHelper.isEqual(LinkActivity.class.getName(), className)) {
            // Plain link pages get the fixed class 3 and subclass "链接".
            path = "链接";
            subClass = "链接";
            type = 3;
        } else if (TextHelper.isEqual(WeChatActivity.class.getName(), className)) {
            WeChatActivity weChatActivity = (WeChatActivity) activity;
            subClass = weChatActivity.getCategoryName();
            contentId = String.valueOf(weChatActivity.getArticleId());
            // WeChat articles are forwarded with the article id and an empty share URL.
            AnalyticsReporter.getInstance().reportEnterLeave(contentId, "", isLeave);
            path = "微信文章";
            title = "微信文章";
            type = 3;
        } else if (TextHelper.isEqual(TvBroadcastDetailActivity.class.getName(), className)) {
            TvBroadcastDetailActivity act = (TvBroadcastDetailActivity) activity;
            // The path is the page title. If that title is empty, the method returns null after
            // the forward below has already been sent.
            path = act.getPageTitle();
            TvBroadcastItemEntity entity = act.getBroadcastItem();
            if (entity != null) {
                subClass = entity.getName();
                contentId = buildStreamId(entity.getId());
                AnalyticsReporter.getInstance().reportEnterLeave(contentId, entity.getShareurl(), isLeave);
                // Broadcast detail pages get class 209, and the content id gets the "stream"
                // prefix, as in reportBroadcastVisit.
                type = 209;
                title = subClass;
            }
        } else if (TextHelper.isEqual(GServiceActivity.class.getName(), className)) {
            path = "赣服通";
        } else if (TextHelper.isEqual(MoreActivity.class.getName(), className)) {
            path = ((MoreActivity) activity).getPageTitle();
        } else if (TextHelper.isEqual(IndicatorSelectAty.class.getName(), className)) {
            path = ((IndicatorSelectAty) activity).getPageTitle() + "_更多";
        } else if (TextHelper.isEqual(HistoryActivity.class.getName(), className)) {
            path = "热播历史记录";
        } else if (TextHelper.isEqual(SearchSelectionActivity.class.getName(), className)) {
            path = "热播搜一搜";
        } else if (TextHelper.isEqual(MySubscriptionActivity.class.getName(), className)) {
            path = "我的关注";
        } else if (TextHelper.isEqual(InviteActivity.class.getName(), className)) {
            path = "邀请码";
        } else if (TextHelper.isEqual(MyCommentListActivity.class.getName(), className)) {
            path = "我的评论";
        } else if (TextHelper.isEqual(FiveImportNewsActivity.class.getName(), className)) {
            path = "推送消息";
        } else if (TextHelper.isEqual(LinkActivity.class.getName(), className)) {
            path = ((LinkActivity) activity).getPageTitle();
        } else if (TextHelper.isEqual(ContributeActivity.class.getName(), className)) {
            path = "投稿";
        } else if (TextHelper.isEqual(ContributeEditActivity.class.getName(), className)) {
            path = "创建投稿";
        } else if (TextHelper.isEqual(MyContributionActivity.class.getName(), className)) {
            path = "我的稿件";
        } else if (TextHelper.isEqual(TextSizeActivity.class.getName(), className)) {
            path = "正文字号";
        } else if (TextHelper.isEqual(FeedBackHomeActivity.class.getName(), className)) {
            path = "意见反馈";
        } else if (TextHelper.isEqual(MyFeedbackActivity.class.getName(), className)) {
            path = "我的反馈列表";
        } else if (TextHelper.isEqual(AboutActivity.class.getName(), className)) {
            path = "关于我们";
        } else if (TextHelper.isEqual(EditAccountActivity.class.getName(), className)) {
            path = "编辑资料";
        } else if (TextHelper.isEqual(BlackVideoListActivity.class.getName(), className)) {
            path = "黑幕布竖视频列表";
        } else if (TextHelper.isEqual(TCAudienceActivity.class.getName(), className)) {
            path = "互动直播观众端";
        } else if (TextHelper.isEqual(TCCameraAnchorActivity.class.getName(), className)) {
            path = "互动直播直播端";
        } else if (TextHelper.isEqual(VerticalVideoActivity.class.getName(), className)) {
            // Vertical videos store the activity's content id but set no class.
            contentId = ((VerticalVideoActivity) activity).getContentId();
            path = "竖视频播放";
            subClass = "竖视频";
        } else if (TextHelper.isEqual(ConsultTwoDetailActivity.class.getName(), className)) {
            path = "两微列表";
        } else if (TextHelper.isEqual(LoginCloudActivity.class.getName(), className)) {
            path = "用户登录";
        } else if (TextHelper.isEqual(HomeAppFiveActivity.class.getName(), className)) {
            path = "头条";
        } else if (TextHelper.isEqual(FindNewsContainersActivity.class.getName(), className)) {
            path = ((FindNewsContainersActivity) activity).getPageTitle();
        } else if (TextHelper.isEqual(DetailLinkItemActivity.class.getName(), className)) {
            item = ((DetailLinkItemActivity) activity).getNewItem();
            path = "链接";
        } else if (TextHelper.isEqual(DetailLiveActivity.class.getName(), className)) {
            item = ((DetailLiveActivity) activity).getNewItem();
            path = "直播";
        } else if (TextHelper.isEqual(PlayActivity.class.getName(), className)) {
            item = ((PlayActivity) activity).getNewItem();
            path = "影视播放详情";
        } else if (TextHelper.isEqual(VrVideoPlayActivity.class.getName(), className)) {
            item = ((VrVideoPlayActivity) activity).getNewItem();
            path = "VR视频详情";
        } else if (TextHelper.isEqual(VrLiveActivity.class.getName(), className)) {
            item = ((VrLiveActivity) activity).getNewItem();
            path = "VR直播";
        } else if (TextHelper.isEqual(DetailNewsItemFiveActivity.class.getName(), className)) {
            item = ((DetailNewsItemFiveActivity) activity).getNewItem();
            path = "新闻详情";
        } else if (TextHelper.isEqual(DetailNewsItemActivity.class.getName(), className)) {
            item = ((DetailNewsItemActivity) activity).getNewItem();
            path = "新闻详情";
        } else if (TextHelper.isEqual(DetailNewsItemFourActivity.class.getName(), className)) {
            item = ((DetailNewsItemFourActivity) activity).getNewItem();
            path = "新闻详情";
        } else if (TextHelper.isEqual(DetailNewsAudioFiveActivity.class.getName(), className)) {
            item = ((DetailNewsAudioFiveActivity) activity).getNewItem();
            path = "新闻详情_音视频文章";
        } else if (TextHelper.isEqual(DetailNewsAudioFourActivity.class.getName(), className)) {
            item = ((DetailNewsAudioFourActivity) activity).getNewItem();
            path = "新闻详情_音视频文章";
        } else if (TextHelper.isEqual(DetailNewsAudioActivity.class.getName(), className)) {
            item = ((DetailNewsAudioActivity) activity).getNewItem();
            path = "新闻详情_音视频文章";
        } else if (TextHelper.isEqual(DetailNewsVideoActivity.class.getName(), className)) {
            item = ((DetailNewsVideoActivity) activity).getNewItem();
            path = "新闻视频播放";
        } else if (TextHelper.isEqual(DetailNewsVideoFiveActivity.class.getName(), className)) {
            item = ((DetailNewsVideoFiveActivity) activity).getNewItem();
            path = "新闻视频播放";
        } else if (TextHelper.isEqual(DetailPicItemFiveActivity.class.getName(), className)) {
            item = ((DetailPicItemFiveActivity) activity).getNewItem();
            path = "新闻图集";
        } else if (TextHelper.isEqual(DetailPicItemActivity.class.getName(), className)) {
            item = ((DetailPicItemActivity) activity).getNewItem();
            path = "新闻图集";
        } else if (TextHelper.isEqual(DetailADGoodsActivity.class.getName(), className)) {
            item = ((DetailADGoodsActivity) activity).getNewItem();
            path = "电商详情页";
        }
        // Pages with no mapped path are not recorded at all.
        if (TextHelper.isEmpty(path)) {
            return null;
        }
        // Item fields replace any values set above. For class 308 the id forwarded to
        // AnalyticsReporter gets the ctmedia prefix, so "123" becomes "ctmedia123", while the
        // stored contentId stays "123".
        if (item != null) {
            title = item.getTitle();
            type = getAppClass(item);
            subClass = item.getCategory();
            contentId = item.getContentid();
            association = item.getAccount_name();
            AnalyticsReporter.getInstance().reportEnterLeave(type == 308 ? buildCtmediaId(item.getContentid()) : item.getContentid(), item.getShareurl(), isLeave);
        }
        // Empty values are left out rather than stored as empty strings, and a class is added only
        // when positive.
        if (!TextHelper.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextHelper.isEmpty(contentId)) {
            params.put("contentId", contentId);
        }
        if (!TextHelper.isEmpty(subClass)) {
            params.put("subClass", subClass);
        }
        if (type > 0) {
            params.put("class", type);
        }
        // The account name is stored as "association" only for class 308 items.
        if (type == 308 && !TextHelper.isEmpty(association)) {
            params.put("association", association);
        }
        // The path is always written, and it overwrites any path already in params.
        params.put("path", path);
        return params;
    }

    public String getVrBackground() {
        // Returns an empty string until fetchConfig has stored a launch config.
        if (this.splashData == null) {
            return "";
        }
        return this.splashData.getVr().getBackground();
    }

    public void reportItemLike(NewItem item, String type) {
        // The class number comes from getAppClass, so video items are stored with their 4000x
        // subclass.
        reportLike(item.getContentid(), item.getShareurl(), type, getAppClass(item));
    }

    public void reportLike(String contentid, String shareUrl, String type, int className) {
        // Forwarded to AnalyticsReporter as a praise. The type argument is stored as the path,
        // while the stored event type is always "like" under action "share".
        AnalyticsReporter.getInstance().reportPraise(contentid, shareUrl);
        Params baseParams = buildBaseParams("share");
        baseParams.put("contentId", contentid);
        baseParams.put("path", type);
        baseParams.put("class", className);
        baseParams.put("type", "like");
        recordEvent(baseParams);
    }
}
