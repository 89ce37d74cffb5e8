package com.drabetro.cloud.blackvideoList.activity;

import android.app.Activity;

/**
 * The vertical video list screen.
 */
public class BlackVideoListActivity extends Activity {
}
