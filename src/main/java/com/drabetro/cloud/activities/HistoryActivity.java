package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The watch-history screen.
 */
public class HistoryActivity extends Activity {
}
