package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * A titled channel selection screen.
 */
public class IndicatorSelectAty extends Activity {

    public String getPageTitle() {
        // Null when the screen was started without a title extra.
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }
}
