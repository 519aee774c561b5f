/*
 * Builds one portrait row for a role list with the same three grey text columns as the landscape
 * item (role, server area, level) and the same placeholder texts. Each column is MATCH_PARENT wide
 * with weight 1, so the three columns split the row into roughly equal thirds, apart from their
 * margins. The constructor calls initView, and the getters expose the text views for an adapter to
 * fill. The returned row is not attached to this item.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.util.MetricUtilMain;

/**
 * 竖屏角色信息列表Item布局
 */
public class RoleInfoPoraraitItem extends RelativeLayout {
    private Context context;
    private TextView tv_roleMsg;
    private TextView tv_area;
    private TextView tv_rank;

    public RoleInfoPoraraitItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public View initView() {
        //px与dp转换
        int margin5 = MetricUtilMain.getDip(getContext(), 5);
        int margin10 = MetricUtilMain.getDip(getContext(), 10);
        int margin40 = MetricUtilMain.getDip(getContext(), 40);
        
        LinearLayout rowLayout = new LinearLayout(getContext());
        // The row fills the list width and has a fixed height of 40dp.
        AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin40, Gravity.LEFT);
        rowLayout.setPadding(2 * margin10, 0, 0, 0);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(rowParams);

        //角色
        tv_roleMsg = new TextView(getContext());
        // With MATCH_PARENT widths and equal weights, a LinearLayout gives each column the total
        // width minus two-thirds of the total, which is one third.
        LinearLayout.LayoutParams tv_roleMsgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tv_roleMsg.setGravity(Gravity.CENTER_VERTICAL);
        tv_roleMsg.setText("角色A");
        tv_roleMsg.setTextColor(0xff909090);
        tv_roleMsg.setTextSize(16);
        tv_roleMsg.setLayoutParams(tv_roleMsgParams);
        rowLayout.addView(tv_roleMsg);

        //角色区服
        tv_area = new TextView(getContext());
        LinearLayout.LayoutParams tv_areaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tv_area.setGravity(Gravity.CENTER_VERTICAL);
        // Area and rank also carry a 15dp margin and 15dp padding on the left, which takes space
        // out of their thirds.
        tv_areaParams.setMargins(3 * margin5, 0, 0, 0);
        tv_area.setPadding(3 * margin5, 0, 0, 0);
        tv_area.setText("区服1");
        tv_area.setTextColor(0xff909090);
        tv_area.setTextSize(16);
        tv_area.setLayoutParams(tv_areaParams);
        rowLayout.addView(tv_area);

        //角色等级
        tv_rank = new TextView(getContext());
        LinearLayout.LayoutParams tv_rankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tv_rank.setGravity(Gravity.CENTER_VERTICAL);
        tv_rankParams.setMargins(3 * margin5, 0, 0, 0);
        tv_rank.setPadding(3 * margin5, 0, 0, 0);
        tv_rank.setText("等级：10级");
        tv_rank.setTextColor(0xff909090);
        tv_rank.setTextSize(16);
        tv_rank.setLayoutParams(tv_rankParams);
        rowLayout.addView(tv_rank);

        return rowLayout;
    }

    /**
     * Set by the initView call in the constructor. A later call to initView replaces it.
     */
    public TextView getTv_roleMsg() {
        return tv_roleMsg;
    }

    public TextView getTv_area() {
        return tv_area;
    }

    public TextView getTv_rank() {
        return tv_rank;
    }
}
