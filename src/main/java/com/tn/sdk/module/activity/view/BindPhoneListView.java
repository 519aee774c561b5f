/*
 * Screen for managing phone bindings: a tip line, a +86 phone input with a bind button, and below
 * them a divider and a ListView of bound phones fed by BindPhoneListAdapter. The showtext
 * constructor registers this view as PersonalNet's phone-list callback and sends the request;
 * onGetPhoneList then takes the received list and appends the list section. The list constructor
 * shows a given list at once and sends no request. Bind clicks, with type 2, and unbind selections
 * from the adapter both end in OnBindPhoneOKListener.onBindPhoneOK.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.sdk.adapter.BindPhoneListAdapter;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.object.entitys.BindPhoneList;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、获取绑定手机列表
 * 2、绑定手机
 */
public class BindPhoneListView extends UserCenterBaseView implements View.OnClickListener, BindPhoneListAdapter.SelectUnbindPhone, PersonalNet.OnGetPhoneList {

    LinearLayout mainLayout;
    /**
     * The current list: empty after the showtext constructor, the caller's list in the other
     * constructor, and replaced by onGetPhoneList. An adapter gets the list present when addView
     * runs, so a later reassignment does not reach an existing adapter.
     */
    List<BindPhoneList> listBindPhoneMsgs;
    ListView listView;
    BindPhoneListAdapter bindPhoneListAdapter;
    TextView tv_add_bind_phone;
    private EditText phoneAccount;
    private FrameLayout phoneAccountLayout;
    public String blackText = "<font color=\"#A7A7A7\">%s</font>";
    public String orangeText = "<font color=\"#F79646\">%s</font>";
    private OnBindPhoneOKListener onBindPhoneOKListener;
    /**
     * Picks the tip text in initView and is passed back with every onBindPhoneOK call.
     */
    String showtext;


    private Activity myActivity;

    /**
     * Order matters here. showtext is stored before initView because initView reads it to pick the
     * tip, and the callback is registered before initData sends the request, so the reply has a
     * receiver. Only the form is built here; the divider and list appear once onGetPhoneList gets
     * a non-empty list.
     */
    public BindPhoneListView(Activity context, String showtext) {
        super(context);
        this.myActivity = context;
        this.showtext = showtext;
        PersonalNet.getInstance().setOnGetPhoneList(this);
        listBindPhoneMsgs = new ArrayList<>();
        initView(context);
        initData();
        DebugTNString.toLog("手机-" + listBindPhoneMsgs.size());

    }

    /**
     * Shows the given list and sends no request. showtext stays null here, so listeners receive
     * null. bindPhoneMsgs must be non-null because size() is called on it.
     */
    public BindPhoneListView(Activity context, List<BindPhoneList> bindPhoneMsgs) {
        super(context);
        this.listBindPhoneMsgs = bindPhoneMsgs;
        this.myActivity = context;
        initView(context);
        addView();
        DebugTNString.toLog("手机-" + listBindPhoneMsgs.size());

    }


    protected void initView(Context context) {
        setTitle_name("绑定手机列表");
        mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setPadding(margin10 * 2, margin10 * 2, margin10 * 2, margin10 * 2);
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        mainLinearLayout.addView(mainLayout);

        //添加提示文字
        TextView tv_text = new TextView(context);
        LinearLayout.LayoutParams tv_textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_textParams.setMargins(0, 0, 0, margin10);
        tv_text.setLayoutParams(tv_textParams);
        tv_text.setText("您可以添加和解绑设备");
        tv_text.setTextSize(16);
        tv_text.setTextColor(0xff9c9c9c);
        mainLayout.addView(tv_text);

        // If showtext is visitors_bind_phone, a three-part prompt asks the guest to bind before
        // recharging. Otherwise a two-color gift prompt replaces the default text when the user's
        // mobile_gifts_switch is 1.
        if ("visitors_bind_phone".equals(showtext)) {
            tv_text.setText(Html.fromHtml(getHtmlstr3("游客账号", "请先绑定手机", "再进行充值")));
        }else{
            if (1 == GameSDK.getInstance().getUserInfo().getMobile_gifts_switch()) {
                tv_text.setText(Html.fromHtml(getHtmlstr("完成手机绑定", "领取丰厚礼包")));
            }
        }


        LinearLayout bind_layout = new LinearLayout(context);
        bind_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin10 * 4));
        bind_layout.setOrientation(LinearLayout.HORIZONTAL);
        bind_layout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.addView(bind_layout);

        phoneAccountLayout = new FrameLayout(context);
        phoneAccountLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), Color.WHITE, 4, 0xffDFDFDF, 1));
        // The input frame (weight 2) and the button (weight 6) are both MATCH_PARENT wide, so
        // LinearLayout shares out the negative leftover by weight and the smaller weight gets the
        // larger part. In an 800 px row, ignoring margins, the input gets 800 - 800*2/8 = 600 px
        // and the button 800 - 800*6/8 = 200 px.
        LinearLayout.LayoutParams phoneAccountLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 36), 2.0f);
        phoneAccountLayoutParams.setMargins(0, 0, margin5, 0);
        phoneAccountLayout.setLayoutParams(phoneAccountLayoutParams);
        bind_layout.addView(phoneAccountLayout);

        TextView tv_zone = new TextView(context);
        tv_zone.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
        tv_zone.setText(" +86 ");
        tv_zone.setTextColor(Color.BLACK);
        // This drawable, bounded to 1.5 by 25 dip, sits right of " +86 " as a separator. The
        // bounds must be set because setCompoundDrawables uses the drawable's existing bounds.
        Drawable lineDrawable = Resource.Drawable.draw(context, 0xffDFDFDF, 0, 0xffDFDFDF, 1, 2, margin5*5);
        lineDrawable.setBounds(0,0, MetricUtilMain.getDip(getContext(),1.5f), MetricUtilMain.getDip(getContext(),25));
        tv_zone.setCompoundDrawables(null,null,lineDrawable,null);
        tv_zone.setTextSize(16);
        tv_zone.setPadding(0,0,0,0);
        tv_zone.setGravity(Gravity.CENTER_VERTICAL);
        phoneAccountLayout.addView(tv_zone);

        phoneAccount = new EditText(context);
        phoneAccount.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The input shares the FrameLayout with the +86 label, which overlaps it; the 45 dip left
        // padding keeps typed digits clear of the label.
        phoneAccount.setPadding(MetricUtilMain.getDip(context, 45), 0, 0, 0);
        phoneAccount.setBackgroundColor(Color.TRANSPARENT);
        phoneAccount.setTextSize(14f);
        phoneAccount.setHint("请输入新手机号");
        phoneAccount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneAccount.setHintTextColor(Color.argb(255, 207, 207, 207));
        phoneAccountLayout.addView(phoneAccount);


        tv_add_bind_phone = new TextView(context);
        LinearLayout.LayoutParams add_phone_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 36), 6.0f);
        add_phone_params.setMargins(margin5, 0, margin5, 0);
        tv_add_bind_phone.setLayoutParams(add_phone_params);
        tv_add_bind_phone.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xfffd5e3a, 4));
        tv_add_bind_phone.setText("绑定手机");
        tv_add_bind_phone.setGravity(Gravity.CENTER);
        tv_add_bind_phone.setTextSize(16);
        tv_add_bind_phone.setTextColor(Color.WHITE);
        tv_add_bind_phone.setOnClickListener(this);
        bind_layout.addView(tv_add_bind_phone);

    }

    //添加分割线和手机列表
    private void addView() {
        // Appends rather than replaces: each call adds another divider and ListView to mainLayout,
        // with a new adapter over the current listBindPhoneMsgs. The divider is made invisible,
        // keeping its space, when the list is empty; only the list constructor can cause that,
        // since onGetPhoneList checks the size first.
        View line_view = new View(getContext());
        LinearLayout.LayoutParams line_viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin1);
        line_viewParams.setMargins(0, margin10 * 2, 0, margin10);
        line_view.setLayoutParams(line_viewParams);
        line_view.setBackgroundColor(0xffe5e5e5);
        mainLayout.addView(line_view);

        listView = new ListView(getContext());
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listView.setDivider(null);
        listView.setPadding(0, 0, 0, 0);

        listViewParams.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(listViewParams);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        bindPhoneListAdapter = new BindPhoneListAdapter(getContext(), listBindPhoneMsgs);
        bindPhoneListAdapter.setSelectUnbindPhone(this);
        listView.setAdapter(bindPhoneListAdapter);
        mainLayout.addView(listView);
        if (listBindPhoneMsgs.size() == 0) {
            line_view.setVisibility(INVISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // The back branch does not return, but the branch below matches only tv_add_bind_phone, so
        // one click triggers at most one action. backLiLay and iv_back are inherited.
        if ((view == backLiLay || view == iv_back) && myActivity != null)
            myActivity.finish();
        if(view==tv_add_bind_phone){
            // The trimmed text must pass StringUtil.isMobileNO; otherwise a toast is shown and
            // nothing is sent. With a valid number and no listener set, the click has no effect.
            String phoneNumber = phoneAccount.getText().toString().trim();
            if (!StringUtil.isMobileNO(phoneNumber)) {
                GameSDK.getInstance().makeToast("请输入正确的手机号码");
                return;
            }
            if (onBindPhoneOKListener != null) {
                // Type 2 marks a bind from the button; unbind selections carry whatever type the
                // adapter passes to selectUnbindPhone.
                onBindPhoneOKListener.onBindPhoneOK(phoneNumber, 2, showtext);
            }

        }
    }


    public void setOnBindPhoneOKListener(OnBindPhoneOKListener onBindPhoneOKListener) {
        this.onBindPhoneOKListener = onBindPhoneOKListener;
    }

    /**
     * 选择要解绑的手机
     *
     * @param phoneNumber
     */
    @Override
    public void selectUnbindPhone(String phoneNumber, int type) {
        // Forwards the adapter's phone number and type unchanged and adds showtext; with no
        // listener set, the selection is dropped.
        if (onBindPhoneOKListener != null) {
            onBindPhoneOKListener.onBindPhoneOK(phoneNumber, type, showtext);
        }
    }

    @Override
    public void onGetPhoneList(List<BindPhoneList> bindPhoneMsgList) {
        // Runs when PersonalNet delivers the list; bindPhoneMsgList must be non-null because
        // size() is called on it. An empty reply leaves the form without a list section, and each
        // non-empty reply appends a new list section.
        this.listBindPhoneMsgs = bindPhoneMsgList;
        if (listBindPhoneMsgs.size() > 0) {
            addView();
        }
    }

    public interface OnBindPhoneOKListener {
        void onBindPhoneOK(String phoneNumber, int type, String showtext);
    }

    private void initData() {
        // runOnUiThread runs the request at once when called on the UI thread and posts it
        // otherwise. getPhoneList receives the activity, not this view.
        myActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PersonalNet.getInstance().getPhoneList(myActivity);
            }
        });

    }

    /**
     * For example getHtmlstr("完成手机绑定", "领取丰厚礼包") yields the first phrase in #A7A7A7 followed by
     * the second in #F79646, which initView passes through Html.fromHtml for the tip.
     */
    public String getHtmlstr(String backtext, String orangetext) {
        String info1 = String.format(blackText, backtext);
        info1 += String.format(orangeText, orangetext);
        return info1;
    }

}
