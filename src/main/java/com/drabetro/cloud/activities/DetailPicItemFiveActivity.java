package com.drabetro.cloud.activities;

/**
 * The picture gallery screen (five style) for one item.
 */
public class DetailPicItemFiveActivity extends BaseItemActivity {
}
