package com.drabetro.cloud.activities;

/**
 * The news video screen for one item.
 */
public class DetailNewsVideoActivity extends BaseItemActivity {
}
