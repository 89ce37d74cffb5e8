package com.drabetro.cloud.activities;

/**
 * The live detail screen for one item.
 */
public class DetailLiveActivity extends BaseItemActivity {
}
