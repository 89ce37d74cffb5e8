package com.drabetro.cloud.activities;

/**
 * The news article screen (five style) for one item.
 */
public class DetailNewsItemFiveActivity extends BaseItemActivity {
}
