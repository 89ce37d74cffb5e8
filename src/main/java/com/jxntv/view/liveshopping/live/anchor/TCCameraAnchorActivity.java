package com.jxntv.view.liveshopping.live.anchor;

import android.app.Activity;

/**
 * The interactive live screen of the anchor.
 */
public class TCCameraAnchorActivity extends Activity {
}
