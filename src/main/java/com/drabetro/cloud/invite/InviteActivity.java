package com.drabetro.cloud.invite;

import android.app.Activity;

/**
 * The invitation code screen.
 */
public class InviteActivity extends Activity {
}
