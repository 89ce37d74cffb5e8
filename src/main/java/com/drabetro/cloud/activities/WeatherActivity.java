package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The weather screen.
 */
public class WeatherActivity extends Activity {
}
