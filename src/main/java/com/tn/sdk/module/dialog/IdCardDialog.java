/*
 * Presents a real-name form, with a name field and an ID-number field, inside a fixed-size white
 * card built entirely in code. The dialog registers itself with PersonalNet when constructed, and
 * PersonalNet's success callback dismisses it. Submit runs the StringUtilMain checks on both
 * fields and then checks that their text is not empty. The back key and outside touches are
 * ignored, so within this class the dialog closes only through the 直接进入 button, the success
 * callback or getDestoryInstance. A switch in GameSDK's current user info, read while the views
 * are built, decides whether the gift banner shows.
 */
package com.tn.sdk.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.edittext.ChineseText;
import com.tn.sdk.module.edittext.NoChineseText;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

public class IdCardDialog extends BaseDialog implements android.view.View.OnClickListener,
        PersonalNet.OnCallIfRealNameSucceff {
    /**
     * The context passed to the constructor. onCreate builds the views with it, although some
     * views use the dialog's getContext() instead.
     */
    private Context idContext;
    //姓名
    private ChineseText realName;
    //身份证号
    private NoChineseText idNumber;
    //取消
    private Button cancelBut;
    //提交绑定
    private Button submitBut;
    //黑色字体
    public String blackText = "<font color=\"#A7A7A7\">%s</font>";
    //橙色字体
    public String orangeText = "<font color=\"#F79646\">%s</font>";
    //声明实例
    private static IdCardDialog instance;

    /**
     * @param context
     */
    public IdCardDialog(Context context) {
        super(context);
        idContext = context;
        // Registers this dialog as the real-name success listener of the PersonalNet tied to this
        // context. That registration is how onCallBackIfRNSuccff later gets called.
        PersonalNet.getInstance(context).setOnCallBackIfRNSucceff(this);
    }

    /**
     * 获取实例对象
     *
     * @param context
     */
    public static synchronized IdCardDialog getInstance(Context context) {
        // Only the first context counts. Later calls return the stored dialog even when passed
        // another context, until getDestoryInstance clears it.
        if (instance == null) {
            instance = new IdCardDialog(context);
        }
        return instance;
    }

    //销毁弹窗
    public static void getDestoryInstance() {
        // Dismisses first and then clears the reference, so the next getInstance builds a fresh
        // dialog and registers it again with PersonalNet.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog runs first because its requestFeature call must come before setContentView in
        // initView.
        initDialog();
        initView(idContext);
    }

    /**
     * 初始化View控件
     *
     * @param context
     */
    protected void initView(final Context context) {

        // Base spacing unit. Most margins and the button height below are multiples of it: margin
        // * 8 for each button's height, and 3, 4, 3 and 1 times it around the title.
        int margin = MetricUtilMain.getDip(context, 5);
        LinearLayout linearLayoutMain = new LinearLayout(getContext());
        linearLayoutMain.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMain.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutMain.setLayoutParams(layoutParams);
        setContentView(linearLayoutMain);

        // backgroundLayout and the column inside it share the same fixed 320 by 320 size and the
        // same white drawable. The column therefore fills the card, and everything below is
        // stacked vertically inside that square.
        RelativeLayout backgroundLayout = new RelativeLayout(context);
        backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context,320),
                MetricUtilMain.getDip(context,320)));
        backgroundLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4));
        backgroundLayout.setGravity(Gravity.CENTER);
        linearLayoutMain.addView(backgroundLayout);

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 320),
                                                                            MetricUtilMain.getDip(context, 320));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(lParams);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4));
        backgroundLayout.addView(linearLayout);

        //添加标题layout并添加到linearLayout
        RelativeLayout titleLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams tlParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        tlParams.setMargins(margin * 3, margin * 4, margin * 3, margin);
        titleLayout.setLayoutParams(tlParams);
        linearLayout.addView(titleLayout);

        //标题title.并添加到titleLayout
        TextView titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 200),MetricUtilMain.getDip(context, 45));
        // The title is a logo image set as the background of an empty TextView, sized 200 by 45
        // through getDip.
        titleView.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_portrait_logo.png"));
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleLayout.addView(titleView, titleParams);

        //关闭按钮
        ImageView imageViewClose = new ImageView(getContext());
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(margin * 6, margin * 6);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closeParams.setMargins(0, 0, margin, 0);
        imageViewClose.setLayoutParams(closeParams);
        imageViewClose.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_close_icon.png"));
        imageViewClose.setOnClickListener(this);

        //添加提示信息
        TextView tv_gift_icon = new TextView(context);
        LinearLayout.LayoutParams tv_gift_iconParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 280),MetricUtilMain.getDip(context, 48));
        tv_gift_icon.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_bind_real_name_gift.png"));
        tv_gift_iconParams.setMargins(margin * 4, margin, margin * 4, 0);
        tv_gift_icon.setLayoutParams(tv_gift_iconParams);
        linearLayout.addView(tv_gift_icon);

        TextView reminderTv = new TextView(context);
        LinearLayout.LayoutParams reminderTvParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        reminderTv.setTextColor(0XFFA1A1A1);
        // Produces two coloured runs, the first in #A7A7A7 and the second in #F79646. getHtmlstr
        // shows the string it builds.
        reminderTv.setText(Html.fromHtml(getHtmlstr("完成实名认证", "领取丰厚礼包")));
        reminderTv.setTextSize(16);
        reminderTvParams.setMargins(margin * 4, margin, margin * 4, 0);
        reminderTv.setLayoutParams(reminderTvParams);
        linearLayout.addView(reminderTv);

        //实名认证礼包开关为0时隐藏礼包图标并显示法律提示
        if(GameSDK.getInstance().getUserInfo().getReal_giftIcon_switch() == 0){
            tv_gift_icon.setVisibility(View.GONE);
            reminderTv.setText("根据法律要求，为了防止未成年人沉迷网络游戏，需进行身份证信息实名认证。我们承诺严格保护您的信息安全，绝不泄露！");
            reminderTv.setTextSize(14);
            reminderTv.setLineSpacing(0.0f, 1.2f);
        }

        FrameLayout realNameLayout = new FrameLayout(context);
        realNameLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4,
                0xFFDFDFDF, 1));
        LinearLayout.LayoutParams realNameLayoutParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(context, 280),MetricUtilMain.getDip(context, 36));
        realNameLayoutParams.setMargins(0, margin * 2, 0, 0);
        // The icon label is added first and the edit text after it, so the field draws on top of
        // the icon. The field's 45 left padding keeps typed text clear of the 18-wide icon.
        realNameLayout.addView(setIconTag("taini_real_name.png"));
        realNameLayout.setLayoutParams(realNameLayoutParams);
        linearLayout.addView(realNameLayout);

        //输入真实姓名
        realName = new ChineseText(context);
        realName.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        realName.setPadding(MetricUtilMain.getDip(context, 45), 0, margin, 0);
        realName.setBackgroundColor(Color.TRANSPARENT);
        realName.setInputType(InputType.TYPE_CLASS_TEXT);
        // NEXT moves focus from the name field on to the ID field, whose action is DONE.
        realName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        realName.setHint("请输入您的真实姓名");
        realName.setTextSize(16);
        realName.setTextColor(Color.BLACK);
        realName.setHintTextColor(Color.argb(255, 207, 207, 207));
        realNameLayout.addView(realName);

        FrameLayout iDCardLayout = new FrameLayout(context);
        iDCardLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4,
                0xFFDFDFDF, 1));
        LinearLayout.LayoutParams iDCardLayoutParams = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(context, 280),MetricUtilMain.getDip(context, 36));
        iDCardLayoutParams.setMargins(0, MetricUtilMain.getDip(context, 15), 0, 0);
        iDCardLayout.addView(setIconTag("taini_real_name_id.png"));
        iDCardLayout.setLayoutParams(iDCardLayoutParams);
        linearLayout.addView(iDCardLayout);

        //身份证
        idNumber = new NoChineseText(context);
        idNumber.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        idNumber.setPadding(MetricUtilMain.getDip(context, 45), 0, margin, 0);
        idNumber.setBackgroundColor(Color.TRANSPARENT);
        // Uses a plain text input type rather than a number type, so the keyboard also offers
        // letters.
        idNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        idNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        idNumber.setHint("请输入您的身份证号码");
        idNumber.setTextSize(16);
        idNumber.setTextColor(Color.BLACK);
        idNumber.setHintTextColor(Color.argb(255, 207, 207, 207));
        iDCardLayout.addView(idNumber);

        //添加提交按钮的realayout到linearlayout中
        RelativeLayout btRealay = new RelativeLayout(context);
        LinearLayout.LayoutParams btRealayParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                margin * 8);
        btRealayParams.setMargins(margin * 4, margin * 3, margin * 4, 0);
        btRealay.setLayoutParams(btRealayParams);
        linearLayout.addView(btRealay);

        //取消绑定
        cancelBut = new Button(context);
        RelativeLayout.LayoutParams cancelButParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 120),
                margin * 8);
        cancelBut.setLayoutParams(cancelButParams);
        // addRule still applies after setLayoutParams, because the button holds this same params
        // object and reads its rules at layout time.
        cancelButParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cancelBut.setGravity(Gravity.CENTER);
        cancelBut.setBackgroundDrawable(Resource.Drawable.draw(context, Color.WHITE, 4,
                0XFFFD5E3A, 1));
        cancelBut.setText("直接进入");
        cancelBut.setPadding(0, 0, 0, 0);
        cancelBut.setTextColor(0XFFA7A7A7);
        cancelBut.setTextSize(16);
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the form with no check and no callback. Since back and outside touches are
               // blocked, this is one of the dialog's few ways out.
               dismiss();
            }
        });
        btRealay.addView(cancelBut);

        //确定提交绑定
        submitBut = new Button(context);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 120),
                margin * 8);
        submitBut.setLayoutParams(submitParams);
        submitBut.setGravity(Gravity.CENTER);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        submitBut.setBackgroundDrawable(Resource.Drawable.draw(context, 0XFFFD5E3A, 4));
        submitBut.setText("提交绑定");
        submitBut.setPadding(0, 0, 0, 0);
        submitBut.setTextColor(Color.WHITE);
        submitBut.setTextSize(16);
        submitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and each failure ends the click. A name that fails
                // maybeIsChinese shows a long toast, while an ID that fails maybeIsIdentityCard
                // returns without any toast from this code.
                if (!StringUtilMain.maybeIsChinese(realName)) {
                    Toast.makeText(getContext(), "请输入您的真实姓名", Toast.LENGTH_LONG).show();
                    return;
                }else if (!StringUtilMain.maybeIsIdentityCard(idNumber)) {
                    return;
                }

                //对象数据
                String name = realName.getText().toString();
                String id_number = idNumber.getText().toString();
                // The raw field text, untrimmed, is tested for emptiness only after both field
                // checks have passed.
                if (StringUtil.isEmpty(name) || StringUtil.isEmpty(id_number)) {
                    return;
                }
            }
        });
        btRealay.addView(submitBut);
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Plain assignment replaces every flag the window had with FLAG_FULLSCREEN alone, instead
        // of adding to them.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Unlike ExitDialog, this dialog is not closed by a touch outside it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Left empty so the back key neither closes nor cancels the form.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 实名认证成功
     */
    @Override
    public void onCallBackIfRNSuccff() {
        // Reached through the PersonalNet registration made in the constructor. It only closes the
        // dialog and leaves the static instance set, so getInstance keeps returning this same
        // object.
        dismiss();
    }

    /**
     * @desc:设置标签
     * @param: drawableName   标签文件名称
     */
    private TextView setIconTag(String drawableName) {
        // Builds the icon shown at the left of each input frame. setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size; getDip(18) gives the icon a fixed square size.
        TextView iconLabel = new TextView(getContext());
        iconLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        iconLabel.setPadding(MetricUtilMain.getDip(getContext(), 5), 0, 0, 0);
        Drawable iconDrawable = ResourceLoader.getBitmapDrawable(drawableName);
        iconDrawable.setBounds(0, 0,
                MetricUtilMain.getDip(getContext(), 18),
                MetricUtilMain.getDip(getContext(), 18));
        iconLabel.setCompoundDrawables(iconDrawable, null, null, null);
        iconLabel.setGravity(Gravity.CENTER);
        return iconLabel;
    }

    /**
     * @param text1 黑色字体
     * @param text2 橙色字体
     * @return
     * @Title: 设置字体颜色
     * @Description:
     */
    public String getHtmlstr(String text1, String text2) {
        // With text1 = 完成实名认证 and text2 = 领取丰厚礼包, the result is the #A7A7A7 font tag around the
        // first text followed directly by the #F79646 font tag around the second. Arguments are
        // inserted as they are, so any markup characters in them are also parsed by Html.fromHtml.
        String info;
        info = String.format(blackText, text1);
        info = info + String.format(orangeText, text2);
        return info;
    }


}
