package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for the FlycoRoundView library's round-view delegate (not served here), with the
 * member the app calls: the rounded background with a 1dp outline.
 */
public class RoundViewDelegate {

    private final GradientDrawable background = new GradientDrawable();
    private final int strokeWidth;

    RoundViewDelegate(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        // These are fixed here, while the library reads them from layout attributes.
        strokeWidth = Math.round(density);
        background.setCornerRadius(100 * density);
        view.setBackground(background);
    }

    /** Sets the outline's colour. */
    public void setStrokeColor(int strokeColor) {
        background.setStroke(strokeWidth, strokeColor);
    }
}
