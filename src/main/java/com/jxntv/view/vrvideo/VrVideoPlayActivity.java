package com.jxntv.view.vrvideo;

import com.drabetro.cloud.activities.BaseItemActivity;

/**
 * The VR video screen for one item.
 */
public class VrVideoPlayActivity extends BaseItemActivity {
}
