/*
 * Gives GradientDrawable shapes rounded corners and a solid fill. Every constructor sets the
 * corners and the fill colour, and the ones that take a single float radius also add a 1-pixel
 * stroke.
 */
package com.tn.sdk.components;

import android.graphics.drawable.GradientDrawable;

public class RadiusDrawable extends GradientDrawable {

    private static final float RADIUS = 15;

    private static final int STROKE_COLOR =  0xfff2f2f2;
    private static final int STROKE_WIDTH = 1;

    private static final int FILL_COLOR =  0xffDFDFE0;

    int colors[] = {0xff255779, 0xff3e7492, 0xffa6c0cd};

    public RadiusDrawable() {
        super();

        // Default shape: radius 15 and a light grey fill (0xffDFDFE0), with no stroke.
        setCornerRadius(RADIUS);
        setColor(FILL_COLOR);
    }

    public RadiusDrawable(int fillColor) {
        super();

        setCornerRadius(RADIUS);
        setColor(fillColor);

    }

    public RadiusDrawable(int fillColor, float radius) {
        super();

        setCornerRadius(radius);
        // The stroke uses the fill colour, so the edge blends into the body.
        setStroke(STROKE_WIDTH, fillColor);
        setColor(fillColor);

    }

    public RadiusDrawable(int fillColor, int strokeColor, float radius) {
        super();

        setCornerRadius(radius);
        setStroke(STROKE_WIDTH, strokeColor);
        setColor(fillColor);

    }

    public RadiusDrawable(int fillColor, float[] radius) {
        super();

        // setCornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Two values round the top corners with radius[0] and the bottom corners with
        // radius[1], so {8, 0} gives a rounded top and a square bottom. Four values set each
        // corner in that order. Any other length, including an empty array, falls back to 15 on
        // all corners.
        if (radius.length == 2) {
            setCornerRadii(new float[]{radius[0], radius[0], radius[0], radius[0], radius[1], radius[1], radius[1], radius[1]});
        } else if (radius.length == 4) {
            setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]});
        } else {
            setCornerRadius(RADIUS);
        }
        setColor(fillColor);

    }
}
