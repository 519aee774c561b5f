/*
 * Shows each third-party login way as a tappable icon. getView builds the cell from
 * ThirdLoginViewItem once and keeps the icon view in a ViewItems tag. On every bind it loads the
 * icon image by name and attaches a click listener that passes the way's name to the ThirdLogin
 * callback. The owner registers that callback through setThirdLoginListener, and the list of ways
 * is read by reference on each call.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.activity.view.ThirdLoginViewItem;
import com.tn.sdk.module.object.entitys.ThirdLoginwayInfo;

import java.util.List;

/**
 * 第三方登录列表适配器
 */
public class ThirdLoginListViewAdapter extends BaseAdapter {

    Context context;  //上下文对象
    List<ThirdLoginwayInfo> thirdLoginway; //第三方登录列表
    ThirdLogin thirdLoginListener; //第三方登录回调接口

    public static class ViewItems {
        public ImageView login_icon;
        public TextView login_name;
        public ImageView selector_img;
    }

    public ThirdLoginListViewAdapter(Context context, List<ThirdLoginwayInfo> thirdLoginway) {
        this.context = context;
        this.thirdLoginway = thirdLoginway;
    }

    @Override
    public int getCount() {
        return thirdLoginway.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewItems viewItems;
        // A fresh cell takes its icon view from ThirdLoginViewItem. A recycled cell gets it back
        // from the tag.
        if (convertView == null) {
            viewItems = new ViewItems();
            ThirdLoginViewItem itemView = new ThirdLoginViewItem(context);
            convertView = itemView.initView();
            viewItems.login_icon = itemView.getIv_login_logo();
            convertView.setTag(viewItems);
        } else {
            viewItems = (ViewItems) convertView.getTag();

        }
        // The image file name is the way's icon value plus ".png"; an icon value of qq loads
        // qq.png.
        viewItems.login_icon.setImageDrawable(ResourceLoader.getBitmapDrawable(thirdLoginway.get(position).getIcon() + ".png"));
        // A new listener replaces the old one on every bind, so a recycled icon reports the
        // position it now shows rather than the one it was first built for.
        viewItems.login_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setThirdLoginListener must be called before any tap. The name is read from the
                // list at click time.
                thirdLoginListener.getThirdLogin(thirdLoginway.get(position).getName());

            }
        });
        return convertView;
    }


    /**
     * 第三方登陆
     */
    public interface ThirdLogin {
        /**
         * Receives the name of the tapped login way, taken from the list entry at that position.
         */
        void getThirdLogin(String way);
    }

    public void setThirdLoginListener(ThirdLogin thirdLoginListener) {
        this.thirdLoginListener = thirdLoginListener;
    }
}
