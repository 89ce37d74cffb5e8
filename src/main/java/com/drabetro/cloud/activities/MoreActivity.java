/*
 * Returns the page title passed in the intent under BaseItemActivity.EXTRA_TITLE, or null when the
 * extra is absent.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * A titled more-items screen.
 */
public class MoreActivity extends Activity {

    public String getPageTitle() {
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }
}
