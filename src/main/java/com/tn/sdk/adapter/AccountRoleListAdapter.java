/*
 * Binds a list of accounts. Each row shows the account id, a default-account button, and that
 * account's roles in a nested grid in landscape or a nested list in portrait. On each bind, the
 * nested view's height is fixed at role rows × 40dp, and a fresh role adapter is attached.
 * Clicking the button records the row in indexID, sets selected, asks PersonalNet to make that
 * account the default, and refreshes. From then on, the "current default" marker follows indexID
 * instead of each account's defaultid.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.activity.view.RoleCenterItemView;
import com.tn.sdk.module.object.entitys.AccountNameMsg;
import com.tn.sdk.util.MetricUtilMain;

import java.util.List;

/**
 * 账号适配器
 */
public class AccountRoleListAdapter extends BaseAdapter {

    private Context context;
    private List<AccountNameMsg> accountNameMsgList;
    RoleListAdapter roleListAdapter;

    public AccountRoleListAdapter(Context context, List<AccountNameMsg> accountNameMsgList) {
        this.context = context;
        this.accountNameMsgList = accountNameMsgList;
        // Calls size() on the list, so a null list throws here, in the constructor.
        DebugTNString.toLog("用户账号list=" + accountNameMsgList.size() + " - " + accountNameMsgList.toString());
    }

    /**
     * Replaced on every landscape bind, so it only refers to the adapter of the most recently
     * bound row.
     */
    RoleGridListAdapter roleGridListAdapter;

    /**
     * Only consulted once selected is true; before that, each row's own defaultid decides the
     * marker.
     */
    int indexID = 0;

    public void setIndexID(int indexID) {
        this.indexID = indexID;
    }

    @Override
    public int getCount() {
        return accountNameMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the account object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stays false until the first button click and never returns to false. It switches the
     * marker's source from server data to the locally chosen row.
     */
    boolean selected = false;

    public static class ViewItems {
        public TextView tv_account;
        public TextView tv_select;
        public ListView listViewRole;
        public GridView gridViewRole;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewItems viewItems = null;
        if (convertView == null) {
            viewItems = new ViewItems();
            RoleCenterItemView roleCenterItemView = new RoleCenterItemView(context);
            convertView = roleCenterItemView.initView();
            viewItems.tv_account = roleCenterItemView.getTvAccount();
            viewItems.tv_select = roleCenterItemView.getTv_select();
            viewItems.gridViewRole = roleCenterItemView.getGridViewRole();
            viewItems.listViewRole = roleCenterItemView.getListViewRole();
            convertView.setTag(viewItems);
        } else {
            viewItems = (ViewItems) convertView.getTag();
        }

        // Height is set from the role count on every bind, so a recycled view fits its new
        // account's roles.
        int roleSize = 0, rowHeight = MetricUtilMain.getDip(context, 40), roleHeight = 0;
        // Landscape shows two roles per grid row, rounded up. For example, 5 roles give 5/2 = 2
        // plus 1 for the remainder, so 3 rows and a height of 3 × 40dp.
        if (GameSDK.getSdkIsLandscape()) { // 横屏
            int oddRole = accountNameMsgList.get(position).getAccountRroleInfoList().size() % 2;
            roleSize = accountNameMsgList.get(position).getAccountRroleInfoList().size() / 2;
            if (oddRole != 0) {
                roleSize = roleSize + 1;
            }
            roleHeight = roleSize * rowHeight;
            viewItems.gridViewRole.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, roleHeight));
        } else { // 竖屏
            // Portrait shows one role per row, so 5 roles give a height of 5 × 40dp.
            roleSize = accountNameMsgList.get(position).getAccountRroleInfoList().size();
            roleHeight = roleSize * rowHeight;
            viewItems.listViewRole.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, roleHeight));
        }

        // Concatenating with "" turns the int id into text; TextView.setText(int) would otherwise
        // treat the number as a resource id.
        viewItems.tv_account.setText("" + accountNameMsgList.get(position).getAccountId());

        // After a click, only the row at indexID shows the gray "current default" label, and every
        // other row shows the orange "set default" label.
        if (selected) { // 点击设置默认
            if (position == indexID) {
                viewItems.tv_select.setText("当前默认");
                viewItems.tv_select.setBackgroundDrawable(Resource.Drawable.draw(context, 0xffB4B4B4, 4));
            } else {
                viewItems.tv_select.setText("设置默认");
                viewItems.tv_select.setBackgroundDrawable(Resource.Drawable.draw(context, 0xfffd5e3a, 4));
            }
        } else { // 初始化默认
            // Before any click, a defaultid of 1 marks the account as the current default.
            int defaultid = accountNameMsgList.get(position).getDefaultid();
            if (1 == defaultid) {
                viewItems.tv_select.setText("当前默认");
                viewItems.tv_select.setBackgroundDrawable(Resource.Drawable.draw(context, 0xffB4B4B4, 4));
            } else {
                viewItems.tv_select.setText("设置默认");
                viewItems.tv_select.setBackgroundDrawable(Resource.Drawable.draw(context, 0xfffd5e3a, 4));
            }
        }

        // The listener is reattached on every bind so that it captures this bind's position, not
        // that of the row the recycled view last showed.
        viewItems.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int accountid = accountNameMsgList.get(position).getAccountId();
                // indexID and selected are updated before notifyDataSetChanged, so the rebind that
                // follows already draws the new default.
                setIndexID(position);
                selected = true;
                PersonalNet.getInstance(context).setDefaultAccount(context, accountid + "");
                notifyDataSetChanged();
            }
        });

        if (GameSDK.getSdkIsLandscape()) { // 横屏
            // A new role adapter is built for every bind, fed with this row's role list.
            roleGridListAdapter = new RoleGridListAdapter(context, accountNameMsgList.get(position).getAccountRroleInfoList());
            viewItems.gridViewRole.setAdapter(roleGridListAdapter);
        } else { // 竖屏
            roleListAdapter = new RoleListAdapter(context, accountNameMsgList.get(position).getAccountRroleInfoList());
            viewItems.listViewRole.setAdapter(roleListAdapter);
        }
        return convertView;
    }

}
