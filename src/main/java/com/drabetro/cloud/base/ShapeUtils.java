package com.drabetro.cloud.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawables built in code: rounded rectangles and rings with a border.
 */
public class ShapeUtils {

    /** A rounded rectangle filled with fillColor, with a border of borderColor. */
    public static Drawable createRectangleGradientDrawableWithBorder(int radius, int borderColor, int fillColor, int borderWidth) {
        // Each call builds a new drawable, so changing one leaves the others as they are.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // radius and borderWidth are in pixels.
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    /** A ring of the given size and colour, open in the middle. */
    public static Drawable createCircleGradientDrawableWidthBorder(int size, int color, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // This sets only the intrinsic size; the bounds the drawable is given still decide how big
        // it is drawn.
        drawable.setSize(size, size);
        // The transparent fill leaves only the stroke showing, which makes the ring.
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(borderWidth, color);
        return drawable;
    }
}
