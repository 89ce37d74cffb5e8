package com.drabetro.cloud.activities;

/**
 * The audio article screen (four style) for one item.
 */
public class DetailNewsAudioFourActivity extends BaseItemActivity {
}
