package com.tn.sdk.components;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;

/**
 * Builds the content of a login-success toast in code: a fixed-size card holding a logo on the
 * left and one line of text beside it. All sizes are passed through MetricUtilMain.getDip.
 * Construction does all the layout work, and setTv_text afterwards only replaces the message.
 */
public class MyToastView extends RelativeLayout {

    private int margin10;

    TextView tv_text;

    public MyToastView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        // Base spacing unit; the logo and text margins use twice this value.
        margin10 = MetricUtilMain.getDip(getContext(), 10);

        LinearLayout backgroundLayout = new LinearLayout(getContext());
        // The card is 320 by 60 in getDip units and is pushed down 20 from the top of this layout.
        android.widget.LinearLayout.LayoutParams backLayoutParams = new android.widget.LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(),320), MetricUtilMain.getDip(getContext(),60));
        backLayoutParams.setMargins(0,MetricUtilMain.getDip(getContext(),20),0,0);

        backgroundLayout.setLayoutParams(backLayoutParams);
        backgroundLayout.setOrientation(LinearLayout.HORIZONTAL);
        backgroundLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0XFFFFFFFF, 4));
        backgroundLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        addView(backgroundLayout);

        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(getContext(),45), MetricUtilMain.getDip(getContext(),45));
        imageViewParams.gravity = Gravity.CENTER_VERTICAL;
        // The 45-square logo is centred vertically with 20 on each side (margin10*2), so it sits
        // 20 from the card's left edge.
        imageViewParams.setMargins(margin10*2,0,margin10*2,0);
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageDrawable(ResourceLoader.getBitmapDrawable("taini_welcome_logo.png"));

        backgroundLayout.addView(imageView);

        tv_text = new TextView(getContext());
        LinearLayout.LayoutParams tv_textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text gets only a right margin of 20; its left gap comes from the logo's right
        // margin.
        tv_textParams.setMargins(0,0,margin10*2,0);
        tv_textParams.gravity = Gravity.CENTER_VERTICAL;
        tv_text.setLayoutParams(tv_textParams);
        tv_text.setTextSize(16);
        tv_text.setTextColor(0XFF000000);
        // Default message, shown when setTv_text is never called.
        tv_text.setText("账号登录成功");

        backgroundLayout.addView(tv_text);

    }

    /**
     * Wraps the account name in fixed text: for abc the line reads 账号abc登录成功.
     */
    public void setTv_text(String accountName) {
        tv_text.setText("账号"+accountName+"登录成功");
    }
}
