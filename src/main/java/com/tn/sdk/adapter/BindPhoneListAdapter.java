/*
 * Lists the phone numbers bound to the account, one row each with a selector. A click on the
 * selector is handed to the SelectUnbindPhone listener along with the row's number and a type
 * code. When only one number is bound, the click shows a toast instead. If no listener has been
 * set, clicks have no effect.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.module.activity.view.BindPhoneListItem;
import com.tn.sdk.module.object.entitys.BindPhoneList;

import java.util.List;

public class BindPhoneListAdapter extends BaseAdapter {

    private Context context;
    private List<BindPhoneList> phoneMsgslist;

    public BindPhoneListAdapter(Context context, List<BindPhoneList> phoneMsgslist) {
        this.context = context;
        this.phoneMsgslist = phoneMsgslist;
    }

    int indexID = 0;

    public void setIndexID(int indexID) {
        this.indexID = indexID;
    }

    @Override
    public int getCount() {
        return phoneMsgslist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the BindPhoneList item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewItems {
        public TextView tv_phoneNum;
        public TextView tv_selector;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewItems viewItems = null;
        if (convertView == null) {
            viewItems = new ViewItems();
            BindPhoneListItem bindPhoneListItem = new BindPhoneListItem(context);
            convertView = bindPhoneListItem.initView();

            viewItems.tv_phoneNum = bindPhoneListItem.getTv_phoneNum();
            viewItems.tv_selector = bindPhoneListItem.getTv_selector();

            convertView.setTag(viewItems);
        } else {
            viewItems = (ViewItems) convertView.getTag();
        }

        // Rebinds the number text on each call, so recycled rows always show their current entry.
        viewItems.tv_phoneNum.setText(phoneMsgslist.get(position).getPhoneNum());
        // Rebuilt on each bind so the click uses this row's position.
        viewItems.tv_selector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Until setSelectUnbindPhone is called, this check makes every click a no-op.
                if (selectUnbindPhone != null) {
                    // With a single bound number, the listener is never called; the toast tells
                    // the user to contact customer service to unbind it.
                    if(phoneMsgslist.size() == 1){
                        Toast.makeText(context, "只绑定一个手机号，请联系客服解绑", Toast.LENGTH_LONG).show();
                    }else{
                        // Always passes type 4, unbinding.
                        selectUnbindPhone.selectUnbindPhone(phoneMsgslist.get(position).getPhoneNum(), 4);
                    }


                }
            }

        });
        return convertView;
    }

    BindPhoneListAdapter.SelectUnbindPhone selectUnbindPhone;

    /**
     * Implemented by the screen that performs the unbind; it receives the chosen number and the
     * type code.
     */
    public interface SelectUnbindPhone {
        public void selectUnbindPhone(String phoneNum, int type);
    }

    /**
     * Must be called before any click can reach the listener.
     */
    public void setSelectUnbindPhone(BindPhoneListAdapter.SelectUnbindPhone selectUnbindPhone) {
        this.selectUnbindPhone = selectUnbindPhone;
    }
}
