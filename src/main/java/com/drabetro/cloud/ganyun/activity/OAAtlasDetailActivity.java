package com.drabetro.cloud.ganyun.activity;

import com.drabetro.cloud.activities.BaseItemActivity;

/**
 * An official account's gallery screen for one item.
 */
public class OAAtlasDetailActivity extends BaseItemActivity {
}
