package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The news search screen.
 */
public class FiveSearchNewsActivity extends Activity {
}
