/*
 * Supplies fixed UI style values for building views in code. Text sizes are plain numbers, spacing
 * sizes are converted from dip to pixels for a given Context, and rectangle GradientDrawable
 * backgrounds are built from a fill color, corner radius and optional stroke. The BorderSize
 * methods convert through MetricUtil, while the Drawable builders convert radii, stroke widths and
 * sizes through MetricUtilMain. Every Drawable method builds a new GradientDrawable on each call.
 */
package com.tn.sdk.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.tn.sdk.util.MetricUtil;
import com.tn.sdk.util.MetricUtilMain;

/**
 * 控件样式类
 *
 */
public class Resource {
	/**
	 * 文字大小
	 */
	public static final class TextSize {
		/**
		 * Raw numbers with no unit conversion here; the unit depends on how callers apply them.
		 */
		public static final int S = 12;
		public static final int M = 14;
		public static final int L = 16;
		public static final int XL = 18;
		public static final int XXL = 20;
		public static final int XXXL = 22;
	}

	/**
	 * 边距
	 */
	public static class BorderSize {

		/**
		 * Each BorderSize method converts one fixed dip value (2, 5, 10, 15, 20 or 25) to pixels
		 * for the Context's display. That is why these are methods taking a Context, unlike the
		 * constants in TextSize.
		 */
		public static int S(Context context) {
			return MetricUtil.getDip(context, 2);
		}

		public static int M(Context context) {
			return MetricUtil.getDip(context, 5);
		}

		public static int L(Context context) {
			return MetricUtil.getDip(context, 10);
		}

		public static int XL(Context context) {
			return MetricUtil.getDip(context, 15);
		}

		public static int XXL(Context context) {
			return MetricUtil.getDip(context, 20);
		}

		public static int XXXL(Context context) {
			return MetricUtil.getDip(context, 25);
		}

	}

	/**
	 * 边框样式
	 */
	public static class Drawable {

		/**
		 * All four corners get the same radius. Both the radius and the stroke width are given in
		 * dip and converted to pixels.
		 */
		public static GradientDrawable draw(Context context, int fillColor, int cornerRadius, int strokeColor,
				int strokeWidth) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setCornerRadius(MetricUtilMain.getDip(context, cornerRadius));
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			return gd;
		}

		/**
		 * 无描边
		 * 
		 * @param context
		 * @param fillColor
		 * @param cornerRadius
		 * @return
		 */
		public static GradientDrawable draw(Context context, int fillColor, int cornerRadius) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			// No stroke is set, so this background has no border.
			gd.setCornerRadius(MetricUtilMain.getDip(context, cornerRadius));
			return gd;
		}

		public static GradientDrawable draw(Context context, int fillColor, int cornerRadius, int strokeColor,
				int strokeWidth, int width, int height) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setCornerRadius(MetricUtilMain.getDip(context, cornerRadius));
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			// Also sets the drawable's intrinsic width and height, given in dip and converted to
			// pixels.
			gd.setSize(MetricUtilMain.getDip(context, width), MetricUtilMain.getDip(context, height));
			return gd;
		}

		public static GradientDrawable drawLeft(Context context, int fillColor, int cornerRadius, int strokeColor,
				float strokeWidth) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			// setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
			// bottom-left. Filling indexes 0, 1, 6 and 7 rounds only the two left corners, leaving
			// the right side square.
			float[] rad = new float[] { MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), 0, 0, 0, 0,
					MetricUtilMain.getDip(context, cornerRadius), MetricUtilMain.getDip(context, cornerRadius) };

			gd.setCornerRadii(rad);
			return gd;
		}

		public static GradientDrawable drawRight(Context context, int fillColor, int cornerRadius, int strokeColor,
				float strokeWidth) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			// Indexes 2 to 5 are filled, so only the top-right and bottom-right corners are
			// rounded.
			float[] rad = new float[] { 0, 0, MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), 0, 0 };

			gd.setCornerRadii(rad);
			return gd;
		}

		public static GradientDrawable drawTop(Context context, int fillColor, int cornerRadius, int strokeColor,
				float strokeWidth) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			// Indexes 0 to 3 are filled, so only the top-left and top-right corners are rounded.
			float[] rad = new float[] { MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), 0, 0, 0, 0 };

			gd.setCornerRadii(rad);
			return gd;
		}

		public static GradientDrawable drawBottom(Context context, int fillColor, int cornerRadius, int strokeColor,
				float strokeWidth) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			// Indexes 4 to 7 are filled, so only the bottom-right and bottom-left corners are
			// rounded.
			float[] rad = new float[] { 0, 0, 0, 0, MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius) };

			gd.setCornerRadii(rad);
			return gd;
		}

		public static GradientDrawable drawTopRight(Context context, int fillColor, int cornerRadius, int strokeColor,
				float strokeWidth) {
			GradientDrawable gd = new GradientDrawable();//创建drawable
			gd.setColor(fillColor);
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setStroke(MetricUtilMain.getDip(context, strokeWidth), strokeColor);
			// Only indexes 2 and 3 are filled, so the top-right corner is the single rounded one.
			float[] rad = new float[] { 0, 0, MetricUtilMain.getDip(context, cornerRadius),
					MetricUtilMain.getDip(context, cornerRadius), 0, 0, 0, 0 };

			gd.setCornerRadii(rad);
			return gd;
		}

		/**
		 * 灰色边框，白色背景
		 * 
		 * @param context
		 * @return
		 */
		public static GradientDrawable drawGrayBorder(Context context) {
			// A radius of 0 gives square corners, and the stroke is 1 dip of the opaque color
			// 0xffebebeb.
			return draw(context, Color.WHITE, 0, 0xffebebeb, 1);
		}
	}
}
