package com.drabetro.cloud.activities;

/**
 * The film playback screen for one item.
 */
public class PlayActivity extends BaseItemActivity {
}
