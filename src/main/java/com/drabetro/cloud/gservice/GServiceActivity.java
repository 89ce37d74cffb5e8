package com.drabetro.cloud.gservice;

import android.app.Activity;

/**
 * The service hub screen.
 */
public class GServiceActivity extends Activity {
}
