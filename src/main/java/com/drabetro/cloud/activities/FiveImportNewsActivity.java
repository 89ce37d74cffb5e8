package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The pushed-messages screen.
 */
public class FiveImportNewsActivity extends Activity {
}
