/*
 * Binds account role records to portrait list rows, following the same flow as the landscape
 * adapter but building rows from RoleInfoPoraraitItem. Each row's three text views are looked up
 * once, kept in a ViewItems tag and reused when the row is recycled. The list is kept by reference
 * and must not be null, because getCount reads its size directly.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tn.sdk.module.activity.view.RoleInfoPoraraitItem;
import com.tn.sdk.module.object.entitys.AccountRroleInfo;

import java.util.List;

/**
 * 角色列表适配器
 */
public class RoleListAdapter extends BaseAdapter {

    private Context context;  //上下文对象

    private List<AccountRroleInfo> accountRroleInfoList; //账号角色信息列表

    int indexID = 0;

    /**
     * Per-row holder saved with setTag, so a recycled row reuses its text views instead of asking
     * RoleInfoPoraraitItem again.
     */
    public static class ViewItems {
        public TextView tv_role;
        public TextView tv_area;
        public TextView tv_rank;

    }

    public RoleListAdapter(Context context, List<AccountRroleInfo> accountRroleInfoList) {
        this.context=context;
        this.accountRroleInfoList=accountRroleInfoList;
    }

    public void setIndexID(int indexID) {
        this.indexID = indexID;
    }

    @Override
    public int getCount() {
        return accountRroleInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewItems viewItems;
        // New rows build the view and holder together. Recycled rows must have been built by this
        // adapter, or the cast of the tag fails.
        if (convertView == null) {
            viewItems = new ViewItems();
            RoleInfoPoraraitItem roleInfoItem = new RoleInfoPoraraitItem(context);
            convertView = roleInfoItem.initView();

            viewItems.tv_role = roleInfoItem.getTv_roleMsg();
            viewItems.tv_area = roleInfoItem.getTv_area();
            viewItems.tv_rank = roleInfoItem.getTv_rank();
            convertView.setTag(viewItems);
        } else {
            viewItems = (ViewItems) convertView.getTag();

        }
        viewItems.tv_role.setText(accountRroleInfoList.get(position).getRole());
        viewItems.tv_area.setText(accountRroleInfoList.get(position).getArea());
        // The rank is shown inside fixed text: rank 12 becomes 等级：12级.
        viewItems.tv_rank.setText("等级："+accountRroleInfoList.get(position).getRank()+"级");

        return convertView;
    }

}
