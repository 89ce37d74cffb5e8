package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;

/**
 * An official account's screen, started with the account's id ("accountid") and name.
 */
public class DrameTixDetailActivity extends Activity {

    public String getPlatformName() {
        return getIntent().getStringExtra("platformName");
    }
}
