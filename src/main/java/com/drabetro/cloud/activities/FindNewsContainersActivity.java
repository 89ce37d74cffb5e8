/*
 * A screen whose title comes from the BaseItemActivity.EXTRA_TITLE string extra.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * A titled news container screen.
 */
public class FindNewsContainersActivity extends Activity {

    public String getPageTitle() {
        // Returns null when the intent carries no title extra.
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }
}
