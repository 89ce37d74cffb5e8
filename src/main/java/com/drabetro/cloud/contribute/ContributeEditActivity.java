package com.drabetro.cloud.contribute;

import android.app.Activity;

/**
 * The new-contribution screen.
 */
public class ContributeEditActivity extends Activity {
}
