package com.jxntv.view.liveshopping.live.audience;

import android.app.Activity;

/**
 * The interactive live screen of the audience.
 */
public class TCAudienceActivity extends Activity {
}
