package com.drabetro.cloud.activities;

/**
 * The picture gallery screen for one item.
 */
public class DetailPicItemActivity extends BaseItemActivity {
}
