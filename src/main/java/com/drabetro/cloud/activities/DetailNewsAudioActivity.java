package com.drabetro.cloud.activities;

/**
 * The audio article screen for one item.
 */
public class DetailNewsAudioActivity extends BaseItemActivity {
}
