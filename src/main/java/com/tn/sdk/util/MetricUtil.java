/*
 * Converts a dip length to whole pixels for the display density, dropping any fraction: at density
 * 2.0, 10.3 dip gives 20.
 */
package com.tn.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MetricUtil {
	public static int getDip(Context context, float dipValue){
		 DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, dm);
	}
}
