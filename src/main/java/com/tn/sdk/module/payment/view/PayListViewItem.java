/*
 * Lays out one row of a payment-method list: an icon on the left, its name to the right of it and
 * a selector image pinned right, all centered vertically in a 50-dip row. The views are public and
 * also exposed by getters, so an adapter can set the icon, the name and the selection image.
 */
package com.tn.sdk.module.payment.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.util.MetricUtilMain;

public class PayListViewItem extends RelativeLayout {
	public TextView tv_payName;
	public ImageView payIcon,iv_selector;
	/**支付图标 id*/
	public final static int PAY_ICON_ID = 1;
	public final int SELECTOR_ID = 2;

	public PayListViewItem(Context context) {
		super(context);
		initView();
	}

	/**
	 * Builds the row inside a new RelativeLayout, sized with AbsListView params as a list item
	 * needs, and returns it.
	 */
	public View initView() {
		int margin5 = MetricUtilMain.getDip(getContext(), 5);
		int margin10 = MetricUtilMain.getDip(getContext(), 10);
		int margin50 = MetricUtilMain.getDip(getContext(), 50);
		RelativeLayout mainRelativeLayout = new RelativeLayout(getContext());
		AbsListView.LayoutParams mainRelativeLayout_lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, margin50);
		mainRelativeLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
		mainRelativeLayout.setLayoutParams(mainRelativeLayout_lp);
		payIcon = new ImageView(getContext());
		payIcon.setId(PAY_ICON_ID);
		// The icon is a square four times margin10 on a side, with margin10 on its left.
		RelativeLayout.LayoutParams payIcon_lp = new RelativeLayout.LayoutParams(margin10*4, margin10*4);
		payIcon_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		payIcon_lp.setMargins(margin10, 0, 0, 0);
		payIcon.setLayoutParams(payIcon_lp);
		mainRelativeLayout.addView(payIcon);
		tv_payName = new TextView(getContext());
		LayoutParams tv_payName_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv_payName_lp.addRule(CENTER_VERTICAL);
		tv_payName_lp.addRule(RelativeLayout.RIGHT_OF, PAY_ICON_ID);
		tv_payName_lp.setMargins(margin10, 0, 0, 0);
		tv_payName.setGravity(RelativeLayout.CENTER_VERTICAL);
		tv_payName.setText("支付名称");
		tv_payName.setTextSize(16f);
		tv_payName.setTextColor(Color.BLACK);
		tv_payName.setLayoutParams(tv_payName_lp);

		mainRelativeLayout.addView(tv_payName);
		iv_selector = new ImageView(getContext());
		iv_selector.setId(SELECTOR_ID);
		// The selector is a square five times margin5 on a side, aligned to the parent's right
		// edge with margin10 on every side.
		LayoutParams iv_selector_lp = new LayoutParams( margin5 * 5, margin5 * 5);
		iv_selector_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		iv_selector_lp.addRule(ALIGN_PARENT_RIGHT);
		iv_selector_lp.setMargins(margin10, margin10, margin10, margin10);
		iv_selector.setLayoutParams(iv_selector_lp);
		mainRelativeLayout.addView(iv_selector);


		return mainRelativeLayout;
	}

	public ImageView getPayIcon() {
		return payIcon;
	}

	public ImageView getIv_selector() {
		return iv_selector;
	}

	public TextView getTv_payName() {
		return tv_payName;
	}
	
	
	
	

}
