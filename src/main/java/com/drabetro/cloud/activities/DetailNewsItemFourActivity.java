package com.drabetro.cloud.activities;

/**
 * The news article screen (four style) for one item.
 */
public class DetailNewsItemFourActivity extends BaseItemActivity {
}
