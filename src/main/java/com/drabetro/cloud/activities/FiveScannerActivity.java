package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The scanner screen.
 */
public class FiveScannerActivity extends Activity {
}
