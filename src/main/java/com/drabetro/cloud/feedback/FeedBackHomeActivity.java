package com.drabetro.cloud.feedback;

import android.app.Activity;

/**
 * The feedback screen.
 */
public class FeedBackHomeActivity extends Activity {
}
