package com.drabetro.cloud.feedback;

import android.app.Activity;

/**
 * The member's feedback list screen.
 */
public class MyFeedbackActivity extends Activity {
}
