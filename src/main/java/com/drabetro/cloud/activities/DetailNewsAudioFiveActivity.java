package com.drabetro.cloud.activities;

/**
 * The audio article screen (five style) for one item.
 */
public class DetailNewsAudioFiveActivity extends BaseItemActivity {
}
