/*
 * Builds a rectangular GradientDrawable with square corners whose only visible part is a 1dp
 * stroke in the given color.
 */
package com.tn.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawShapeUtil {

    private Drawable drawBG(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, 0x00000000});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(MetricUtilMain.getDip(context, 0.0F));
        drawable.setStroke(MetricUtilMain.getDip(context, 1.0F), color);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }
}
