/*
 * Builds one bound-phone row: a 50 dip row with a phone-number label on the left and an unbind
 * button on the right, which the getters expose so the caller can set text and click handling.
 * initView builds and returns the row; the constructor calls it but does not add the returned row
 * to this layout.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;

/**
 * 手机显示列表的每个元素
 */
public class BindPhoneListItem extends RelativeLayout {


    public BindPhoneListItem(Context context) {
        super(context);
        initView();
    }


    private TextView tv_phoneNum;

    private TextView tv_selector;
    /**
     * Fixed id 1 for the unbind button; it only has to be unique within the returned row.
     */
    private final int SELECTOR_ID = 1;


    /**
     * Each call creates new views and reassigns tv_phoneNum and tv_selector, so the getters return
     * the views from the latest call. The row uses AbsListView.LayoutParams, the type a ListView
     * needs on its item views, and 手机号码 is only the label's default text.
     */
    public View initView() {
        int margin10 = MetricUtilMain.getDip(getContext(), 10);
        int margin50 = MetricUtilMain.getDip(getContext(), 50);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        AbsListView.LayoutParams rlParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                margin50);
        relativeLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.setLayoutParams(rlParams);

        tv_phoneNum = new TextView(getContext());
        RelativeLayout.LayoutParams tv_phoneNumParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_phoneNumParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_phoneNumParams.setMargins(margin10, 0, 0, 0);
        tv_phoneNum.setGravity(RelativeLayout.CENTER_VERTICAL);
        tv_phoneNum.setText("手机号码");
        tv_phoneNum.setTextSize(16);
        tv_phoneNum.setTextColor(0xfff79646);
        tv_phoneNum.setLayoutParams(tv_phoneNumParams);
        relativeLayout.addView(tv_phoneNum);

        tv_selector = new TextView(getContext());
        tv_selector.setId(SELECTOR_ID);
        // The button is margin50 * 2, so 100 dip wide, and 36 dip high. It is right-aligned and
        // vertically centered, with 10 dip of margin on every side.
        RelativeLayout.LayoutParams tv_selectorParams = new RelativeLayout.LayoutParams(margin50 * 2,
                MetricUtilMain.getDip(getContext(), 36));
        tv_selectorParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_selectorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv_selectorParams.setMargins(margin10, margin10, margin10, margin10);
        tv_selector.setLayoutParams(tv_selectorParams);
        tv_selector.setText("解绑");
        tv_selector.setGravity(Gravity.CENTER);
        tv_selector.setTextSize(16);
        tv_selector.setTextColor(Color.WHITE);
        tv_selector.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xfffcc702, 4));
        relativeLayout.addView(tv_selector);
        return relativeLayout;
    }

    public TextView getTv_phoneNum() {
        return tv_phoneNum;
    }


    public TextView getTv_selector() {
        return tv_selector;
    }

}
