package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's own title bar, hidden while a player shows its title in full screen.
 */
public class TitleView extends LinearLayout {

    /**
     * Behaves as a plain LinearLayout, and only its type sets it apart.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
