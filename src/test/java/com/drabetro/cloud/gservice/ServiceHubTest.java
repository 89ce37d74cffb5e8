package com.drabetro.cloud.gservice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.TestCms;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.WeatherActivity;
import com.drabetro.cloud.gservice.db.CollectDataEntity;
import com.drabetro.cloud.gservice.db.CollectDataManager;
import com.wondertek.cj_yun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmsstub.CmsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service hub: groups from the CMS, the last group's divider hidden, and a tap opening the
 * service (local screen or web page) and recording the event.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceHubTest {

    @Test
    public void hubShowsGroupsAndTapOpensService() throws Exception {
        CmsServer cms = TestCms.server();
        GServiceActivity activity = Robolectric.buildActivity(GServiceActivity.class).setup().get();
        // The screen's ListView is the first child of the content frame.
        ListView listView = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The groups arrive from the CMS after setup, so the adapter is polled until it holds all
        // three.
        TestCms.waitFor(() -> listView.getAdapter().getCount() == 3);
        // A ListView creates its row views only during layout, so getChildAt has nothing to return
        // until this measure and layout run.
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 1920);

        View first = listView.getChildAt(0);
        assertEquals("便民服务", ((TextView) first.findViewById(R.id.tv_live)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(com.zt.player.R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, listView.getChildAt(1).findViewById(R.id.bottom).getVisibility());
        // The first two groups show their bottom divider, and the last hides it.
        assertEquals(View.GONE, listView.getChildAt(2).findViewById(R.id.bottom).getVisibility());

        RecyclerView grid = first.findViewById(R.id.gft_recyclerView);
        assertEquals(4, grid.getChildCount());
        assertEquals("天气", ((TextView) grid.getChildAt(0).findViewById(R.id.gd_title)).getText().toString());
        // A service that maps to a local screen starts that activity directly.
        grid.getChildAt(0).performClick();
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), local.getComponent().getClassName());

        // The third service is a web one: its tap both stores an analytics row containing its name
        // and starts LinkActivity.
        grid.getChildAt(2).performClick();
        boolean recorded = false;
        for (CollectDataEntity row : CollectDataManager.getInstance().loadAll()) {
            recorded |= row.getContent().contains("公积金查询");
        }
        assertTrue(recorded);
        // getNextStartedActivity hands out started intents in order, so this call returns the one
        // that comes after the weather screen's.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        // Running LinkActivity with the captured intent shows which title and url the tap passed
        // on.
        LinkActivity page = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        assertEquals("公积金查询", page.getPageTitle());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(cms.getUrl() + "/portal/index.php?action=service_page&name=fund", shadowOf(webView).getLastLoadedUrl());
    }
}
