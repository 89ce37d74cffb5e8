package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The video search screen.
 */
public class SearchSelectionActivity extends Activity {
}
