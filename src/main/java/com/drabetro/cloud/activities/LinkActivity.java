package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * A web page screen for an url.
 */
public class LinkActivity extends Activity {

    public String getPageTitle() {
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }
}
