package com.tn.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawShapeUtil {

    private Drawable drawBG(Context activity, int color) {
        GradientDrawable mGradientDrawable;
        mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, 0x00000000});
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        mGradientDrawable.setCornerRadius(MetricUtilMain.getDip(activity, 0.0F));
        mGradientDrawable.setStroke(MetricUtilMain.getDip(activity, 1.0F), color);
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return mGradientDrawable;
    }
}
