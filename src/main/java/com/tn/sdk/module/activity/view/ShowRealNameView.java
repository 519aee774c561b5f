/*
 * Shows a verified-identity screen under the base title bar. A white horizontal panel holds a text
 * column on the left (verified notice, name line, ID line) and an icon column on the right. After
 * building the layout, the constructor registers this view for the PersonalNet real-name callback
 * and posts the request onto the UI thread. onCallBackResultCardName then fills in the name and ID
 * lines. Taps on the close area or its icon finish the Activity passed to the constructor.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.activity.PersonalNet;

public class ShowRealNameView extends UserCenterBaseView implements View.OnClickListener, PersonalNet.OnCallBackRealName {
    private final int ID_TITLE = 1;
    private Activity myActivity;
    TextView real_name;
    TextView real_IDCARD;
    private TextView backTextView;

    public ShowRealNameView(Activity context) {
        super(context);
        myActivity = context;
        // initView must run before initData so that real_name and real_IDCARD exist when the
        // callback fires.
        initView(context);
        initData();
    }

    private void initView(final Context mContext) {

        setTitle_name("实名验证信息");

        LinearLayout mainLayout = new LinearLayout(mContext);
        // Pads the panel by 30dp at the sides and 20dp at the top and bottom.
        mainLayout.setPadding(margin10 * 3, margin10 * 2, margin10 * 3, margin10 * 2);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setBackgroundColor(0xffffffff);
        mainLinearLayout.addView(mainLayout);

        LinearLayout contentLayout = new LinearLayout(mContext);
        // Both columns are MATCH_PARENT wide with weight 1, so they take equal halves of the
        // panel.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundColor(0xffffffff);
        mainLayout.addView(contentLayout);

        LinearLayout rightLayout = new LinearLayout(mContext);
        // The icon column is fixed at 160dp tall, and its CENTER gravity places the icon in the
        // middle of it.
        rightLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 16, 1));
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setGravity(Gravity.CENTER);
        rightLayout.setBackgroundColor(0xffffffff);
        mainLayout.addView(rightLayout);

        //实名图标
        ImageView imageView = new ImageView(mContext);
        // The icon is 120dp wide and 60dp tall.
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(margin10 * 12, margin10 * 6);
        ivParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(ivParams);
        imageView.setImageDrawable(ResourceLoader.getBitmapDrawable("taini_show_real_name_icon.png"));
        imageView.setBackgroundColor(0xffffffff);
        rightLayout.addView(imageView);

        //您已实名验证
        TextView tv_verified = new TextView(mContext);
        // Each text line is a fixed 40dp tall, so the notice, name and ID lines stack at even
        // spacing.
        LinearLayout.LayoutParams tv_verifiedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 4);
        tv_verified.setGravity(Gravity.CENTER_VERTICAL);
        tv_verified.setLayoutParams(tv_verifiedParams);
        tv_verified.setText("您已实名验证");
        tv_verified.setTextSize(18);
        tv_verified.setTextColor(0xff808080);
        contentLayout.addView(tv_verified);

        //真实姓名：
        real_name = new TextView(mContext);
        LinearLayout.LayoutParams real_nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 4);
        real_nameParams.setMargins(0, 0, 0, 0);
        real_name.setGravity(Gravity.CENTER_VERTICAL);
        real_name.setLayoutParams(real_nameParams);
        real_name.setText("姓名：");
        real_name.setTextSize(16);
        real_name.setTextColor(0xff808080);
        contentLayout.addView(real_name);

        //身份证：
        real_IDCARD =  new TextView(mContext);
        LinearLayout.LayoutParams real_IDCARDParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 4);
        real_IDCARDParams.setMargins(0, 0, 0, 0);
        real_IDCARD.setGravity(Gravity.CENTER_VERTICAL);
        real_IDCARD.setLayoutParams(real_IDCARDParams);
        real_IDCARD.setText("身份证号：");
        // Keeps a long ID on one line and cuts it with an ellipsis, so it stays inside its 40dp
        // row.
        real_IDCARD.setSingleLine(true);
        real_IDCARD.setEllipsize(TextUtils.TruncateAt.END);
        real_IDCARD.setTextSize(16);
        real_IDCARD.setTextColor(0xff808080);
        contentLayout.addView(real_IDCARD);

    }


    @Override
    public void onClick(View v) {
        // The base onClick is not called here. It is empty, so nothing is lost.
        if(v == backLiLay || v == iv_back){
            if(myActivity!=null){
                myActivity.finish();
            }
        }
    }

    private void initData(){
        // Registered before the request is sent, so the result reaches this view.
        PersonalNet.getInstance(myActivity).setOnCallBackRardName(this);
        myActivity.runOnUiThread(new Runnable() {
            public void run() {
                PersonalNet.getInstance(myActivity).getRealName(getContext());
            }
        });
    }

    @Override
    public void onCallBackResultCardName(String name , String card) {
            // Keeps the "姓名：" prefix. If name is null, string concatenation shows the text "null".
            real_name.setText("姓名：" + name);
            // Replaces the whole line, so the "身份证号：" label is no longer shown once the callback
            // fills in the ID.
            real_IDCARD.setText(card);
    }
}
