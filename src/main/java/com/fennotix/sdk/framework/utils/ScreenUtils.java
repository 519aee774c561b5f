/*
 * Reports the screen width and height in pixels from the display metrics of TNFramework's Context,
 * or 0 when no Context is available.
 */
package com.fennotix.sdk.framework.utils;

import android.content.Context;

import com.fennotix.sdk.framework.TNFramework;

public class ScreenUtils {

    public static int getScreenWidth() {
        Context context = TNFramework.getContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        Context context = TNFramework.getContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
