/*
 * Shows the available payment ways, each row with an icon, a name and a selector image. The row
 * whose position equals indexID gets the selected image. Binding that row also passes its payway
 * and totalFee to PayFloatBaseView.setPayMsg, so the chosen method is reported as a side effect of
 * drawing it. Changing indexID takes effect only on the next bind.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.floatbox.base.PayFloatBaseView;
import com.tn.sdk.module.payment.view.PayListViewItem;
import com.tn.sdk.module.payment.view.PaywayInfo;

import java.util.List;

/**
 * 支付方式列表适配器
 */
public class PayListViewAdapter extends BaseAdapter {

    Context context;
    List<PaywayInfo> paywayInfoList;
    /**
     * Passed unchanged to setPayMsg each time the selected row is bound.
     */
    Float totalFee;


    public PayListViewAdapter(Context context, List<PaywayInfo> paywayInfoList, Float totalFee) {
        this.context = context;
        this.paywayInfoList = paywayInfoList;
        this.totalFee = totalFee;
    }

    /**
     * Defaults to 0, so the first payment way is selected until setIndexID changes it.
     */
    int indexID = 0;

    public void setIndexID(int indexID) {
        this.indexID = indexID;
    }

    @Override
    public int getCount() {
        return paywayInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so an item must be taken from paywayInfoList by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewItems {

        public ImageView pay_icon;
        public TextView pay_name;
        public ImageView selector_img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItems viewItems = null;
        if (convertView == null) {
            viewItems = new ViewItems();
            PayListViewItem listViewItem = new PayListViewItem(context);
            convertView = listViewItem.initView();

            viewItems.pay_icon = listViewItem.getPayIcon();
            viewItems.pay_name = listViewItem.getTv_payName();
            viewItems.selector_img = listViewItem.getIv_selector();
            convertView.setTag(viewItems);

        } else {
            viewItems = (ViewItems) convertView.getTag();
        }
        // The icon is looked up by the name that PaywayInfo.getIcon returns.
        viewItems.pay_icon.setImageDrawable(ResourceLoader.getBitmapDrawable(this.paywayInfoList.get(position).getIcon()));
        viewItems.pay_name.setText(paywayInfoList.get(position).getName());

        // Both branches below set the selector image again, so every bind ends with the image
        // matching the selection state.
        viewItems.selector_img.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_pay_normal.png"));//设置默认图片
        // For example, with indexID 2 only row 2 shows "tn_pay_selected.png" and reports its
        // payway. Rows 0 and 1 show the normal image.
        if(position == indexID){
            paywayInfoList.get(position).getPayway();
            // Runs on every bind of the selected row, so setPayMsg can be called repeatedly with
            // the same values.
            PayFloatBaseView.setPayMsg(paywayInfoList.get(position).getPayway(), totalFee);
            viewItems.selector_img.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_pay_selected.png"));
        }else{
            viewItems.selector_img.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_pay_normal.png"));
        }
        return convertView;
    }
}
