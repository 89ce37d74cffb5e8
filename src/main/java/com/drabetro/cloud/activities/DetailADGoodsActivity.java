package com.drabetro.cloud.activities;

/**
 * The shop-goods detail screen for one item.
 */
public class DetailADGoodsActivity extends BaseItemActivity {
}
