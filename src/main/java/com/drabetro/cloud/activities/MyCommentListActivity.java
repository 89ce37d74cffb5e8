package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The member's comments screen.
 */
public class MyCommentListActivity extends Activity {
}
