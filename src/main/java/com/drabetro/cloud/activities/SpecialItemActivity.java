package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The special-topic news list screen.
 */
public class SpecialItemActivity extends Activity {
}
