package com.drabetro.cloud.activities;

/**
 * The link detail screen for one item.
 */
public class DetailLinkItemActivity extends BaseItemActivity {
}
