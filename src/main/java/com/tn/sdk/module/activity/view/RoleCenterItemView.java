/*
 * Builds one account entry for a role-centre list: a 50 dp header row with the account name at
 * left and a grey status badge at right, followed by a container for that account's roles. A
 * two-column GridView and a ListView are both created, but initView attaches only one, chosen by
 * GameSDK.getSdkIsLandscape() at construction. The getters expose the two labels and both
 * containers so outside code can set text and fill the role list.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;

/**
 * 角色中心的账号条目视图
 */
public class RoleCenterItemView extends RelativeLayout {
    /**
     * Role container for landscape; created in every orientation but attached only when landscape.
     */
    GridView gridViewRole;
    /**
     * Role container for portrait; created in every orientation but attached only when not
     * landscape.
     */
    ListView listView;
    private Context context;
    private TextView tv_account;
    private TextView tv_select;


    public RoleCenterItemView(Context context) {
        super(context);
        this.context = context;
        addView(initView());
    }

    /**
     * Called once from the constructor; calling it again builds and returns a new detached tree
     * and repoints the fields to the new views.
     */
    public View initView() {

        // Sizes below are multiples of this 10 dp unit: 50 dp header, 20 dp side padding, 100 by
        // 50 dp badge.
        int dip10 = MetricUtilMain.getDip(getContext(), 10f);
        LinearLayout columnLayout = new LinearLayout(getContext());
        AbsListView.LayoutParams columnParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        columnLayout.setGravity(Gravity.CENTER_VERTICAL);
        columnLayout.setOrientation(LinearLayout.VERTICAL);
        columnLayout.setLayoutParams(columnParams);

        RelativeLayout topLayout = new RelativeLayout(getContext());
        AbsListView.LayoutParams topParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dip10 * 5);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setPadding(dip10 * 2, dip10, dip10 * 2, dip10);
        topLayout.setLayoutParams(topParams);
        columnLayout.addView(topLayout);

        //账号
        tv_account = new TextView(getContext());
        RelativeLayout.LayoutParams tv_accountParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tv_account.setGravity(Gravity.CENTER_VERTICAL);
        tv_account.setText("账号A");
        tv_account.setTextSize(16f);
        tv_account.setTextColor(0xfff79646);
        tv_accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_account.setLayoutParams(tv_accountParams);
        topLayout.addView(tv_account);

        tv_select = new TextView(getContext());
        RelativeLayout.LayoutParams tv_selectParams = new RelativeLayout.LayoutParams(dip10 * 10, dip10 * 5);
        tv_select.setGravity(Gravity.CENTER);
        tv_selectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv_select.setText("当前默认");
        tv_select.setTextSize(16f);
        tv_select.setPadding(0, 0, 0, 0);
        tv_select.setTextColor(Color.WHITE);
        tv_select.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xffB4B4B4, 4));
        tv_select.setLayoutParams(tv_selectParams);
        topLayout.addView(tv_select);

        //角色列表
        gridViewRole = new GridView(getContext());
        RelativeLayout.LayoutParams gridViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridViewRole.setColumnWidth(dip10);
        gridViewRole.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewRole.setPadding(dip10 * 2, 0, 0, 0);
        gridViewRole.setNumColumns(2);
        gridViewRole.setLayoutParams(gridViewParams);

        listView = new ListView(getContext());
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setPadding(0, 0, 0, 0);
        listView.setDividerHeight(1);
        // This 20 dp left padding replaces the zero padding set two lines up.
        listView.setPadding(dip10 * 2, 0, 0, 0);
        listView.setVerticalScrollBarEnabled(false);
        listViewParams.setMargins(dip10 * 2, 0, 0, dip10 * 2);
        listView.setLayoutParams(listViewParams);

        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Decided once per instance; a later change in orientation does not swap the attached
        // container here.
        if (GameSDK.getSdkIsLandscape()) {
            columnLayout.addView(gridViewRole);
        } else {
            columnLayout.addView(listView);
        }
        return columnLayout;
    }

    public TextView getTvAccount() {
        return tv_account;
    }

    public TextView getTv_select() {
        return tv_select;
    }

    /**
     * Returned even when not attached, in which case it is not on screen.
     */
    public GridView getGridViewRole() {
        return gridViewRole;
    }

    public ListView getListViewRole() {
        return listView;
    }

}
