package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A web page screen: shows the page at the url it was started with (extra {@link #EXTRA_URL})
 * under its title.
 */
public class LinkActivity extends Activity {

    /** The extra that holds the page's url. */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the extra ServiceNavigator fills with the service name.
        setTitle(getPageTitle());
        WebView webView = new WebView(this);
        setContentView(webView);
        // The url is loaded as given, once the WebView is the content view.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public String getPageTitle() {
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }
}
