/*
 * Shows previously used login names in a drop-down. Each row is built in code as a horizontal
 * layout 35dp high, holding a 200dp-wide text and a 35dp clear icon. The text comes from the row
 * map's "name" entry. A tap on the icon reports the row's position to the OnClearClick listener,
 * which is responsible for removing the entry and refreshing the list.
 */
package com.tn.sdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.util.MetricUtilMain;

import java.util.List;
import java.util.Map;

/**
 * 历史登录用户适配器
 */
public class PullDownListAdapter extends BaseAdapter {
    Context context;
    /**
     * Each map must contain a "name" entry, which getView reads.
     */
    List<Map<String, String>> list;

    public PullDownListAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the drop-down shows no rows instead of throwing.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewItems {

        public TextView text;
        public ImageView clear;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewItems item = null;
        // Views are built only when there is no recycled row; recycled rows reuse the ViewItems
        // stored in their tag.
        if (convertView == null) {
            item = new ViewItems();
            LinearLayout layout = new LinearLayout(context);

            //插入的linearlayout
            AbsListView.LayoutParams linearparams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 35));
            layout.setLayoutParams(linearparams);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            //插入的textview   200dp-35dp
            item.text = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    MetricUtilMain.getDip(context, 200), MetricUtilMain.getDip(context, 35));
            item.text.setLayoutParams(params);
            item.text.setGravity(Gravity.CENTER_VERTICAL);
            // 5dp of padding on the left and 35dp on the right inside the 200dp text width.
            item.text.setPadding(MetricUtilMain.getDip(context, 5), 0, MetricUtilMain.getDip(context, 35), 0);
            item.text.setTextColor(0xff999999);
            layout.addView(item.text);

            //插入的imageview
            item.clear = new ImageView(context);
            AbsListView.LayoutParams viewParams = new AbsListView.LayoutParams(MetricUtilMain.getDip(context, 35), MetricUtilMain.getDip(context, 35));
            item.clear.setLayoutParams(viewParams);
            // 8dp of padding on every side leaves 19dp for the icon inside its 35dp square.
            item.clear.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));
            item.clear.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_close_dele.png"));
            layout.addView(item.clear);

            convertView = layout;

            convertView.setTag(item);
        } else {
            item = (ViewItems) convertView.getTag();
        }
        // A map with no "name" entry makes get return null, and toString then throws
        // NullPointerException.
        item.text.setText(list.get(position).get("name").toString());
        // Reattached on each bind so the reported index is this row's current position.
        item.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener without a null check, so setOnClearClick must be called
                // before any tap.
                onClearClick.clearClicked(position);
            }
        });
        return convertView;
    }

    private OnClearClick onClearClick;

    public void setOnClearClick(OnClearClick onClearClick) {
        this.onClearClick = onClearClick;
    }


    /**
     * Receives the position of the row whose clear icon was tapped.
     */
    public interface OnClearClick {
        public abstract void clearClicked(int index);
    }
}
