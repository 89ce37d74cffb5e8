package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the FlycoRoundView library's RoundTextView (not served here), written from the
 * app's calls: a TextView drawn on a rounded, outlined background that its delegate keeps.
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout attributes go unread here, unlike the library, whose delegate takes its style
        // from them.
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
