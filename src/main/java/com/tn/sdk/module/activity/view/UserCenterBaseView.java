/*
 * Base view for the user-center screens. The constructor converts dp sizes to pixels, then stacks
 * a title bar and a thin divider inside a vertical light-grey mainLinearLayout; subclasses append
 * their own content below these. The title bar shows a close area with an icon on the right and a
 * centered title set through setTitle_name. The "previous" and "next" text views are built with
 * click handling but are not added to the bar here. Every click listener here points to onClick,
 * which is empty, so subclasses override it and compare the clicked view with backLiLay or
 * iv_back. Helper methods build divider lines, icon labels and colored HTML strings.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.util.MetricUtilMain;

public class UserCenterBaseView extends RelativeLayout implements View.OnClickListener{

    /**
     * These defaults are raw pixel counts. initView replaces them with dp conversions before any
     * layout uses them, so subclasses that read them after super() get the pixel values for 1, 5,
     * 8 and 10dp.
     */
    public int margin1 = 1;
    public int margin10 = 10;
    public int margin5 = 5;
    public int margin8 = 8;
    private final int ID_TV_BACK = 1;
    private final int ID_TV_NEXT = 2;
    public ImageView iv_back;
    public RelativeLayout backLiLay;
    public TextView tv_back, title_name, tv_next;
    /**
     * Format templates that wrap a %s argument in a font color tag. getHtmlstr3 combines them.
     */
    public String blackText = "<font color=\"#A7A7A7\">%s</font>";
    public String orangeText = "<font color=\"#F79646\">%s</font>";
    /**
     * Package-private so that subclasses in this package can append their content to it.
     */
    LinearLayout mainLinearLayout;
    RelativeLayout tittleLayout;

    public UserCenterBaseView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The margins are converted first because titleLay and horizontalLineView read them.
     */
    private void initView(Context context) {
        margin1 = MetricUtilMain.getDip(context, 1);
        margin5 = MetricUtilMain.getDip(context, 5);
        margin8 = MetricUtilMain.getDip(context, 8);
        margin10 = MetricUtilMain.getDip(context, 10);
        //第一级根布局
        RelativeLayout.LayoutParams mainRLLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(mainRLLayoutParams);

        //主界面LinearLayout
        mainLinearLayout = new LinearLayout(context);
        mainLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mainLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLinearLayout.setBackgroundColor(0xfff7f7f7);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mainLinearLayout);
        // Order matters: title bar first, then the divider, and any subclass content goes after
        // both.
        mainLinearLayout.addView(titleLay(context));
        mainLinearLayout.addView(horizontalLineView());
    }

    /**
     * 标题布局
     */
    public RelativeLayout titleLay(final Context context) {
        //标题布局
        tittleLayout = new RelativeLayout(context);
        // The title bar is a fixed 40dp tall.
        RelativeLayout.LayoutParams tittleLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 40));
        tittleLayout.setPadding(margin5, margin5, margin10, margin5);
        tittleLayout.setLayoutParams(tittleLayoutLP);
        tittleLayout.setGravity(Gravity.CENTER_VERTICAL);
        tittleLayout.setBackgroundColor(0xfffdfdfe);

        //上一页
        tv_back = new TextView(context);
        tv_back.setId(ID_TV_BACK);
        RelativeLayout.LayoutParams tv_backParams = new RelativeLayout.LayoutParams(margin10 * 5, margin10 * 4);
        tv_backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_back.setLayoutParams(tv_backParams);
        tv_back.setTextSize(14);
        tv_back.setText("上一页");
        tv_back.setGravity(Gravity.CENTER);
        tv_back.setTextColor(0xffbdbdbd);
        tv_back.setOnClickListener(this);

        tv_next = new TextView(context);
        tv_next.setId(ID_TV_NEXT);
        RelativeLayout.LayoutParams tv_nextParams = new RelativeLayout.LayoutParams(margin10 * 5, margin10 * 4);
        // Places "next" to the right of the view with id 1, which is tv_back in the same parent.
        tv_nextParams.addRule(RelativeLayout.RIGHT_OF, ID_TV_BACK);
        tv_next.setLayoutParams(tv_nextParams);
        tv_next.setText("下一页");
        tv_next.setTextSize(14);
        tv_next.setGravity(Gravity.CENTER);
        tv_next.setTextColor(0xffbdbdbd);
        tv_next.setOnClickListener(this);

        //返回按钮
        backLiLay = new RelativeLayout(context);
        // Both the container and the icon get listeners, so a tap on either reaches onClick. This
        // is why subclasses check both views.
        backLiLay.setOnClickListener(this);
        RelativeLayout.LayoutParams backLiLayParams = new RelativeLayout.LayoutParams(margin10 * 4, MetricUtilMain.getDip(context, 40));
        backLiLayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        backLiLay.setGravity(Gravity.CENTER);
        backLiLay.setLayoutParams(backLiLayParams);
        tittleLayout.addView(backLiLay);

        iv_back = new ImageView(context);
        // The close icon is 18dp square.
        LinearLayout.LayoutParams iv_backLparams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 18), MetricUtilMain.getDip(context, 18));
        iv_backLparams.gravity = Gravity.CENTER;
        iv_back.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("icon_close_black.png"));
        iv_back.setLayoutParams(iv_backLparams);
        iv_back.setOnClickListener(this);

        backLiLay.addView(iv_back);

        //标题名称
        title_name = new TextView(context);
        RelativeLayout.LayoutParams title_name_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        title_name_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        title_name.setText("");
        title_name.setTextColor(0xff000000);
        title_name.setTextSize(18);
        title_name.setGravity(RelativeLayout.CENTER_VERTICAL);
        title_name_params.setMargins(margin10, 0, 0, 0);
        title_name.setLayoutParams(title_name_params);
        tittleLayout.addView(title_name);
        return tittleLayout;
    }

    /**
     * 提示水平线
     */
    public ImageView horizontalLineView() {
        ImageView lineView = new ImageView(getContext());
        // A full-width line one dp tall (margin1), in light grey.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin1);
        lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(0xffe5e5e5);
        return lineView;
    }

    /**
     * 提示竖垂直线
     */
    public ImageView verticalLineView() {
        ImageView lineView = new ImageView(getContext());
        // The vertical version: one dp wide and as tall as its parent.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(margin1, RelativeLayout.LayoutParams.MATCH_PARENT);
        lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(0xffe5e5e5);
        return lineView;
    }

    /**
     * EditText 左图标
     *
     * @param drawableName 图片名称
     */
    public TextView setIconTag(String drawableName) {
        TextView passwordLabel = new TextView(getContext());
        passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        passwordLabel.setPadding(MetricUtilMain.getDip(getContext(), 5), 0, 0, 0);
        // setCompoundDrawables draws using the bounds already on the drawable, so they are set to
        // 18dp square first.
        Drawable drawable = ResourceLoader.getBitmapDrawable(drawableName);
        drawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 18),
                MetricUtilMain.getDip(getContext(), 18));
        passwordLabel.setCompoundDrawables(drawable, null, null, null);
        passwordLabel.setGravity(Gravity.CENTER);
        return passwordLabel;
    }

    /**
     * 颜色字符串转化
     */
    public String getHtmlstr3(String backtext, String orangetext, String backtext3) {
        return String.format(blackText, backtext) + String.format(orangeText, orangetext) + String.format(blackText, backtext3);
    }

    /**
     * Subclasses call this from their constructors. It works there because super() has already
     * created title_name.
     */
    public void setTitle_name(String name) {
        title_name.setText(name);
    }

    public TextView getTv_back() {
        return tv_back;
    }

    public TextView getTv_next() {
        return tv_next;
    }

    @Override
    public void onClick(View v) {
    }
}
