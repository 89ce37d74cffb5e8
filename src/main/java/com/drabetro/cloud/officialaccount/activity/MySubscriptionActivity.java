package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;

/**
 * The followed official accounts screen.
 */
public class MySubscriptionActivity extends Activity {
}
