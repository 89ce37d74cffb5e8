package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The body text size screen.
 */
public class TextSizeActivity extends Activity {
}
