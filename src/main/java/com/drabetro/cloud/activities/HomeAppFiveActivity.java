package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The launcher: the headline news list.
 */
public class HomeAppFiveActivity extends Activity {
}
