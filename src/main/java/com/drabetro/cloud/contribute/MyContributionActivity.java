package com.drabetro.cloud.contribute;

import android.app.Activity;

/**
 * The member's contributions screen.
 */
public class MyContributionActivity extends Activity {
}
