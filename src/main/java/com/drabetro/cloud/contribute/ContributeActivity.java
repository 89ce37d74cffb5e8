package com.drabetro.cloud.contribute;

import android.app.Activity;

/**
 * The contribution screen.
 */
public class ContributeActivity extends Activity {
}
