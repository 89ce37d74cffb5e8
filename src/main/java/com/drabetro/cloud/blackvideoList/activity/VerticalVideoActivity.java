package com.drabetro.cloud.blackvideoList.activity;

import android.app.Activity;

/**
 * The vertical video screen, started with the video's content id.
 */
public class VerticalVideoActivity extends Activity {

    /**
     * Null when the starting intent has no "contentId" extra.
     */
    public String getContentId() {
        return getIntent().getStringExtra("contentId");
    }
}
