package com.drabetro.cloud.activities;

/**
 * The news video screen (five style) for one item.
 */
public class DetailNewsVideoFiveActivity extends BaseItemActivity {
}
