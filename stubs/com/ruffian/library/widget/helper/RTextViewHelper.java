package com.ruffian.library.widget.helper;

import android.widget.TextView;

/**
 * Stand-in for RWidgetHelper's text-view helper (not served by any registry): it sets the view's
 * normal background colour.
 */
public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        view.setBackgroundColor(color);
        return this;
    }
}
