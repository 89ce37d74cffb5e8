package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page screen for an url (extra {@link #EXTRA_URL}), titled by the extra
 * {@link BaseItemActivity#EXTRA_TITLE}.
 */
public class LinkActivity extends Activity {

    /** The extra that holds the page's address. */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getPageTitle());
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public String getPageTitle() {
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }
}
