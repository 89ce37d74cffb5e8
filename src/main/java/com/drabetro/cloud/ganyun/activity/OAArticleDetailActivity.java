package com.drabetro.cloud.ganyun.activity;

import com.drabetro.cloud.activities.BaseItemActivity;

/**
 * An official account's article screen for one item.
 */
public class OAArticleDetailActivity extends BaseItemActivity {
}
