package com.drabetro.cloud.activities;

/**
 * The news article screen for one item.
 */
public class DetailNewsItemActivity extends BaseItemActivity {
}
