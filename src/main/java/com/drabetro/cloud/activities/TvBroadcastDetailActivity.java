package com.drabetro.cloud.activities;

import android.app.Activity;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;

/**
 * The TV or radio broadcast screen, started with a title and the broadcast item.
 */
public class TvBroadcastDetailActivity extends Activity {

    public String getPageTitle() {
        return getIntent().getStringExtra(BaseItemActivity.EXTRA_TITLE);
    }

    /**
     * Null when started without a "broadcastItem" extra; the cast throws if the extra holds
     * another type.
     */
    public TvBroadcastItemEntity getBroadcastItem() {
        return (TvBroadcastItemEntity) getIntent().getSerializableExtra("broadcastItem");
    }
}
