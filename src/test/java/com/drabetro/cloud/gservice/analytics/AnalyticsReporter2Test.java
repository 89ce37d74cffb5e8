package com.drabetro.cloud.gservice.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.activities.BaseItemActivity;
import com.drabetro.cloud.activities.DetailNewsItemActivity;
import com.drabetro.cloud.activities.MoreActivity;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.gservice.db.CollectDataEntity;
import com.drabetro.cloud.gservice.db.CollectDataManager;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.drabetro.ctmediacloud.base.Params;
import com.shuwen.analytics.SHWAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

import cmsstub.AnalyticsActions;
import core.foundation.common.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The collected analytics: recording, the sign, the upload to the CMS stand-in, the page rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporter2Test {

    /**
     * The reporter for the current test, fetched after the singletons are cleared.
     */
    private AnalyticsReporter2 reporter;

    /** The singletons outlive a test in Robolectric's sandbox: start each test with new ones. */
    static void resetSingletons() throws Exception {
        // The old reporter is reset first, while getInstance still returns it.
        AnalyticsReporter2.getInstance().reset();
        // Clearing each static instance field by reflection makes the next getInstance call create
        // a new object.
        for (Class<?> type : new Class<?>[]{AnalyticsReporter2.class, AnalyticsReporter.class, CollectDataManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The recorded SDK sends and the uploaded batches are static lists too, so they are
        // emptied as well.
        SHWAnalytics.SENT.clear();
        AnalyticsActions.BATCHES.clear();
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        reporter = AnalyticsReporter2.getInstance();
    }

    @After
    public void tearDown() {
        reporter.reset();
    }

    private static List<CollectDataEntity> rows() {
        return CollectDataManager.getInstance().loadAll();
    }

    @Test
    public void clickIsStoredWithKeySignAndPath() throws Exception {
        // Stores one row whose content is Params JSON; with page Home and name a/b, the slash
        // becomes an underscore and the page is prefixed, giving the path Home_a_b.
        reporter.reportClick("a/b", "Home");
        List<CollectDataEntity> rows = rows();
        assertEquals(1, rows.size());
        Map<String, String> event = JSON.parseObject(rows.get(0).getContent(), Params.class).getUrlParams();
        Context context = AppContextHolder.getContext();
        String token;
        // The expected sign is rebuilt here from the bundled token asset, using its 10019 entry,
        // which is also the prefix the key carries.
        try (InputStream in = context.getAssets().open("use_data_collect_token")) {
            token = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString("10019");
        }
        String key = event.get("key");
        assertTrue(key.matches("10019_\\d+"));
        // sign is the MD5 of key, an underscore and the token, written as 32 lowercase hex digits;
        // %032x keeps leading zeros that BigInteger's value alone would drop.
        byte[] digest = MessageDigest.getInstance("MD5").digest((key + "_" + token).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), event.get("sign"));
        assertEquals("click", event.get("action"));
        assertEquals("a/b", event.get("name"));
        assertEquals("Home_a_b", event.get("path"));
        assertEquals("android", event.get("system"));
        assertEquals("1.0", event.get("appVersion"));
    }

    @Test
    public void uploadTickSendsRowsAndRemovesThem() throws Exception {
        TestCms.server();
        // Cleared right after the server starts, so only this click's batch is counted.
        AnalyticsActions.BATCHES.clear();
        // With no page, the path is just the name.
        reporter.reportClick("share", null);
        // An empty table means the tick has read the row and removed it.
        TestCms.waitFor(() -> rows().isEmpty());
        assertEquals(1, AnalyticsActions.BATCHES.size());
        JSONArray batch = AnalyticsActions.BATCHES.get(0);
        assertEquals(1, batch.size());
        assertEquals("share", batch.getJSONObject(0).getString("path"));
    }

    @Test
    public void rowsBeyondOneBatchStayForTheNextTick() throws Exception {
        TestCms.server();
        // Rows are written straight through the DAO in one transaction, without the reporter: one
        // unparsable row first, then e0 to e1001, 1003 rows in all.
        List<CollectDataEntity> stored = new ArrayList<>();
        CollectDataEntity unparsable = new CollectDataEntity();
        unparsable.setContent("not json");
        stored.add(unparsable);
        for (int i = 0; i < 1002; i++) {
            CollectDataEntity row = new CollectDataEntity();
            row.setContent(JSON.toJSONString(new Params().put("path", "e" + i)));
            stored.add(row);
        }
        CmsCloudApplication.getApplication().getDaoSession().getCollectDataDao().insertInTx(stored);
        // The click adds row 1004.
        reporter.reportClick("last", null);
        // A batch holds at most 1000 events, so the first tick sends e0 to e999 and leaves 1004 -
        // 1000 = 4 rows: the unparsable one, e1000, e1001 and last.
        TestCms.waitFor(() -> rows().size() == 4);
        assertEquals(1000, AnalyticsActions.BATCHES.get(0).size());
        // The second round, after a reset and one more click, sends the three readable leftovers
        // plus next, four events, leaving only the unparsable row.
        reporter.reset();
        reporter.reportClick("next", null);
        // A row that cannot be read is never sent, so it stays.
        TestCms.waitFor(() -> rows().size() == 1);
        assertEquals("not json", rows().get(0).getContent());
        JSONArray next = AnalyticsActions.BATCHES.get(1);
        assertEquals(Arrays.asList("e1000", "e1001", "last", "next"), next.stream().map(e -> ((JSONObject) e).getString("path")).collect(Collectors.toList()));
    }

    @Test
    public void rowsAreDroppedWithoutToken() throws Exception {
        TestCms.server();
        Context app = AppContextHolder.getContext();
        // An AssetManager built by reflection, holding no assets, replaces the app's assets, so
        // the token asset cannot be read.
        AssetManager noAssets = AssetManager.class.newInstance();
        AppContextHolder.setContext(new ContextWrapper(app) {
            // getApplicationContext returns the wrapper itself, so code that goes through the
            // application context still sees the empty assets.
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public AssetManager getAssets() {
                return noAssets;
            }
        });
        try {
            reporter.reportClick("a", null);
            // Without a token, the row is removed but nothing is uploaded.
            TestCms.waitFor(() -> rows().isEmpty());
            assertTrue(AnalyticsActions.BATCHES.isEmpty());
        } finally {
            // The real context is restored even if an assertion fails, so later tests read the
            // real token.
            AppContextHolder.setContext(app);
        }
    }

    @Test
    public void nothingIsRecordedBehindProxy() {
        // With an HTTP proxy set in the system properties, reportClick stores nothing.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "3128");
        try {
            reporter.reportClick("a", null);
        } finally {
            // The properties are cleared before the assertion, so a failure cannot leave the proxy
            // set for other tests.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertTrue(rows().isEmpty());
    }

    @Test
    public void screensRecordTheirVisitsThroughTheApplication() throws Exception {
        TestCms.server();
        // MoreActivity's visit path is its title extra.
        Intent intent = new Intent().putExtra(BaseItemActivity.EXTRA_TITLE, "Sport");
        // Setup followed by pause records an enter event and a leave event for the screen.
        Robolectric.buildActivity(MoreActivity.class, intent).setup().pause();
        ActivityController<DrameTixDetailActivity> account = Robolectric.buildActivity(DrameTixDetailActivity.class, new Intent().putExtra("accountid", "11")).setup();
        // The account screen's platform name comes from the CMS after setup, and its visit path
        // includes that name, so the test waits for it before pausing.
        TestCms.waitFor(() -> account.get().getPlatformName() != null);
        account.pause();
        // The upload tick may already have sent the first visit, and may or may not have removed it.
        Set<String> visits = new LinkedHashSet<>();
        // BATCHES is copied before iterating because the upload tick can add to it meanwhile; the
        // set keeps a single copy of an event found both in a sent batch and in a leftover row,
        // and reading batches first puts earlier events first.
        for (JSONArray batch : new ArrayList<>(AnalyticsActions.BATCHES)) {
            for (int i = 0; i < batch.size(); i++) {
                visits.add(batch.getJSONObject(i).getString("pageAction") + " " + batch.getJSONObject(i).getString("path"));
            }
        }
        for (CollectDataEntity row : rows()) {
            Map<String, String> event = JSON.parseObject(row.getContent(), Params.class).getUrlParams();
            visits.add(event.get("pageAction") + " " + event.get("path"));
        }
        // The account's visit path is the fixed prefix, an underscore and the platform name the
        // CMS serves for account 11.
        assertEquals(Arrays.asList("enter Sport", "leave Sport", "enter 入驻号_城市晚报", "leave 入驻号_城市晚报"), new ArrayList<>(visits));
    }

    @Test
    public void pageParamsForItemTitledAndUnknownScreens() {
        NewItem item = new NewItem();
        item.setAppid(308);
        item.setTitle("Floods");
        item.setContentid("77");
        item.setCategory("Local");
        item.setAccount_name("City Daily");
        Intent intent = new Intent().putExtra(BaseItemActivity.EXTRA_NEW_ITEM, item);
        // Built but not set up, so only its class and intent are available to buildPageParams.
        Activity detail = Robolectric.buildActivity(DetailNewsItemActivity.class, intent).get();
        Map<String, String> page = reporter.buildPageParams(detail, new Params(), false).getUrlParams();
        // A news detail page has a fixed path and copies the item's fields: title, contentId,
        // category as subClass, appid as class in decimal text, and account name as association.
        assertEquals("新闻详情", page.get("path"));
        assertEquals("Floods", page.get("title"));
        assertEquals("77", page.get("contentId"));
        assertEquals("Local", page.get("subClass"));
        assertEquals("308", page.get("class"));
        assertEquals("City Daily", page.get("association"));

        intent = new Intent().putExtra(BaseItemActivity.EXTRA_TITLE, "Sport");
        Activity more = Robolectric.buildActivity(MoreActivity.class, intent).get();
        page = reporter.buildPageParams(more, new Params(), false).getUrlParams();
        // A titled list screen gives only a path, which is its title.
        assertEquals(Collections.singletonMap("path", "Sport"), page);

        // A screen the reporter does not know yields null rather than empty params.
        assertNull(reporter.buildPageParams(Robolectric.buildActivity(Activity.class).get(), new Params(), false));
    }

    @Test
    public void appClassRules() {
        // Each case is {appid, video_type, expected class}: appid 4 with video types 1, 2 and 3
        // gives 40001, 40002 and 40003, appid 4 with type 5 gives the appid 4, appid 7 gives 7,
        // and appid 0 gives 10000.
        int[][] cases = {{4, 1, 40001}, {4, 2, 40002}, {4, 3, 40003}, {4, 5, 4}, {7, 1, 7}, {0, 1, 10000}};
        for (int[] c : cases) {
            NewItem item = new NewItem();
            item.setAppid(c[0]);
            item.setVideo_type(c[1]);
            assertEquals(c[2], reporter.getAppClass(item));
        }
    }

    @Test
    public void sdkSendsNothingUntilLaunchConfigEnablesIt() throws Exception {
        TestCms.server();
        // Before any launch config, the SDK reporter sends nothing, even with the CMS running.
        AnalyticsReporter.getInstance().reportPraise("9", "https://news.example/9");
        assertTrue(SHWAnalytics.SENT.isEmpty());
        // fetchConfig loads the launch config from the CMS; a non-empty VR background url shows
        // the config has been applied.
        reporter.fetchConfig(Collections.emptyList(), Collections.emptyList());
        TestCms.waitFor(() -> !reporter.getVrBackground().isEmpty());
        AnalyticsReporter.getInstance().reportPraise("9", "https://news.example/9");
        // After the config, the same praise goes out once, keyed praise, with the content id as
        // targetId.
        assertEquals(1, SHWAnalytics.SENT.size());
        assertEquals("praise", SHWAnalytics.SENT.get(0).key);
        assertEquals("9", SHWAnalytics.SENT.get(0).params.get("targetId"));
    }
}
