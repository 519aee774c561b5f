/*
 * Binds a list of account role records to landscape grid cells, with one cell per role. getView
 * builds each cell once from a RoleInfoLandItem and caches its three text views in a ViewItems
 * tag. When a cell is reused, getView reads the views back from the tag, then fills role, area and
 * rank from the record at that position. The list is held by reference, so changes to it appear
 * after the owner calls notifyDataSetChanged.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tn.sdk.module.activity.view.RoleInfoLandItem;
import com.tn.sdk.module.object.entitys.AccountRroleInfo;

import java.util.List;

/**
 * 角色列表适配器（横屏）
 */
public class RoleGridListAdapter extends BaseAdapter {

    private Context context;  //上下文对象
    SelectUnbindPhone selectUnbindPhone;

    private List<AccountRroleInfo> accountRroleInfoList; //账号角色信息列表

    int indexID = 0;

    /**
     * Holder stored in each cell's tag, so a recycled cell skips the lookups through
     * RoleInfoLandItem.
     */
    public static class ViewItems {
        public TextView tv_role;
        public TextView tv_area;
        public TextView tv_rank;

    }

    public RoleGridListAdapter(Context context,List<AccountRroleInfo> accountRroleInfoList) {
        this.context=context;
        this.accountRroleInfoList=accountRroleInfoList;
    }

    public void setIndexID(int indexID) {
        this.indexID = indexID;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, so the list passed to the constructor
        // must not be null.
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
        // A null convertView means a brand-new cell, which gets a new view and holder. A recycled
        // cell already carries the holder attached by setTag below.
        if (convertView == null) {
            viewItems = new ViewItems();
            RoleInfoLandItem roleInfoItem = new RoleInfoLandItem(context);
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
        // The rank is wrapped in fixed text, so rank 30 shows as 等级：30级.
        viewItems.tv_rank.setText("等级："+accountRroleInfoList.get(position).getRank()+"级");

        return convertView;
    }

    /**
     * 选择未绑定手机号
     */
    public interface SelectUnbindPhone {
        void selectUnbindPhone(String phone,int type);
    }

    public void setSelectUnbindPhone(SelectUnbindPhone selectUnbindPhone) {
        this.selectUnbindPhone = selectUnbindPhone;
    }
}
