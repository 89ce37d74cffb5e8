package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The about screen.
 */
public class AboutActivity extends Activity {
}
