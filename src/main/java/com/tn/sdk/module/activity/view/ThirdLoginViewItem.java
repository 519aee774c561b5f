/*
 * Builds a 50dp-tall list row containing a single centered 40dp logo ImageView, for a list of
 * third-party login options. The constructor does not build anything itself: initView creates the
 * row and the logo, so getIv_login_logo returns null until initView has been called. initView
 * returns the row rather than adding it to this item, so the caller places that returned view.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tn.sdk.util.MetricUtilMain;

/**
 * 第三方登录列表Item布局
 */
public class ThirdLoginViewItem extends RelativeLayout {
    private ImageView iv_login_logo;
    public static final int LOGIN_LOGO_ID = 1;

    public ThirdLoginViewItem(Context context) {
        super(context);
    }

    public View initView() {
        //px与dp转换
        int margin5 = MetricUtilMain.getDip(getContext(), 5);
        int margin10 = MetricUtilMain.getDip(getContext(), 10);
        int margin50 = MetricUtilMain.getDip(getContext(), 50);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Fills the list width with a fixed 50dp height. Using AbsListView.LayoutParams lets the
        // row be used directly as a list item.
        AbsListView.LayoutParams rlParams = new AbsListView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin50);
        relativeLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setLayoutParams(rlParams);

        //第三方登录列表logo
        iv_login_logo = new ImageView(getContext());
        iv_login_logo.setId(LOGIN_LOGO_ID);
        // The logo is 40dp square, centered in the row, with an extra 20dp right margin.
        RelativeLayout.LayoutParams iv_login_logoParams = new RelativeLayout.LayoutParams(4 * margin10, 4 * margin10);
        iv_login_logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv_login_logoParams.setMargins(0, 0, 2 * margin10, 0);
        iv_login_logo.setLayoutParams(iv_login_logoParams);
        relativeLayout.addView(iv_login_logo);
        return relativeLayout;
    }

    /**
     * Returns the logo from the latest initView call, or null before the first call.
     */
    public ImageView getIv_login_logo() {
        return iv_login_logo;
    }
}
