package com.jxntv.view.vrvideo;

import com.drabetro.cloud.activities.BaseItemActivity;

/**
 * The VR live screen for one item.
 */
public class VrLiveActivity extends BaseItemActivity {
}
