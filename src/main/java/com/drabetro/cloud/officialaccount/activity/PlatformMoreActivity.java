package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;

/**
 * The official accounts to follow screen.
 */
public class PlatformMoreActivity extends Activity {
}
