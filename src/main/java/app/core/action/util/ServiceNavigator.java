package app.core.action.util;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.BaseItemActivity;
import com.drabetro.cloud.activities.LinkActivity;

/**
 * Opens a service of the service hub: a local one in its in-app screen (the url names the
 * screen's class), any other as a web page in LinkActivity.
 */
public class ServiceNavigator {

    public static void open(Activity activity, String name, String url, boolean local, String source) {
        // A local url is a class name, resolved in this app's package and started directly; it
        // gets no url extra.
        Intent intent = local ? new Intent().setClassName(activity, url)
                : new Intent(activity, LinkActivity.class).putExtra(LinkActivity.EXTRA_URL, url);
        // LinkActivity takes its page title from this extra.
        intent.putExtra(BaseItemActivity.EXTRA_TITLE, name);
        activity.startActivity(intent);
    }
}
