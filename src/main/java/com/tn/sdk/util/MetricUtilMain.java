package com.tn.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MetricUtilMain {

	/**
	 * 得到所需的dip对应的像素数目
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int getDip(Context context, float dipValue){
		 DisplayMetrics dm = context.getResources().getDisplayMetrics();
		 // Truncates the result: 3 dp at density 1.5 gives 4.5, returned as 4.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, dm);
	}
	
	/**
	 * 得到所需的sp对应的像素数据
	 * @param context
	 * @param fontSpValue
	 * @return
	 */
	public static int getSP(Context context, float fontSpValue){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Scales by density and the user's font size setting, then truncates.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSpValue, dm);
	}
	
	/**
	 * 将dips转为像素值
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int DipToPixels(Context context, int dipValue){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds instead of truncating: 3 dp at density 1.5 gives 5.
		return (int) (dipValue * scale + 0.5f);
	}
	
	/**
	 * 将像素值转为dips
	 * @param context
	 * @param pixelsValue
	 * @return
	 */
	public static float PixelsToDip(Context context, int pixelsValue){
		float scale = context.getResources().getDisplayMetrics().density;
		// Not rounded; 100 px at density 1.5 gives about 66.67.
		return pixelsValue / scale;
	}
}
