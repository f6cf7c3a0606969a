package com.telratro.venuepro.utils;

import android.graphics.drawable.GradientDrawable;

/** A rectangle background with a fill colour, a border and rounded corners. */
public class RoundedCornerDrawable extends GradientDrawable {

    public RoundedCornerDrawable(int fillColor, int strokeWidth, int strokeColor, float radius) {
        setShape(GradientDrawable.RECTANGLE);
        setColor(fillColor);
        setStroke(strokeWidth, strokeColor);
        // Both strokeWidth and radius are in pixels, not dp.
        setCornerRadius(radius);
    }
}
