/*
 * Builds, in code, a quick-registration form with an account field, a masked password field with a
 * show/hide toggle, an agreement link, a back text and an enter-game button, and checks the input
 * when that button is tapped. init lays out every view and wires taps either to this class's
 * onClick or to inline listeners. onClick dispatches by comparing the tapped view with the stored
 * fields. Input that passes the checks goes to the OnRegisterOKListener, and a tap on the back
 * text goes to the OnRegisterCancelListener. With no listener set, a back tap does nothing, and an
 * enter tap runs only the account and empty-password checks.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.components.BaseView;
import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.module.dialog.ServiceDialog;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

/**
 * 注册界面
 */
public class RegisterView extends BaseView implements View.OnClickListener {
    /**
     * Eye icon at the right of the password field; its own inline listener flips between masked
     * and plain text and swaps its image through checkDrawable.
     */
    private ImageView hideView;
    /**
     * Set from the Context given to init.
     */
    public Context contextDialog;

    private TextView okButton;
    private EditText loginAccount;
    private EditText password, phoneAccount, verification, password1;
    private FrameLayout loginAccountLayout;
    private FrameLayout passwordLayout, phoneAccountLayout, verificationLayout;
    private ImageView clear;
    /**
     * Hint line above the account field; onClick uses the account field only while both this line
     * and loginAccountLayout are visible.
     */
    private TextView tv_reminder;

    private CountDownButton getCode;
    private Button modifyPasswordButton;
    private TextView agreementLink;
    /**
     * Trimmed account saved at the last enter tap on the account path; null until then, and not
     * updated by typing.
     */
    private String loginUserAccount;
    private TextView backButton;

    //按钮状态
    private Drawable hideDrawable;

    private String phoneNumberStr = "";
    private String verificationStr = "";

    /**
     * True while the password is masked. While true, the next tap on hideView shows the password in
     * plain text.
     */
    private boolean isChecked = true;

    private OnRegisterOKListener onRegisterOKListener;
    private OnRegisterCancelListener onRegisterCancelListener;
    /**
     * Starts true and is set false only on the account path of onClick; onRegisterOK is reached
     * only while it is false.
     */
    private boolean isPhoneRegister = true;
    private final int USERGGMT_DIALOG = 1001;

    public RegisterView(Activity context) {
        super(context);

    }

    public RegisterView(Activity context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RegisterView(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Builds the whole view tree; the accessors and onClick read fields that are assigned only
     * here.
     */
    @Override
    protected void init(Context context) {
        this.contextDialog = context;
        // This view wraps its content and centres the card inside itself.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        int dip5 = MetricUtilMain.getDip(context, 5f);
        int dip8 = MetricUtilMain.getDip(context, 8f);

        LinearLayout mainLayout = new LinearLayout(context);
        // Fixed 320 by 270 dp card: the 40 dp title row plus the 230 dp content area fill its
        // height exactly.
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 320f),
                MetricUtilMain.getDip(context, 270)));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setBackgroundDrawable(Resource.Drawable.draw(this.getContext(), Color.WHITE, 4));
        addView(mainLayout);

        //左上角<返回图标
        FrameLayout tittleFrame = new FrameLayout(context);
        LinearLayout.LayoutParams tittleFrameLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 40f));
        tittleFrame.setLayoutParams(tittleFrameLayoutParams);
        mainLayout.addView(tittleFrame);
        /**
         * 返回文本
         */
        backButton = new TextView(context);
        FrameLayout.LayoutParams backButtonLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 50), MetricUtilMain.getDip(context, 24));
        // Back text sits 10 dp (dip5 * 2) from the left and 5 dp from the top of the title row.
        backButtonLayoutParams.setMargins(dip5 * 2, dip5, 0, 0);
        backButton.setGravity(Gravity.CENTER_VERTICAL);
        backButton.setLayoutParams(backButtonLayoutParams);
        backButton.setText("<返回");
        backButton.setTextColor(Color.parseColor("#595959"));
        backButton.setOnClickListener(this);
        backButton.setCompoundDrawablePadding(MetricUtilMain.getDip(getContext(), 0f));
        tittleFrame.addView(backButton);


        //快速注册
        LinearLayout tittleLayout = new LinearLayout(context);
        // Same FrameLayout as the back text, so the title row overlays it and centres the title
        // across the full card width.
        FrameLayout.LayoutParams tittleLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tittleLayoutParams.setMargins(0, dip5, 0, 0);
        tittleLayout.setLayoutParams(tittleLayoutParams);
        tittleLayout.setOrientation(LinearLayout.HORIZONTAL);
        tittleLayout.setGravity(Gravity.CENTER);
        tittleFrame.addView(tittleLayout);

        TextView tittleText = new TextView(context);
        RelativeLayout.LayoutParams tittleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tittleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tittleText.setLayoutParams(tittleTextParams);
        tittleText.setText("快速注册");
        tittleText.setTextColor(0xfff79646);
        tittleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tittleLayout.addView(tittleText);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 320f),
                MetricUtilMain.getDip(context, 230f)));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        mainLayout.addView(contentLayout);

        /**
         * 系统已随机生成了账号，为了方便记忆可自行设置
         */
        tv_reminder = new TextView(context);
        LinearLayout.LayoutParams tv_reminderParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 280), LayoutParams.WRAP_CONTENT);
        tv_reminderParams.setMargins(0, dip8, 0, dip8);
        tv_reminder.setGravity(Gravity.CENTER_VERTICAL);
        tv_reminder.setLayoutParams(tv_reminderParams);
        tv_reminder.setText("系统已随机生成了账号，为了方便记忆，可自行设置");
        tv_reminder.setTextSize(12f);
        tv_reminder.setTextColor(Color.parseColor("#595959"));
        contentLayout.addView(tv_reminder);

        loginAccountLayout = new FrameLayout(context);
        loginAccountLayout.setBackgroundDrawable(Resource.Drawable.draw(this.getContext(), Color.WHITE,
                4, 0xffDFDFDF, 1));//边框背景
        LinearLayout.LayoutParams loginAccountLayoutParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context,
                280f), MetricUtilMain.getDip(context, 36f));
        loginAccountLayoutParams.setMargins(0, 0, 0, 0);
        loginAccountLayout.setLayoutParams(loginAccountLayoutParams);
        contentLayout.addView(loginAccountLayout);

        loginAccountLayout.addView(setIconTag("tn_user_account.png"));
        loginAccount = new EditText(context);
        loginAccount.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 35 dp left padding keeps typed text clear of the icon label added to the same
        // FrameLayout just before this field.
        loginAccount.setPadding(MetricUtilMain.getDip(context, 35), 0, 0, 0);
        loginAccount.setBackgroundColor(Color.TRANSPARENT);
        loginAccount.setTextSize(14f);
        loginAccount.setInputType(InputType.TYPE_CLASS_TEXT);
        loginAccount.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        loginAccount.setHint("6-18位数字或字母的账号");
        loginAccount.setHintTextColor(Color.argb(255, 207, 207, 207));
        loginAccountLayout.addView(loginAccount);
        // Shows the clear icon while the account text is non-empty and hides it when empty; clear
        // is assigned just below, before any typing can fire this watcher.
        loginAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {//输入文字为空，隐藏
                    clear.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置文本输入框中X按钮
        clear = new ImageView(context);
        FrameLayout.LayoutParams clearLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 36), MetricUtilMain.getDip(context, 36));
        clearLayoutParams.gravity = Gravity.RIGHT;
        clearLayoutParams.setMargins(0, 0, dip5, 0);
        clear.setLayoutParams(clearLayoutParams);
        clear.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8),
                MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));
        clear.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_close_dele.png"));
        clear.setOnClickListener(this);
        // Starts hidden; the check below makes it visible only if the account field already holds
        // text at this point.
        clear.setVisibility(View.GONE);
        if (!loginAccount.getText().toString().equals("")) {
            clear.setVisibility(View.VISIBLE);
        }

        loginAccountLayout.addView(clear);

        //输入密码
        passwordLayout = new FrameLayout(context);
        passwordLayout.setBackgroundDrawable(Resource.Drawable.draw(this.getContext(), Color.WHITE,
                4, 0xffDFDFDF, 1));//边框背景
        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context,
                280f), MetricUtilMain.getDip(context, 36f));
        passwordLayoutParams.setMargins(0, dip8, 0, 0);
        passwordLayout.setLayoutParams(passwordLayoutParams);
        contentLayout.addView(passwordLayout);
        passwordLayout.addView(setIconTag("tn_password.png"));
        password = new EditText(context);
        password.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Right padding leaves room for the toggle icon placed at the right edge of the same
        // frame.
        password.setPadding(MetricUtilMain.getDip(context, 35), 0, MetricUtilMain.getDip(context, 40), 0);
        password.setBackgroundColor(Color.TRANSPARENT);
        password.setTextSize(14f);
        password.setInputType(InputType.TYPE_CLASS_TEXT);
        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        password.setHint("请输入6-18位的密码");
        // Replaces the plain text input type set three lines up, so the keyboard treats this as a
        // password field.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHintTextColor(Color.argb(255, 207, 207, 207));
        passwordLayout.addView(password);
        hideView = new ImageView(context);
        FrameLayout.LayoutParams hideViewLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 38), MetricUtilMain.getDip(context, 44));
        hideViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        hideViewLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
        hideView.setLayoutParams(hideViewLayoutParams);
        hideView.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8),
                MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));
        // True matches the masked transformation and the tn_ycmm.png icon set on the next lines.
        isChecked = true;
        //初始状态为隐藏密码

        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        hideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
        hideView.setOnClickListener(this);
        // This listener replaces the one set on the line above, so taps on hideView never reach
        // this class's onClick.
        hideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: first tap with isChecked true shows plain text, sets icon tn_xsmm.png
                // and the flag to false; the second tap restores the mask, tn_ycmm.png and true.
                if (isChecked) {//显示密码
                    isChecked = false;
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hideDrawable = ResourceLoader.getBitmapDrawable("tn_xsmm.png");
                    checkDrawable(hideDrawable);
                } else {//隐藏密码
                    isChecked = true;
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
                    checkDrawable(hideDrawable);
                }
            }
        });
        // Shows the masked-state icon before the toggle is added to its frame.
        checkDrawable(hideDrawable);
        passwordLayout.addView(hideView);



        //注册表示同意
        LinearLayout agreementLayout = new LinearLayout(context);
        LinearLayout.LayoutParams agreementLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        agreementLayoutParam.setMargins(MetricUtilMain.getDip(context, 13), dip8, 0, dip5);
        contentLayout.addView(agreementLayout, agreementLayoutParam);

        TextView agreementTip = new TextView(context);
        LinearLayout.LayoutParams registerTipLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        agreementTip.setLayoutParams(registerTipLp);
        agreementTip.setText("注册表示同意：");
        agreementTip.setTextColor(Color.parseColor("#595959"));
        agreementTip.setTextSize(13f);
        agreementLayout.addView(agreementTip);


        LinearLayout agreementLinkLayout = new LinearLayout(context);
        LinearLayout.LayoutParams agreementLinkLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        agreementLinkLayout.setOrientation(LinearLayout.VERTICAL);
        agreementLayout.addView(agreementLinkLayout, agreementLinkLayoutParams);
        /**
         * 用户协议
         */
        agreementLink = new TextView(context);
        RelativeLayout.LayoutParams agreementLinkParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        agreementLinkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        agreementLinkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        agreementLink.setLayoutParams(agreementLinkParams);
        agreementLink.setText(Html.fromHtml("《示例用户协议》"));
        agreementLink.setTextColor(Color.parseColor("#F79646"));
        agreementLink.setTextSize(14f);
        // Tapping the agreement text opens ServiceDialog through onClick.
        agreementLink.setOnClickListener(this);
        agreementLinkLayout.addView(agreementLink, agreementLinkParams);


        //确定
        LinearLayout buttonLayout = new LinearLayout(context);
        // Button row is 280 dp wide like the input frames, with 15 dp (dip5 * 3) above it.
        LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(MetricUtilMain.getDip(context, 280), MetricUtilMain.getDip(context, 36));
        buttonLayoutParam.setMargins(0, dip5 * 3, 0, dip5);
        buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        buttonLayout.setLayoutParams(buttonLayoutParam);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(buttonLayout, buttonLayoutParam);
        okButton = new TextView(context);
        LinearLayout.LayoutParams registerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        okButton.setLayoutParams(registerLayoutParams);
        okButton.setGravity(Gravity.CENTER);
        okButton.setBackgroundDrawable(Resource.Drawable.draw(context, 0xfff79646, 20));
        okButton.setText("进入游戏");
        okButton.setTextSize(16f);
        okButton.setTextColor(Color.WHITE);
        okButton.setOnClickListener(this);
        buttonLayout.addView(okButton);
    }

    // 输入框左侧的图标标签
    private TextView setIconTag(String drawableName) {
        // Builds a full-height TextView that carries only a left compound icon, used as the
        // leading icon inside an input frame.
        TextView iconLabel = new TextView(getContext());
        iconLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        iconLabel.setPadding(MetricUtilMain.getDip(getContext(), 5f), 0, 0, 0);
        Drawable drawable = ResourceLoader.getBitmapDrawable(drawableName);
        // setCompoundDrawables draws the drawable at its existing bounds, so they are set here to
        // 18 by 18 dp.
        drawable.setBounds(0, 0, MetricUtilMain.getDip(getContext(), 18),
                MetricUtilMain.getDip(getContext(), 18));
        iconLabel.setCompoundDrawables(drawable, null, null, null);
        iconLabel.setGravity(Gravity.CENTER);
        return iconLabel;
    }

    /**
     * Returns the value saved at the last enter tap on the account path, not the field's live
     * text; null before the first such tap.
     */
    public String getLoginAccount() {
        return loginUserAccount;
    }

    /**
     * Writes into the field, which through the text watcher also shows the clear icon when the
     * text is non-empty.
     */
    public void setLoginAccount(String loginAccount) {
        this.loginAccount.setText(loginAccount);
    }

    /**
     * Returns the raw, untrimmed password text.
     */
    public String getPassword() {
        return password.getText().toString();
    }

    public void setPassword(String password) {
        this.password.setText(password);
    }

    public String getPassword1() {
        return password1.getText().toString();
    }

    public void setPassword1(String password1) {
    }

    public void setOnRegisterOKListener(OnRegisterOKListener onRegisterOKListener) {
        this.onRegisterOKListener = onRegisterOKListener;
    }

    public void setOnRegisterCancelListener(OnRegisterCancelListener onRegisterCancelListener) {
        this.onRegisterCancelListener = onRegisterCancelListener;
    }


    /**
     * Dispatches by identity against the stored views; a view that matches none of them has no
     * effect.
     */
    @Override
    public void onClick(View view) {
        // Clearing empties both the account and the password and hides the clear icon.
        if (view == clear) {
            loginAccount.setText("");
            password.setText("");
            clear.setVisibility(View.GONE);
        } else if (view == okButton) {
            String account = "";
            String password = getPassword();

            // Account path: taken while the reminder line and the account frame are both visible.
            if ((tv_reminder.getVisibility() == View.VISIBLE) && (loginAccountLayout.getVisibility() == View.VISIBLE)) {
                account = loginAccount.getText().toString().trim();
                // Stored before validation, so even a rejected account is what getLoginAccount
                // returns next.
                loginUserAccount = account;
                isPhoneRegister = false;
                if (StringUtilMain.isEmpty(account)) {
                    Toast.makeText(this.getContext(), "请输入帐号", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: "abc12" (5 characters) or any 19-character account is rejected here;
                // the length is measured after trim.
                if ((account.length() < 6) || (account.length() > 18)) {
                    Toast.makeText(this.getContext(), "请输入6-18位由字母或数字组成的账号", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                // On this path only emptiness is checked, isPhoneRegister keeps its current value,
                // and account stays "".
                if (StringUtilMain.isEmpty(password)) {
                    Toast.makeText(this.getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // With no OK listener the password checks below are skipped and no message is shown.
            if (onRegisterOKListener != null) {
                // Accepts 6 to 18 characters inclusive: length 5 fails the first test, length 19
                // the second.
                if (password.length() > 5 && password.length() < 19) {
                    // All five conditions must hold; any failure, including isPhoneRegister still
                    // being true, gives the same illegal-character message.
                    if (StringUtil.checkUserName(account)
                            && (StringUtil.checkUserName(password))
                            && (StringUtil.checkChineseName(account))
                            && (StringUtil.checkChineseName(password))
                            && !isPhoneRegister) {
                        // Hands over the trimmed account, type "1" and the untrimmed password.
                        onRegisterOKListener.onRegisterOK(account, "1", password);
                    } else {
                        Toast.makeText(this.getContext(), "用户名或密码不能包含中文或非法字符", Toast.LENGTH_LONG).show();
                    }


                } else {
                    Toast.makeText(this.getContext(), "请输入6-18位由字母或数字组成的密码", Toast.LENGTH_LONG).show();
                }

            }
        } else if (view == backButton) {
            // Back tap goes straight to the cancel listener with no input checks.
            if (onRegisterCancelListener != null) {
                onRegisterCancelListener.onRegisterCancel();
            }
        } else if (view == modifyPasswordButton) {
            password.setText("");
            GameSDK.getInstance().makeToast("请在输入框输入密码");
        } else if (view == agreementLink) {
            new ServiceDialog(getContext()).show();
        }
    }


    /**
     * Description:设置输入框图标
     *
     * @param drawable 图片
     */
    public void checkDrawable(Drawable drawable) {
        hideView.setImageDrawable(drawable);
    }

    /**
     * @Description:确认监听器
     */
    public interface OnRegisterOKListener {
        void onRegisterOK(String loginAccount, String type, String password);


    }

    public interface OnRegisterCancelListener {
        void onRegisterCancel();
    }
}
