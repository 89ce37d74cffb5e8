package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The edit-profile screen.
 */
public class EditAccountActivity extends Activity {
}
