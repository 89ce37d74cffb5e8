package com.drabetro.cloud.activities;

import android.app.Activity;

/**
 * The card-style news search screen.
 */
public class CardSearchNewsActivity extends Activity {
}
