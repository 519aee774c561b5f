/*
 * Builds one user-center list row in code. The constructor calls initView, which adds an inner
 * RelativeLayout to this view and fills it with a left icon, a label right of the icon, a small
 * red dot right of the label, a right-side arrow and a bottom divider. Sibling placement relies on
 * the ids 1 to 4 set on those children. The boolean argument only decides whether the dot starts
 * visible; the public fields and getters let callers change the views afterwards.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.util.MetricUtilMain;

/**
 * description：用户中心item选项自定义布局
 */
public class UserCenterItemViewItem extends RelativeLayout {
	/**
	 * 图标ID
	 */
	public static final int ICON_ID = 1;
	/**
	 * 右侧指示图标ID
	 */
	public final int ENTER_ICON_ID = 2;
	/**
	 * 文本ID
	 */
	public final int ITEM_NAME_ID = 3;
	/**
	 * 红点ID
	 */
	public final int RED_POINT_ID = 4;
	/**
	 * 右侧指示图片
	 */
	public ImageView item_enter_icon;
	/**
	 * 图片
	 */
	public ImageView item_icon;
	/**
	 * 文本
	 */
	public TextView item_name;
	/**
	 * 红点
	 */
	public ImageView item_red_point;
	/**
	 * Inner row container; it, not this view, is the parent of every child, so RelativeLayout
	 * rules resolve ids among its children.
	 */
	RelativeLayout relativeLayout;

	public UserCenterItemViewItem(Context context, String iconDrawableName, String itemName, boolean isRealName) {
		super(context);
		initView(context, iconDrawableName, itemName, isRealName);
	}

	/**
	 * Each call creates a new inner layout, adds it to this view and reassigns the public child
	 * fields; the constructor calls it once, giving one row. Returns that inner layout.
	 */
	public RelativeLayout initView(Context context, String iconDrawableName, String itemName, boolean isRealName) {
		// Pixel sizes used below: the icon is 3 times margin10 square, the arrow 2 times, the dot
		// 1 times, and the row is margin50 high.
		int margin10 = MetricUtilMain.getDip(context, 10);
		int margin50 = MetricUtilMain.getDip(context, 50);
		relativeLayout = new RelativeLayout(context);
		LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT, margin50);
		relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout.setBackgroundColor(0xfffdfdfe);
		relativeLayout.setLayoutParams(rlParams);
		addView(relativeLayout);
		// 左边图标
		item_icon = new ImageView(context);
		item_icon.setId(ICON_ID);
		LayoutParams item_iconParams = new LayoutParams(margin10 * 3, margin10 * 3);
		item_iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		item_iconParams.setMargins(margin10, 0, 0, 0);
		item_icon.setImageDrawable(ResourceLoader.getBitmapDrawable(iconDrawableName));
		item_icon.setLayoutParams(item_iconParams);
		relativeLayout.addView(item_icon);
		// 图标右边文字
		item_name = new TextView(context);
		item_name.setId(ITEM_NAME_ID);
		LayoutParams item_nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		item_nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// RIGHT_OF refers to ICON_ID, so item_icon must carry that id; the red dot likewise
		// depends on ITEM_NAME_ID being set on item_name.
		item_nameParams.addRule(RelativeLayout.RIGHT_OF, ICON_ID);
		item_nameParams.setMargins(margin10, 0, 0, 0);
		item_name.setGravity(Gravity.CENTER_VERTICAL);
		item_name.setText(itemName);
		item_name.setTextSize(16);
		item_name.setTextColor(0xff000000);
		item_name.setLayoutParams(item_nameParams);
		relativeLayout.addView(item_name);
		// 红点
		item_red_point = new ImageView(context);
		item_red_point.setId(RED_POINT_ID);
		// INVISIBLE keeps the dot's slot in the layout; only isRealName set to true shows it here.
		item_red_point.setVisibility(View.INVISIBLE);
		LayoutParams item_red_pointParams = new LayoutParams(margin10, margin10);
		item_red_pointParams.addRule(RelativeLayout.CENTER_VERTICAL);
		item_red_pointParams.addRule(RelativeLayout.RIGHT_OF, ITEM_NAME_ID);
		item_red_pointParams.addRule(RelativeLayout.ALIGN_TOP, ITEM_NAME_ID); // 顶点在文字右上角，不随着文字的长度而变化位置
		item_red_point.setBackgroundDrawable(drawRedBG());
		item_red_pointParams.setMargins(MetricUtilMain.getDip(context, 5), 0, 0, 0);
		item_red_point.setLayoutParams(item_red_pointParams);
		relativeLayout.addView(item_red_point);
		if (isRealName) {
			item_red_point.setVisibility(View.VISIBLE);
		}
		// 右边指示图标
		item_enter_icon = new ImageView(context);
		item_enter_icon.setId(ENTER_ICON_ID);
		LayoutParams item_enter_iconParams = new LayoutParams(margin10 * 2, margin10 * 2);
		item_enter_iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		item_enter_iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		item_enter_iconParams.setMargins(margin10, margin10, margin10, margin10);
		item_enter_icon.setImageDrawable(ResourceLoader.getBitmapDrawable("taini_right_next.png"));
		item_enter_icon.setLayoutParams(item_enter_iconParams);
		relativeLayout.addView(item_enter_icon);

		// 分割线
		ImageView lineView = new ImageView(getContext());
		// Divider pinned to the bottom of the row; added last, so it draws over any earlier child
		// it overlaps.
		LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 1f));
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundColor(Color.parseColor("#e5e5e5"));
		relativeLayout.addView(lineView);

		return relativeLayout;
	}

	/**
	 * Solid red oval; on the dot's square margin10 bounds it renders as a circle.
	 */
	private Drawable drawRedBG() {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(0xFFFE3232);
		gd.setShape(GradientDrawable.OVAL);
		gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		return gd;
	}

	public ImageView getItem_icon() {
		return item_icon;
	}

	public ImageView getItem_enter_icon() {
		return item_enter_icon;
	}

	public TextView getItem_name() {
		return item_name;
	}

	/**
	 * Returns the red dot's id (4), which a caller can pass to findViewById on this row to reach
	 * the dot.
	 */
	public int getRealNameID() {
		return RED_POINT_ID;
	}
}
