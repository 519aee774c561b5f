/*
 * Builds, in code, a login panel that offers phone-code login, account-and-password login and
 * one-tap guest login, plus a register mode that shows only the phone-code row. The constructor
 * flags choose the starting mode: ifNewOrOld 1 hides the tabs and password row and sends a code
 * request at once, while any other value lets hasPsw pick the code tab (0) or the password tab (1)
 * through setTypeTab and setIfVisible. The code row and the password row share one slot under the
 * account field, and visibility decides which one shows. On submit, onClick works out the mode
 * from which rows are visible and hands the input to the matching callback, which callers set
 * through the setters. Mutable fields hold the shared state between handlers: the agreement flag,
 * the password-mask flag and the account text.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotix.sdk.module.track.TNTrack;
import com.tn.sdk.adapter.ThirdLoginListViewAdapter;
import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.components.button.PullDownImage;
import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.httpbase.NetRequestApi;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.activity.PersonalNet;
import com.tn.sdk.module.dialog.ServiceDialog;
import com.tn.sdk.module.object.entitys.CommonRespEntity;
import com.tn.sdk.module.object.entitys.ThirdLoginwayInfo;
import com.tn.sdk.util.LocalSaveUserUtil;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own tabs, buttons and icons, and as the adapter callback for
 * login-way entries.
 */
public class NLoginView extends AccountBaseView implements View.OnClickListener, ThirdLoginListViewAdapter.ThirdLogin {
    private LinearLayout tab_layout;

    TextView tv_phone_code_login;
    TextView tv_psw_login;
    private NormalLogin normalLogin;
    private PhoneCodeLogin phoneCodeLogin;
    private PhoneCodeRegister phoneCodeRegister;
    private FrameLayout phoneCodeLayout;
    private FrameLayout passwordLayout;
    private CountDownButton getCode;
    private EditText et_phoneCode;
    private EditText et_password;
    TextView tv_check;//同意服务条款
    TextView tv_service;
    private LinearLayout serviceLayout;
    private RelativeLayout.LayoutParams serviceLayoutParams;
    private ImageView hideView;
    private ImageView pullDown;
    private ImageView clear;
    private EditText loginAccount;
    private ListView listView;
    /**
     * Holds the icon for the current password visibility state, so it is replaced on each toggle.
     */
    private Drawable hideDrawable;
    private GridView thirdListview;
    private TextView tv_yk_login;

    private List<CommonRespEntity.Login> loginList;

    private List<ThirdLoginwayInfo> thirdLoginwayList;
    private ThirdLoginListViewAdapter thirdLoginListViewAdapter;

    private OnPullDownListener onPullDownListener;
    private Context context;
    /**
     * Kept as a field so setIfVisible can change the clear icon's right margin when the pull-down
     * arrow is shown or hidden.
     */
    FrameLayout.LayoutParams clearLayoutParams;
    /**
     * Despite its name, these params place the submit button below the agreement row.
     */
    RelativeLayout.LayoutParams registerLayoutParams;
    private NOnVisitorsListener onVisitorsListener;
    private PullDownImage pullDownImage;
    /**
     * The constructor sets this to the number that register mode sends a code to, and onClick
     * overwrites it with the trimmed account text at the start of every click.
     */
    String phoneAccountNum;
    TextView tv_enter_game;
    /**
     * View ids that RelativeLayout BELOW and ALIGN rules use as anchors; each must stay distinct
     * inside rightLayout or the rules resolve to the wrong view.
     */
    private final int ID_TAB = 1;
    private final int ID_USERNAME = 2;
    private final int ID_CODE = 3;
    private final int ID_PASWD = 4;
    private final int ID_SUBMIT = 5;
    private final int ID_SERVICE = 6;
    /**
     * True while the password is masked; the visibility icon's listener flips it.
     */
    private boolean isChecked = true;
    /**
     * A value of 1 selects the register layout in initView; any other value falls back to hasPsw
     * to pick a tab.
     */
    int ifNewOrOld;
    /**
     * 0 opens the phone-code tab and 1 opens the password tab; it also picks which row the
     * agreement line first sits under.
     */
    int hasPsw;
    /**
     * Starts true, so submit passes the agreement check until the user taps the check icon to
     * untick it.
     */
    private boolean if_check_agree = true;//是否同意协议

    /**
     * Stores the mode flags and phone number before initView runs, because initView reads all
     * three to decide which rows to show and whether to request a code right away.
     */
    public NLoginView(Context context, int ifNewOrOld, int hasPsw, String phoneAccount) {
        super(context);
        this.ifNewOrOld = ifNewOrOld;
        this.hasPsw = hasPsw;
        this.phoneAccountNum = phoneAccount;

        initView(context);
    }

    /**
     * Builds the whole view tree in a fixed order: the BELOW rules name ids that must already be
     * set on views. The calls that fill fields and switch rows come last, because they touch the
     * clear icon, the pull-down arrow and the list, which are created near the end.
     */
    private void initView(Context context) {
        RelativeLayout rightLayout = new RelativeLayout(context);

        // 中间总体布局 rightLayout
        RelativeLayout.LayoutParams rightLayoutParams =
                new RelativeLayout.LayoutParams(MetricUtilMain.getDip(context, 275), ViewGroup.LayoutParams.MATCH_PARENT);
        // centerLayout and the margin fields are inherited from AccountBaseView; every row below
        // is added to this centred 275dp column.
        rightLayout.setPadding(margin10, margin5, margin10, margin5);
        rightLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rightLayout.setLayoutParams(rightLayoutParams);
        centerLayout.addView(rightLayout);

        //  验证码/密码登录 tab_layout
        tab_layout = new LinearLayout(context);
        tab_layout.setId(ID_TAB);
        LinearLayout.LayoutParams tabLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin10 * 3);
        tab_layout.setGravity(Gravity.CENTER_HORIZONTAL);
        tabLayoutParams.setMargins(0, 0, 0, 0);
        tab_layout.setOrientation(LinearLayout.HORIZONTAL);
        tab_layout.setLayoutParams(tabLayoutParams);
        rightLayout.addView(tab_layout);
        //验证码登录
        tv_phone_code_login = new TextView(context);
        tv_phone_code_login.setOnClickListener(this);
        // Both tabs share these weighted params, so with weight 1 each they split the tab row
        // evenly.
        LinearLayout.LayoutParams tv_tab_parms =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin10 * 3, 1.0f);
        tv_phone_code_login.setGravity(Gravity.CENTER);
        tv_phone_code_login.setLayoutParams(tv_tab_parms);
        tv_phone_code_login.setText("验证码登录");
        tv_phone_code_login.setTextSize(16);
        tab_layout.addView(tv_phone_code_login);
        //密码登录
        tv_psw_login = new TextView(context);
        tv_psw_login.setOnClickListener(this);
        tv_psw_login.setGravity(Gravity.CENTER);
        tv_psw_login.setLayoutParams(tv_tab_parms);
        tv_psw_login.setText("密码登录");
        tv_psw_login.setTextSize(16);
        tab_layout.addView(tv_psw_login);

        //  账号  loginAccountLayout
        FrameLayout loginAccountLayout = new FrameLayout(context);
        // This id anchors the code row, the password row and the account drop-down list, which all
        // sit directly under the account field.
        loginAccountLayout.setId(ID_USERNAME);
        loginAccountLayout.setBackgroundDrawable(Resource.Drawable.draw(this.getContext(), Color.WHITE, 4, 0xffdfdfdf, 1));
        RelativeLayout.LayoutParams loginAccountLayoutParams =
                new RelativeLayout.LayoutParams(margin240, margin36);
        loginAccountLayoutParams.setMargins(0, margin5 * 2, 0, margin5);
        loginAccountLayoutParams.addRule(RelativeLayout.BELOW, ID_TAB);
        loginAccountLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rightLayout.addView(loginAccountLayout, loginAccountLayoutParams);
        //用户名图标
        TextView loginAccountLabel = new TextView(context);
        // A compound drawable on a plain TextView serves as the account icon, so no separate
        // ImageView is needed.
        loginAccountLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loginAccountLabel.setPadding(MetricUtilMain.getDip(context, 5), 0, 0, 0);
        loginAccountLabel.setGravity(Gravity.CENTER_VERTICAL);
        Drawable accountDrawable = ResourceLoader.getBitmapDrawable("tn_user_account.png");
        accountDrawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 18), MetricUtilMain.getDip(getContext(), 18));
        loginAccountLabel.setCompoundDrawables(accountDrawable, null, null, null);
        loginAccountLayout.addView(loginAccountLabel);

        String savedLoginAccount = null;
        String saveLoginPaswd = null;

        // Pre-fills from the first saved user of type "common"; when none exists both values stay
        // null, and setText(null) leaves the fields empty.
        Map<String, String> usersCommon = LocalSaveUserUtil.getFirstUser("common");
        if (usersCommon != null) {
            savedLoginAccount = usersCommon.get("name");
            saveLoginPaswd = usersCommon.get("password");
        }
        //用户名输入框
        loginAccount = new EditText(context);
        loginAccount.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 35dp left padding clears the 5dp padding plus the 18dp icon, and the 50dp right
        // padding keeps the text clear of the clear icon and pull-down arrow laid over the right
        // side.
        loginAccount.setPadding(MetricUtilMain.getDip(context, 35), 0, MetricUtilMain.getDip(context, 50), 0);
        loginAccount.setBackgroundColor(Color.argb(0, 0, 0, 0));
        loginAccount.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        loginAccount.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        loginAccount.setHint("请输入账号");
        loginAccount.setTextSize(16);
        loginAccount.setHintTextColor(Color.argb(255, 207, 207, 207));
        loginAccount.setText(savedLoginAccount);
        loginAccountLayout.addView(loginAccount);
        //点击用户名 隐藏用户列表
        loginAccount.setOnClickListener(new View.OnClickListener() {

            // Tapping back into the account field closes the saved-user list so it no longer
            // covers the rows below.
            @Override
            public void onClick(View v) {
                if (listView.getVisibility() == View.VISIBLE) {
                    listView.setVisibility(View.GONE);
                }
            }
        });
        loginAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint tells the tabs apart: the password tab sets exactly "请输入帐号", while the
                // hint from the constructor and the one from the phone tab lead to the other
                // tracking event.
                if (hasFocus) {
                    if (loginAccount.getHint().equals("请输入帐号")) {
                        TNTrack.trackEv().evId(20022).send(getContext());
                    } else {
                        TNTrack.trackEv().evId(20021).send(getContext());
                    }
                }
            }
        });

        // 验证码登录 phoneCodeLayout

        phoneCodeLayout = new FrameLayout(context);
        phoneCodeLayout.setId(ID_CODE);
        phoneCodeLayout.setBackgroundDrawable(Resource.Drawable.draw(this.getContext(), Color.WHITE, 4, 0xffdfdfdf, 1));
        RelativeLayout.LayoutParams phoneCodeLayoutParams =
                new RelativeLayout.LayoutParams(margin240, margin36);
        phoneCodeLayoutParams.setMargins(0, margin5, 0, margin5);
        // Anchored below the account field, the same as the password row, so the two overlap and
        // only visibility decides which shows.
        phoneCodeLayoutParams.addRule(RelativeLayout.BELOW, ID_USERNAME);
        phoneCodeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        phoneCodeLayout.setLayoutParams(phoneCodeLayoutParams);
        rightLayout.addView(phoneCodeLayout);
        // 添加图标
        phoneCodeLayout.addView(setIconTag("taini_verification.png"));
        //验证码输入框
        et_phoneCode = new EditText(context);
        et_phoneCode.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The wide right padding keeps typed digits from running under the get-code button
        // overlaid at the right edge.
        et_phoneCode.setPadding(margin10 * 3, 0, margin10 * 8, 0);
        et_phoneCode.setBackgroundColor(Color.TRANSPARENT);
        et_phoneCode.setTextSize(14);
        et_phoneCode.setHint("请输入验证码");
        et_phoneCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_phoneCode.setInputType(InputType.TYPE_CLASS_PHONE);
        et_phoneCode.setHintTextColor(Color.argb(255, 207, 207, 207));

        // A thin vertical line drawn at the field's right end separates the input from the
        // get-code button.
        Drawable lineDrawable = Resource.Drawable.draw(context, 0xFFDFDFDF, Color.TRANSPARENT, 0xFFDFDFDF, 1, 2, margin5 * 5);
        lineDrawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 1.5f), MetricUtilMain.getDip(getContext(), 25));
        et_phoneCode.setCompoundDrawables(null, null, lineDrawable, null);
        et_phoneCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    TNTrack.trackEv().evId(20041).send(getContext());
                }
            }
        });
        phoneCodeLayout.addView(et_phoneCode);
        //获取验证码
        getCode = new CountDownButton(getContext(), "获取验证码");
        // Resets the static time field that all CountDownButton instances share, before this
        // button is shown.
        CountDownButton.time = 0;
        FrameLayout.LayoutParams getCodeParams = new FrameLayout.LayoutParams(
                MetricUtilMain.getDip(context, 70), MetricUtilMain.getDip(context, 30));
        // Pinned to the right centre of the code frame, on top of the code EditText that fills the
        // frame.
        getCodeParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        getCodeParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
        getCode.setLayoutParams(getCodeParams);
        getCode.setTextSize(14);
        getCode.setPadding(0, 0, 0, 0);
        getCode.setTextColor(0xFFFD5E3A);
        // Clicks are routed to onClick, which checks the phone number before starting the
        // countdown.
        getCode.setOnClickListener(this);
        phoneCodeLayout.addView(getCode);

        //密码登录 passwordLayout
        passwordLayout = new FrameLayout(context);
        passwordLayout.setId(ID_PASWD);
        passwordLayout.setBackgroundDrawable(Resource.Drawable.draw(this.getContext(), Color.WHITE, 4, 0xffdfdfdf, 1));
        RelativeLayout.LayoutParams passwordLayoutParams =
                new RelativeLayout.LayoutParams(margin240, margin36);
        passwordLayoutParams.setMargins(0, margin5, 0, margin5);
        passwordLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Same anchor as the code row; setIfVisible hides one of the two, so they never show at
        // once.
        passwordLayoutParams.addRule(RelativeLayout.BELOW, ID_USERNAME);
        passwordLayout.setLayoutParams(passwordLayoutParams);
        rightLayout.addView(passwordLayout);
        //添加密码图标
        passwordLayout.addView(setIconTag("tn_password.png"));
        //密码输入框
        et_password = new EditText(context);
        et_password.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        et_password.setPadding(MetricUtilMain.getDip(context, 35), 0, MetricUtilMain.getDip(context, 40), 0);
        et_password.setBackgroundColor(Color.argb(0, 0, 0, 0));
        et_password.setTextSize(14);
        et_password.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_password.setHint("请输入6-18位的密码");
        // This call replaces the earlier input type, so the password variation is the one in
        // effect.
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_password.setHintTextColor(Color.argb(255, 207, 207, 207));
        et_password.setText(saveLoginPaswd);
        passwordLayout.addView(et_password);
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    TNTrack.trackEv().evId(20042).send(getContext());
                }
            }
        });
        //密码可视
        hideView = new ImageView(context);
        FrameLayout.LayoutParams hideViewLayoutParams =
                new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 38), MetricUtilMain.getDip(context, 44));
        hideViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        hideViewLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
        hideView.setLayoutParams(hideViewLayoutParams);
        hideView.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));
        // 默认隐藏密码，isChecked 为 true 表示当前密码处于隐藏状态
        isChecked = true;
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        hideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");

        hideView.setOnClickListener(this);
        hideView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the flag, swaps the transformation method between masked and
                // plain text, and loads the matching icon.
                if (isChecked) {
                    isChecked = false;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hideDrawable = ResourceLoader.getBitmapDrawable("tn_xsmm.png");
                    checkDrawable(hideDrawable);
                } else {
                    isChecked = true;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
                    checkDrawable(hideDrawable);
                }
            }
        });

        // Shows the masked-state icon before any tap, matching isChecked being true.
        checkDrawable(hideDrawable);
        passwordLayout.addView(hideView);

        //同意服务条款 serviceLayout
        serviceLayout = new LinearLayout(context);
        serviceLayout.setId(ID_SERVICE);
        serviceLayoutParams = new RelativeLayout.LayoutParams(
                margin240, margin36);
        serviceLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The starting anchor follows hasPsw, and setIfVisible moves it later when the user
        // switches tabs.
        if (hasPsw == 0) {
            serviceLayoutParams.addRule(RelativeLayout.BELOW, ID_CODE);
        } else {
            serviceLayoutParams.addRule(RelativeLayout.BELOW, ID_PASWD);
        }
        serviceLayout.setGravity(Gravity.CENTER_VERTICAL);
        serviceLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        serviceLayout.setOrientation(LinearLayout.HORIZONTAL);
        serviceLayout.setLayoutParams(serviceLayoutParams);
        rightLayout.addView(serviceLayout);
        //  同意的图标
        tv_check = new TextView(context);
        LinearLayout.LayoutParams tv_checkParams = new LinearLayout.LayoutParams(margin10 * 2, margin10 * 2);
        tv_check.setGravity(Gravity.CENTER_VERTICAL);
        tv_checkParams.gravity = Gravity.CENTER_VERTICAL;
        tv_check.setLayoutParams(tv_checkParams);
        tv_checkParams.setMargins(0, 0, margin5, 0);
        // The agreed icon is shown first, matching if_check_agree starting true.
        tv_check.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_agree_icon.png"));
        tv_check.setOnClickListener(this);
        serviceLayout.addView(tv_check);
        //  xx服务条款
        tv_service = new TextView(context);
        LinearLayout.LayoutParams tv_serviceParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_service.setGravity(Gravity.CENTER_VERTICAL);
        tv_serviceParams.gravity = Gravity.CENTER_VERTICAL;
        tv_service.setLayoutParams(tv_serviceParams);
        // Builds the agreement label through the inherited getHtmlstr helper and renders it as
        // HTML; a tap on it opens the terms dialog in onClick.
        tv_service.setText(Html.fromHtml(getHtmlstr("我同意", "\"服务条款\"")));
        tv_service.setTextSize(14);
        tv_service.setOnClickListener(this);
        serviceLayout.addView(tv_service);

        // 点击登录 tv_enter_game
        tv_enter_game = new TextView(context);
        tv_enter_game.setId(ID_SUBMIT);
        registerLayoutParams = new RelativeLayout.LayoutParams(margin240, margin36);
        registerLayoutParams.setMargins(0, margin5, 0, margin5);
        // Anchors to the agreement row, so the submit button follows it when setIfVisible moves
        // that row.
        registerLayoutParams.addRule(RelativeLayout.BELOW, ID_SERVICE);
        registerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_enter_game.setLayoutParams(registerLayoutParams);
        tv_enter_game.setGravity(Gravity.CENTER);
        tv_enter_game.setBackgroundDrawable(Resource.Drawable.draw(context, 0xFFFD5E3A, 4));
        tv_enter_game.setText("登录");
        tv_enter_game.setPadding(0, 0, 0, 0);
        tv_enter_game.setTextSize(16);
        tv_enter_game.setTextColor(Color.WHITE);
        tv_enter_game.setOnClickListener(this);
        rightLayout.addView(tv_enter_game);

        //一键登录
        RelativeLayout rlThirdLogin = new RelativeLayout(context);
        // A strip under the submit button that holds the one-tap login link against its right
        // edge.
        RelativeLayout.LayoutParams rlThirdParams = new RelativeLayout.LayoutParams(margin240, margin10 * 5);
        rlThirdParams.addRule(RelativeLayout.BELOW, ID_SUBMIT);
        rlThirdParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlThirdLogin.setLayoutParams(rlThirdParams);


        tv_yk_login = new TextView(getContext());
        RelativeLayout.LayoutParams tv_yk_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_yk_login.setPadding(margin5, margin5, margin5, margin5);
        tv_yk_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv_yk_login.setLayoutParams(tv_yk_params);
        tv_yk_login.setText("一键登录");
        tv_yk_login.setTextSize(14);
        tv_yk_login.setTextColor(0xFFFD5E3A);
        tv_yk_login.setOnClickListener(this);
        rlThirdLogin.addView(tv_yk_login);

        rightLayout.addView(rlThirdLogin);

        // The pull-down arrow sits at the right of the account frame; a tap toggles the saved-user
        // list in onClick.
        pullDownImage = new PullDownImage(context);
        FrameLayout.LayoutParams pullDownLayoutParams = new FrameLayout.LayoutParams(
                MetricUtilMain.getDip(context, 26), MetricUtilMain.getDip(context, 28));
        pullDownLayoutParams.setMargins(0, 0, margin5, 0);
        pullDownLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        pullDownImage.setLayoutParams(pullDownLayoutParams);
        pullDownImage.setOnClickListener(this);
        loginAccountLayout.addView(pullDownImage);
        clear = new ImageView(context);
        clearLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 34), MetricUtilMain.getDip(context, 34));
        clearLayoutParams.gravity = Gravity.RIGHT;
        // The 28dp right margin places the clear icon just left of the pull-down arrow;
        // setIfVisible cuts it to 10dp when the arrow is hidden.
        clearLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(context, 28), 0);
        clear.setLayoutParams(clearLayoutParams);
        clear.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));
        clear.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_close_dele.png"));
        clear.setOnClickListener(this);

        //清空按键

        clear.setVisibility(View.GONE);
        // The clear icon starts visible only when the account field was pre-filled with a saved
        // name.
        if (!loginAccount.getText().toString().equals("")) {
            clear.setVisibility(View.VISIBLE);
        }
        loginAccountLayout.addView(clear);
        listView = new ListView(context);
        // The list is added after the input rows, and RelativeLayout draws children in the order
        // they were added, so when shown it covers the rows below the account field.
        listView.setBackgroundDrawable(ResourceLoader.getNinePatchDrawable("taini_drop_down.9.png"));
        RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(margin240, margin100);
        listLayoutParams.setMargins(0, 0, 0, MetricUtilMain.getDip(context, 10));
        listLayoutParams.addRule(RelativeLayout.BELOW, ID_USERNAME);
        listLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_USERNAME);
        listLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A transparent cache colour hint keeps the list from flashing a solid background while it
        // scrolls over the nine-patch.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVisibility(View.GONE);
        rightLayout.addView(listView, listLayoutParams);

        // Register mode skips the tab setup, so the code row stays at its default visible state
        // and onClick sends submit to the register branch.
        if (1 == ifNewOrOld) {
            setNewUserView(tab_layout, passwordLayout);

        } else {
            setTypeTab(tv_phone_code_login, tv_psw_login, hasPsw);
            setIfVisible(phoneCodeLayout, passwordLayout, hasPsw);
        }
    }

    /**
     * Colours the chosen tab and pre-fills the account field for that mode; any type other than 0
     * or 1 changes nothing.
     */
    private void setTypeTab(TextView tv_phone_code, TextView tv_psw_login, int type) {
        if (type == 0) {
            // The phone tab fills in the stored "user_phone" only if it passes the mobile check;
            // otherwise it clears the field and asks for a phone number, so an empty or invalid
            // stored value never shows.
            String user_phone = LocalSaveUtil.getInstance(getContext()).getString("user_phone", "");
            tv_phone_code.setTextColor(0xFFFD5E3A);
            setTabDrawable(tv_phone_code, 0xFFFD5E3A);
            tv_psw_login.setTextColor(0xFFA7A7A7);
            setTabDrawable(tv_psw_login, 0xFFA7A7A7);
            if (!StringUtil.isMobileNO(user_phone)) {
                loginAccount.setText("");
                loginAccount.setHint("请输入手机号");
            } else {
                loginAccount.setText(user_phone);
            }
        } else if (1 == type) {
            tv_psw_login.setTextColor(0xFFFD5E3A);
            setTabDrawable(tv_psw_login, 0xFFFD5E3A);
            tv_phone_code.setTextColor(0xFFA7A7A7);
            setTabDrawable(tv_phone_code, 0xFFA7A7A7);

            // The password tab restores the first saved "common" user and overwrites anything the
            // user typed in both fields; with no saved user, both fields are set to empty.
            String savedLoginAccount = null;
            String saveLoginPaswd = null;
            Map<String, String> usersCommon = LocalSaveUserUtil.getFirstUser("common");
            if (usersCommon != null) {
                savedLoginAccount = usersCommon.get("name");
                saveLoginPaswd = usersCommon.get("password");
            }
            loginAccount.setHint("请输入帐号");
            loginAccount.setText(savedLoginAccount);
            et_password.setText(saveLoginPaswd);
        }
    }

    /**
     * 如果隐藏密码输入框，则调整同意服务条款的位置
     *
     * @param phoneCodeLayout
     * @param passwordLayout
     * @param type
     */
    private void setIfVisible(FrameLayout phoneCodeLayout, FrameLayout passwordLayout, int type) {
        // Besides swapping the rows, it hides the pull-down arrow in code mode and pulls the clear
        // icon to the right edge to fill the gap.
        if (type == 0) {
            phoneCodeLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            pullDownImage.setVisibility(View.GONE);
            clearLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(getContext(), 10), 0);
            clear.setLayoutParams(clearLayoutParams);
            if (serviceLayoutParams != null) {
                // addRule with BELOW replaces the earlier BELOW anchor; setting the params again
                // makes the layout pick up the change.
                serviceLayoutParams.addRule(RelativeLayout.BELOW, ID_CODE);
                serviceLayout.setLayoutParams(serviceLayoutParams);
            }
        } else if (1 == type) {
            phoneCodeLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            pullDownImage.setVisibility(View.VISIBLE);
            clearLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(getContext(), 28), 0);
            clear.setLayoutParams(clearLayoutParams);
            if (serviceLayoutParams != null) {
                serviceLayoutParams.addRule(RelativeLayout.BELOW, ID_PASWD);
                serviceLayout.setLayoutParams(serviceLayoutParams);
            }
        }
    }

    /**
     * Draws a coloured underline as the bottom compound drawable, margin100 times two wide and 2dp
     * tall, to mark which tab is active.
     */
    public void setTabDrawable(TextView textView, int color) {
        Drawable lineDrawable = Resource.Drawable.draw(getContext(), color, Color.TRANSPARENT, color, 1, 2, margin5 * 5);
        lineDrawable.setBounds(0, 0, margin100 * 2, MetricUtilMain.getDip(getContext(), 2));
        textView.setCompoundDrawables(null, null, null, lineDrawable);
        textView.setCompoundDrawablePadding(MetricUtilMain.getDip(getContext(), 2));
    }

    public void checkDrawable(Drawable drawable) {
        hideView.setImageDrawable(drawable);
    }

    /**
     * Used only in register mode: hides the tabs and password row, starts the code countdown and
     * at once asks for a login code for the number passed to the constructor.
     */
    private void setNewUserView(LinearLayout tab_layout, FrameLayout passwordLayout) {
        tab_layout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        getCode.start();
        //获取验证码
        PersonalNet.getInstance(getContext()).getLoginVerifyCodeClick(phoneAccountNum, getContext());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        phoneAccountNum = loginAccount.getText().toString().trim();
        // Switching tabs refreshes the fields and rows and closes the saved-user list, so it
        // cannot cover the newly shown row.
        if (view == tv_phone_code_login) {
            setTypeTab(tv_phone_code_login, tv_psw_login, 0);
            setIfVisible(phoneCodeLayout, passwordLayout, 0);
            if (listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.GONE);
            }
        } else if (view == tv_psw_login) {
            setTypeTab(tv_phone_code_login, tv_psw_login, 1);
            setIfVisible(phoneCodeLayout, passwordLayout, 1);
            if (listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.GONE);
            }
        } else if (view == getCode) { //点击获取验证码
            //获取验证码
            if (!StringUtil.isMobileNO(phoneAccountNum)) {
                GameSDK.getInstance().makeToast("请输入正确的手机号码");
                return;
            } else {
                getCode.start();
                TNTrack.trackEv().evId(2003).send(getContext());
                //　发送获取验证码网络请求
                NetRequestApi.getInstance(getContext()).getVerifyCode(phoneAccountNum, "", getContext());
            }

        } else if (view == tv_enter_game) {
            //提交事件
            if (tab_layout.getVisibility() == View.VISIBLE && tv_phone_code_login.getVisibility() == View.VISIBLE && phoneCodeLayout.getVisibility() == View.VISIBLE) {//手机验证码登录
                String code = et_phoneCode.getText().toString();
                // Checks run in a fixed order (empty code, then agreement, then number and
                // callback), so only the first failing check shows its message.
                if (StringUtil.isEmpty(code)) {
                    GameSDK.getInstance().makeToast("请输入验证码");
                } else if (!if_check_agree) {
                    Toast.makeText(getContext(), "请先同意协议服务条款", Toast.LENGTH_LONG).show();
                } else if (StringUtil.isMobileNO(phoneAccountNum) && phoneCodeLogin != null) {
                    phoneCodeLogin.onPhoneCodeLogin(phoneAccountNum, code);
                } else {
                    GameSDK.getInstance().makeToast("请输入正确的手机号");
                }
            } else if (tab_layout.getVisibility() == View.VISIBLE && tv_psw_login.getVisibility() == View.VISIBLE && passwordLayout.getVisibility() == View.VISIBLE) { //　用户名密码登录
                String accountPsw = et_password.getText().toString();
                // Password mode only requires a non-empty account, not a valid phone number, since
                // it logs in by account name.
                if (StringUtil.isEmpty(accountPsw)) {
                    GameSDK.getInstance().makeToast("请输入密码");
                } else if (!if_check_agree) {
                    Toast.makeText(getContext(), "请先同意协议服务条款", Toast.LENGTH_LONG).show();
                } else if (!StringUtil.isEmpty(phoneAccountNum) && normalLogin != null) {
                    normalLogin.onNormalLogin(phoneAccountNum, accountPsw);
                } else {
                    GameSDK.getInstance().makeToast("请输入账号");
                }

            } else if (tab_layout.getVisibility() == View.GONE && passwordLayout.getVisibility() == View.GONE && phoneCodeLayout.getVisibility() == View.VISIBLE) { //　快速注册
                String code = et_phoneCode.getText().toString();
                if (StringUtil.isEmpty(code)) {
                    GameSDK.getInstance().makeToast("请输入验证码");
                } else if (!if_check_agree) {
                    Toast.makeText(getContext(), "请先同意协议服务条款", Toast.LENGTH_LONG).show();
                } else if (StringUtil.isMobileNO(phoneAccountNum) && phoneCodeRegister != null) {
                    // The register callback always gets the type "register" from this view.
                    phoneCodeRegister.onPhoneCodeRegister(phoneAccountNum, code, "register");
                } else {
                    GameSDK.getInstance().makeToast("请输入正确的手机号");
                }

            }
        } else if (view == pullDownImage) {
            // setOnPullDownListener must have been called before the arrow is tapped, because the
            // listener is used without a null check; it gets the list and both fields before the
            // list is shown.
            if (listView.getVisibility() == View.GONE) {
                onPullDownListener.onPullDown(listView, loginAccount, et_password);
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }

        } else if (view == clear) {
            GameSDK.getInstance().getSavedLoginAccount();
            GameSDK.getInstance().getSavedPassword();
            // Empties both fields and hides the clear icon; it shows again only when the view is
            // rebuilt with a saved account.
            loginAccount.setText("");
            et_password.setText("");
            clear.setVisibility(View.GONE);
        } else if (view == tv_check) {//同意政策
            // Toggles the agreement flag that every submit branch checks, and swaps the icon to
            // match.
            if (if_check_agree) {
                if_check_agree = false;
                tv_check.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_disagree_icon.png"));
            } else {
                if_check_agree = true;
                tv_check.setBackgroundDrawable(ResourceLoader.getBitmapDrawable("taini_agree_icon.png"));
            }
        } else if (view == tv_service) {//政策条款

            new ServiceDialog(getContext()).show();
        } else if (view == tv_yk_login) {//一键登录

            // Reads the first saved "visitors" entry; a missing map or a blank name or password
            // leaves the matching local empty.
            Map<String, String> visitorsMap = LocalSaveUserUtil.getFirstUser("visitors");
            String name = "";
            String savedPassword = "";
            if (visitorsMap != null) {
                name = visitorsMap.get("name");
            }
            if (visitorsMap != null) {
                savedPassword = visitorsMap.get("password");
            }

            // With no complete saved guest, the listener gets type "visitors" and possibly empty
            // values to start a fresh guest login. Otherwise the saved guest logs in as "common"
            // and is also saved as a user. setOnVisitorsListener must have been called first,
            // because the listener is used without a null check.
            if (StringUtil.isEmpty(name) || StringUtil.isEmpty(savedPassword)) {
                //如果从未记录过本地名单，那么做游客登录
                onVisitorsListener.onVisitors(name, savedPassword, "visitors");
            } else {
                //保存游客到列表，登录
                onVisitorsListener.onVisitors(name, savedPassword, "common");

                GameSDK.getInstance().saveUser(name, savedPassword, "");
                DebugTNString.toLog("保存游客到列表 username=" + name);
            }


        }

    }

    private void initTirdLogin() {
        try {
            this.thirdLoginwayList = new ArrayList<ThirdLoginwayInfo>();
            this.loginList = new ArrayList<CommonRespEntity.Login>();
            this.loginList = GameSDK.getInstance().getCommonResp().getLoginList();
            DebugTNString.toLog("loginList=" + this.loginList.size());
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (this.loginList.size() != 0) {
            ThirdLoginwayInfo loginwayInfo = new ThirdLoginwayInfo();

            String loginway = this.loginList.get(0).getOnelogin();
            if ("WX".equals(loginway)) {

                loginwayInfo.setIcon("taini_weixin_login_logo");
                loginwayInfo.setName("WX");

            } else if ("QQ".equals(loginway)) {

                loginwayInfo.setIcon("taini_qq_login_logo");
                loginwayInfo.setName("QQ");


            } else if ("YK".equals(loginway)) {

                loginwayInfo.setIcon("taini_visitors_login_logo");
                loginwayInfo.setName("YK");

            }

            this.thirdLoginwayList.add(loginwayInfo);

            ThirdLoginwayInfo loginwayInfo1 = new ThirdLoginwayInfo();

            String loginway1 = this.loginList.get(0).getTwologin();
            if ("WX".equals(loginway1)) {

                loginwayInfo1.setIcon("taini_weixin_login_logo");
                loginwayInfo1.setName("WX");

            } else if ("QQ".equals(loginway1)) {

                loginwayInfo1.setIcon("taini_qq_login_logo");
                loginwayInfo1.setName("QQ");


            } else if ("YK".equals(loginway1)) {

                loginwayInfo1.setIcon("taini_visitors_login_logo");
                loginwayInfo1.setName("YK");

            }

            this.thirdLoginwayList.add(loginwayInfo1);


            ThirdLoginwayInfo loginwayInfo2 = new ThirdLoginwayInfo();

            String loginway2 = this.loginList.get(0).getThreelogin();
            if ("WX".equals(loginway2)) {

                loginwayInfo2.setIcon("taini_weixin_login_logo");
                loginwayInfo2.setName("WX");

            } else if ("QQ".equals(loginway2)) {

                loginwayInfo2.setIcon("taini_qq_login_logo");
                loginwayInfo2.setName("QQ");


            } else if ("YK".equals(loginway2)) {

                loginwayInfo2.setIcon("taini_visitors_login_logo");
                loginwayInfo2.setName("YK");

            }

            this.thirdLoginwayList.add(loginwayInfo2);
            thirdLoginListViewAdapter = new ThirdLoginListViewAdapter(getContext(), this.thirdLoginwayList);
            thirdLoginListViewAdapter.setThirdLoginListener(this);
            thirdListview.setAdapter(thirdLoginListViewAdapter);
        }
    }


    @Override
    public void getThirdLogin(String loginway) {
        Toast.makeText(getContext(), loginway, Toast.LENGTH_LONG).show();
        if ("YK".equals(loginway)) {
            Map<String, String> visitorsMap = LocalSaveUserUtil.getFirstUser("visitors");
            String name = "";
            String savedPassword = "";
            if (visitorsMap != null) {
                name = visitorsMap.get("name");
            }
            if (visitorsMap != null) {
                savedPassword = visitorsMap.get("password");
            }

            // The same rule as the one-tap link: an incomplete saved guest starts a "visitors"
            // login, and a complete one logs in as "common" and is saved to the user list.
            if (StringUtil.isEmpty(name) || StringUtil.isEmpty(savedPassword)) {
                //如果从未记录过本地名单，那么做游客登录
                onVisitorsListener.onVisitors(name, savedPassword, "visitors");
            } else {
                //保存游客到列表，登录
                onVisitorsListener.onVisitors(name, savedPassword, "common");

                GameSDK.getInstance().saveUser(name, savedPassword, "");
                DebugTNString.toLog("保存游客到列表 username=" + name);
            }
        }
    }

    /**
     * The submit branches check this callback for null, so if it is never set, a valid code login
     * ends in the wrong-number toast instead.
     */
    public void setOnPhoneCodeLogin(PhoneCodeLogin phoneCodeLogin) {
        this.phoneCodeLogin = phoneCodeLogin;
    }

    public void setOnPhoneCodeRegister(PhoneCodeRegister phoneCodeRegister) {
        this.phoneCodeRegister = phoneCodeRegister;
    }

    public void setOnNormalLogin(NormalLogin onNormalLogin) {
        this.normalLogin = onNormalLogin;
    }

    /**
     * Receives the trimmed account text, which has already passed the mobile check, and the code
     * exactly as typed.
     */
    public interface PhoneCodeLogin {
        void onPhoneCodeLogin(String username, String phoneCode);
    }

    /**
     * Called only from register mode, with the type string "register".
     */
    public interface PhoneCodeRegister {
        void onPhoneCodeRegister(String username, String phoneCode, String type);
    }

    /**
     * Receives the trimmed account name and the password exactly as typed, not trimmed.
     */
    public interface NormalLogin {
        void onNormalLogin(String username, String password);
    }

    /**
     * Given the saved-user list and both input fields, so the implementation can fill the list and
     * write a picked account back into the fields.
     */
    public interface OnPullDownListener {
        void onPullDown(ListView listView, EditText account, EditText pwd);
    }

    public void setOnPullDownListener(OnPullDownListener onPullDownListener) {
        this.onPullDownListener = onPullDownListener;
    }

    /**
     * loginType is "visitors" for a new guest or "common" when a complete saved guest is reused.
     */
    public interface NOnVisitorsListener {
        void onVisitors(String username, String password, String loginType);
    }

    public void setOnVisitorsListener(NOnVisitorsListener onVisitorsListener) {
        this.onVisitorsListener = onVisitorsListener;
    }
}
