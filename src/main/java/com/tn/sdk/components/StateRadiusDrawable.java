package com.tn.sdk.components;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a background that switches between rounded shapes by view state. Pressed or focused while
 * enabled shows the press shape, plain enabled shows the normal shape, and disabled shows the
 * disable shape. The colour constructors make each shape as a RadiusDrawable whose stroke matches
 * its fill. The drawable constructors use the shapes as given and reuse the normal one for the
 * disabled state.
 */
public class StateRadiusDrawable extends StateListDrawable {

    /**
     * Corner radius used by the colour-only constructors.
     */
    private static final float RADIUS = 5;

    public StateRadiusDrawable(int normalColor, int pressColor) {
        this(RADIUS, normalColor, pressColor, normalColor);
    }

    public StateRadiusDrawable(int normalColor, int pressColor, int disableColor) {
        this(RADIUS, normalColor, pressColor, disableColor);
    }

    public StateRadiusDrawable(Drawable normalDrawable, Drawable pressDrawable) {
        init(normalDrawable, pressDrawable, normalDrawable);
    }

    public StateRadiusDrawable(float radius, int normalColor, int pressColor, int disableColor) {
        RadiusDrawable normalDrawable = new RadiusDrawable(normalColor, radius);
        RadiusDrawable pressDrawable = new RadiusDrawable(pressColor, radius);
        RadiusDrawable disableDrawable = new RadiusDrawable(disableColor, radius);

        init(normalDrawable, pressDrawable, disableDrawable);
    }

    public StateRadiusDrawable(float radius, Drawable normalDrawable, Drawable pressDrawable) {

        init(normalDrawable, pressDrawable, normalDrawable);
    }

    /**
     * StateListDrawable uses the first entry whose states all match, so the order matters. The
     * pressed and focused entries must come before the plain enabled entry, or an enabled view
     * would never show the press shape. A disabled view matches the -state_enabled entry.
     */
    private void init(Drawable normalDrawable, Drawable pressDrawable, Drawable disableDrawable) {
        addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressDrawable);
        addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, pressDrawable);
        addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        addState(new int[]{android.R.attr.state_focused}, pressDrawable);
        addState(new int[]{}, normalDrawable);

    }
}
