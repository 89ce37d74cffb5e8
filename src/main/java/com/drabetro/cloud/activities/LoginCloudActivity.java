package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The sign-in screen.
 */
public class LoginCloudActivity extends Activity {
}
