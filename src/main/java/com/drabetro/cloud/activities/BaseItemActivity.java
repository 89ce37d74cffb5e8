package com.drabetro.cloud.activities;

import android.app.Activity;

import com.drabetro.cloud.entities.NewItem;

/**
 * A screen started with one news item (extra {@link #EXTRA_NEW_ITEM}); the detail screens share it.
 */
public class BaseItemActivity extends Activity {

    /** The extra that holds the NewItem a screen shows. */
    public static final String EXTRA_NEW_ITEM = "newItem";
    /** The extra that holds a screen's title. */
    public static final String EXTRA_TITLE = "title";

    public NewItem getNewItem() {
        // Null when started without the extra; the cast throws if the extra holds another type.
        return (NewItem) getIntent().getSerializableExtra(EXTRA_NEW_ITEM);
    }
}
