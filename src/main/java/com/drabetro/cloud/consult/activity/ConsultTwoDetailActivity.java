package com.drabetro.cloud.consult.activity;

import android.app.Activity;

/**
 * The WeChat and Weibo list screen.
 */
public class ConsultTwoDetailActivity extends Activity {
}
