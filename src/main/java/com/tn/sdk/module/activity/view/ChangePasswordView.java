/*
 * Builds the screen for changing or setting an account password inside the user-center frame, then
 * checks the input before passing it to a registered listener. initView builds, top to bottom, the
 * account label, an old-password row, a new-password row from getNewPswView, and a confirm button.
 * Each password row keeps its own masked/visible flag and toggle icon. The user info's password
 * flag picks the mode: "0" hides the old-password row and sets visitor mode. On confirm, any flag
 * value other than "1" makes the code check only the new password.
 */
package com.tn.sdk.module.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.Resource;
import com.tn.sdk.util.MetricUtilMain;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

public class ChangePasswordView extends UserCenterBaseView implements View.OnClickListener {
    private TextView backTextView;
    private TextView loginAccount;
    private TextView password;
    private TextView newPassword;
    private ImageView clear;
    private TextView okButton;
    private final int ID_TITLE = 0x1;
    private ImageView hideView;
    private Drawable hideDrawable;
    /**
     * True while the old password is masked; the toggle listener flips it, and it decides which
     * icon checkDrawable shows.
     */
    private boolean isChecked = true;

    private ImageView newHideView;
    private Drawable newHideDrawable;
    /**
     * Same role as isChecked, but for the new-password field and newCheckDrawable.
     */
    private boolean newIsChecked = true;
    private FrameLayout newPasswordLayout;

    private FrameLayout passwordLayout;
    /**
     * Set to true only when the password flag is "0" at construction, and passed to the listener
     * unchanged on every submit.
     */
    private boolean isVisitors = false;

    /**
     * Receives the checked values; while it is null, confirm shows only the empty and
     * account-length toasts and never submits.
     */
    private OnChangePassowrdOKListener onChangePassowrdOKListener;
    private Activity myActivity;

    public ChangePasswordView(Activity context) {
        super(context);
        // Must be assigned before initView, because getNewPswView creates its views with
        // myActivity rather than the context parameter.
        myActivity = context;
        initView(context);
    }

    private void initView(Context context) {
        // Default title; the no-password branch below replaces it with the set-password title.
        setTitle_name("修改密码");
        TextView tittleText = new TextView(context);
        RelativeLayout.LayoutParams tittleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tittleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tittleText.setLayoutParams(tittleTextParams);
        tittleText.setText("修改密码");
        tittleText.setTextColor(0xfff79646);
        tittleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // tittleLayout and mainLinearLayout are containers inherited from UserCenterBaseView; this
        // view only adds children to them.
        tittleLayout.addView(tittleText);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        mainLinearLayout.addView(contentLayout);

        loginAccount = new TextView(context);
        loginAccount.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        loginAccount.setPadding(margin10 * 2, margin10 * 2, 0, 0);

        loginAccount.setBackgroundColor(Color.TRANSPARENT);
        loginAccount.setTextSize(16);

        // Uses the login account when it is non-empty, else the user info account, the same rule
        // onClick uses, so the label names the account that gets submitted.
        loginAccount.setText(Html.fromHtml(
                getHtmlstr3("您正在修改账号 ",
                        StringUtil.isEmpty(GameSDK.getInstance().getLoginAccount() ) ? GameSDK.getInstance().getUserInfo().getAccount() : GameSDK.getInstance().getLoginAccount()," 的密码")));

        loginAccount.setHintTextColor(Color.argb(0xFF, 0xcf, 0xcf, 0xcf));

        contentLayout.addView(loginAccount);
        clear = new ImageView(context);
        FrameLayout.LayoutParams clearLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 35), MetricUtilMain.getDip(context, 36));
        clearLayoutParams.gravity = Gravity.RIGHT;
        clearLayoutParams.setMargins(0, 0, margin5, 0);
        clear.setLayoutParams(clearLayoutParams);
        clear.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));
        clear.setImageDrawable(ResourceLoader.getBitmapDrawable("tn_close_dele.png"));
        clear.setOnClickListener(this);
        clear.setVisibility(View.GONE);
        // The clear icon is shown only when the label text is non-empty.
        if (!loginAccount.getText().toString().equals("")) {
            clear.setVisibility(View.VISIBLE);
        }

        passwordLayout = new FrameLayout(context);
        passwordLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xffffffff, 4, 0xffdfdfdf, 1));
        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, MetricUtilMain.getDip(context, 36));
        passwordLayoutParams.setMargins(margin10 * 2, margin10, margin10 * 2, 0);
        passwordLayout.setLayoutParams(passwordLayoutParams);
        contentLayout.addView(passwordLayout);

        passwordLayout.addView(setIconTag("tn_password.png"));

        password = new EditText(context);
        password.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // The left padding leaves room for the icon added by setIconTag, and the right padding for
        // the show/hide toggle placed on the right edge.
        password.setPadding(MetricUtilMain.getDip(context, 35), 0, MetricUtilMain.getDip(context, 40), 0);

        password.setBackgroundColor(Color.TRANSPARENT);
        password.setTextSize(14);
        password.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        password.setHint("请输入6-18位的旧密码");
        // This call replaces the plain-text type set a few lines above, so the keyboard and field
        // treat the input as a password.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHintTextColor(Color.argb(0xFF, 0xcf, 0xcf, 0xcf));
        // Accounts without a password only set a new one; the old-password field is hidden and pre-filled
        if ("0".equals(GameSDK.getInstance().getUserInfo().getHasPass())) {
            setTitle_name("设置密码");
            loginAccount.setText(Html.fromHtml(
                    getHtmlstr3("您正在设置账号 ",
                            StringUtil.isEmpty(GameSDK.getInstance().getLoginAccount() ) ? GameSDK.getInstance().getUserInfo().getAccount() : GameSDK.getInstance().getLoginAccount()," 的密码")));
            passwordLayout.setVisibility(View.GONE);
            // The row is hidden, but this pre-filled text keeps the field non-empty; with any flag
            // value other than "1", onClick sends "" as the old password and never reads this
            // text.
            password.setText("visitorswenxf");
            isVisitors = true;
        }
        // The EditText is added even when its row is hidden, so password always exists when
        // onClick reads it.
        passwordLayout.addView(password);
        hideView = new ImageView(context);
        FrameLayout.LayoutParams hideViewLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(context, 38), MetricUtilMain.getDip(context, 44));
        hideViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        hideViewLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(context, 5), 0);
        hideView.setLayoutParams(hideViewLayoutParams);
        hideView.setPadding(MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8), MetricUtilMain.getDip(context, 8));

        isChecked = true;
        // Starts masked, which matches isChecked being true and the hidden-state icon loaded next.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        hideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
        hideView.setOnClickListener(this);
        // A view keeps only its most recent click listener, so toggle taps reach this anonymous
        // listener, not the class's onClick.
        hideView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the state: masked (true) becomes visible with the shown-password
                // icon, and visible becomes masked with the hidden-password icon.
                if (isChecked) {
                    isChecked = false;
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hideDrawable = ResourceLoader.getBitmapDrawable("tn_xsmm.png");
                    checkDrawable(hideDrawable);
                } else {
                    isChecked = true;
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
                    checkDrawable(hideDrawable);
                }
            }
        });
        // Shows the initial icon; hideView must already exist, since checkDrawable writes to it
        // directly.
        checkDrawable(hideDrawable);
        passwordLayout.addView(hideView);

        // Added after the old-password row so the new password appears below it in the vertical
        // column.
        contentLayout.addView(getNewPswView());

        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, MetricUtilMain.getDip(context, 36));
        buttonLayoutParam.setMargins(margin10 * 2, margin10, margin10 * 2, 0);
        buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        buttonLayout.setLayoutParams(buttonLayoutParam);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(buttonLayout, buttonLayoutParam);

        okButton = new TextView(context);
        LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        okButton.setLayoutParams(okButtonParams);
        okButton.setGravity(Gravity.CENTER);//居中
        // The confirm button fills the horizontal row, which sets its height to 36 dp and gives it
        // the same side margins as the password rows.
        okButton.setBackgroundDrawable(Resource.Drawable.draw(context,0xfffd5e3a, 4));
        okButton.setText("确定");
        okButton.setTextSize(16);
        okButton.setTextColor(Color.WHITE);
        okButton.setOnClickListener(this);
        buttonLayout.addView(okButton);

    }


    /**
     * Builds the new-password row the same way as the old one, but with its own newIsChecked flag
     * and icon; it also assigns newPassword and newHideView, so it must run once before onClick or
     * newCheckDrawable is used.
     */
    private FrameLayout getNewPswView() {
        newPasswordLayout = new FrameLayout(myActivity);
        newPasswordLayout.setBackgroundDrawable(Resource.Drawable.draw(getContext(), 0xffffffff, 4, 0xffdfdfdf, 1));
        LinearLayout.LayoutParams newPasswordLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, MetricUtilMain.getDip(myActivity, 36));
        newPasswordLayoutParams.setMargins(margin10 * 2, margin10, margin10 * 2, 0);
        newPasswordLayout.setLayoutParams(newPasswordLayoutParams);

        newPasswordLayout.addView(setIconTag("tn_password.png"));

        newPassword = new EditText(myActivity);
        newPassword.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        newPassword.setPadding(MetricUtilMain.getDip(myActivity, 35), 0, MetricUtilMain.getDip(myActivity, 40), 0);

        newPassword.setBackgroundColor(Color.TRANSPARENT);
        newPassword.setTextSize(14);
        newPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        newPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        newPassword.setHint("请输入6-18位的新密码");
        // As in the old-password row, this later input type replaces the plain-text type set just
        // above.
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPassword.setHintTextColor(Color.argb(0xFF, 0xcf, 0xcf, 0xcf));

        newPasswordLayout.addView(newPassword);
        newHideView = new ImageView(myActivity);
        FrameLayout.LayoutParams hideViewLayoutParams = new FrameLayout.LayoutParams(MetricUtilMain.getDip(myActivity, 38), MetricUtilMain.getDip(myActivity, 44));
        hideViewLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        hideViewLayoutParams.setMargins(0, 0, MetricUtilMain.getDip(myActivity, 5), 0);
        newHideView.setLayoutParams(hideViewLayoutParams);
        newHideView.setPadding(MetricUtilMain.getDip(myActivity, 8), MetricUtilMain.getDip(myActivity, 8), MetricUtilMain.getDip(myActivity, 8), MetricUtilMain.getDip(myActivity, 8));

        newIsChecked = true;
        newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newHideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
        newHideView.setOnClickListener(this);
        // Replaces the listener set on the line above, so only this toggle handles taps on the
        // new-password icon.
        newHideView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (newIsChecked) {
                    newIsChecked = false;
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newHideDrawable = ResourceLoader.getBitmapDrawable("tn_xsmm.png");
                    newCheckDrawable(newHideDrawable);
                } else {
                    newIsChecked = true;
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newHideDrawable = ResourceLoader.getBitmapDrawable("tn_ycmm.png");
                    newCheckDrawable(newHideDrawable);
                }
            }
        });
        // Shows the masked-state icon to match newIsChecked being true.
        newCheckDrawable(newHideDrawable);
        newPasswordLayout.addView(newHideView);

        return newPasswordLayout;
    }

    /**
     * Swaps the icon on the new-password toggle; the toggle listener calls it on each flip.
     */
    public void newCheckDrawable(Drawable drawable) {
        newHideView.setImageDrawable(drawable);
    }

    /**
     * Swaps the icon on the old-password toggle; called from initView and from its toggle
     * listener.
     */
    public void checkDrawable(Drawable drawable) {
        hideView.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View view) {
        // backLiLay and iv_back are inherited views; a tap on either closes the hosting activity.
        if (view == this.backLiLay || view == iv_back) {

            myActivity.finish();
        } else if (view == clear) {
            // Clears the label and both fields, then hides the icon; in visitor mode this also
            // removes the pre-filled old password, which the set path never reads.
            loginAccount.setText("");
            password.setText("");
            newPassword.setText("");
            clear.setVisibility(View.GONE);
        } else if (view == okButton) {

            String loginAccounts;
            // Same fallback as the label: the user info account is used only when the login
            // account is empty.
            if (StringUtil.isEmpty(GameSDK.getInstance().getLoginAccount() ))
            {
                loginAccounts = GameSDK.getInstance().getUserInfo().getAccount();
            }else
            {
                loginAccounts = GameSDK.getInstance().getLoginAccount();
            }

            // Trimming means a field holding only spaces counts as empty and gets the matching
            // toast.
            String passwords = password.getText().toString().trim();
            String newPasswords = newPassword.getText().toString().trim();

            if (StringUtilMain.isEmpty(loginAccounts)) {
                Toast.makeText(getContext(), "请输入帐号", Toast.LENGTH_LONG).show();
            } else if (loginAccounts.length() < 5 || loginAccounts.length() > 18) {
                Toast.makeText(getContext(), "账号有误", Toast.LENGTH_LONG).show();
            } else if (StringUtilMain.isEmpty(passwords)) {
                Toast.makeText(getContext(), "请输入旧密码", Toast.LENGTH_LONG).show();
            } else if (StringUtilMain.isEmpty(newPasswords)) {
                Toast.makeText(getContext(), "请输入新密码", Toast.LENGTH_LONG).show();
            } else {
                if (onChangePassowrdOKListener != null) {
                    // Flag "1" means the account already has a password, so both the old and the
                    // new password are checked and sent.
                    if ("1".equals(GameSDK.getInstance().getUserInfo().getHasPass())) {
                        DebugTNString.toLog("设置密码00 = " + loginAccounts);
                        // A length passes only from 6 to 18: for example, 5 fails because 5 <= 5,
                        // 18 passes, and 19 fails because 19 >= 19.
                        if (passwords.length() <= 5 || passwords.length() >= 19 || newPasswords.length() <= 5 || newPasswords.length() >= 19
                                ) {
                            Toast.makeText(getContext(), "请输入6-18位由字母或数字组成的密码", Toast.LENGTH_LONG).show();
                        } else {
                            // All three values must pass both StringUtil checks; if any one fails,
                            // the toast for Chinese or illegal characters is shown and nothing is
                            // submitted.
                            if (StringUtil.checkUserName(loginAccounts) && StringUtil.checkChineseName(loginAccounts)
                                    && StringUtil.checkUserName(passwords) && StringUtil.checkChineseName(passwords)
                                    && StringUtil.checkUserName(newPasswords) && StringUtil.checkChineseName(newPasswords)
                                    ) {
                                onChangePassowrdOKListener.onChangePassowrdOK(loginAccounts, passwords, newPasswords, isVisitors);
                            } else {
                                Toast.makeText(getContext(), "用户名或密码不能包含中文或非法字符", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // Any flag other than "1", including "0", takes this set path, which
                        // checks only the new password's length and characters.
                        if (newPasswords.length() <= 5 || newPasswords.length() >= 19
                                ) {
                            Toast.makeText(getContext(), "请输入6-18位由字母或数字组成的密码", Toast.LENGTH_LONG).show();
                        } else {
                            DebugTNString.toLog("设置密码01 = " + loginAccounts);
                            if (StringUtil.checkUserName(loginAccounts) && StringUtil.checkChineseName(loginAccounts)
                                    && StringUtil.checkUserName(newPasswords) && StringUtil.checkChineseName(newPasswords)
                                    ) {
                                // The old password is sent as "", whatever the hidden field
                                // contains.
                                onChangePassowrdOKListener.onChangePassowrdOK(loginAccounts, "", newPasswords, isVisitors);
                            } else {
                                Toast.makeText(getContext(), "用户名或密码不能包含中文或非法字符", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Replaces any earlier listener; only one can be registered at a time.
     */
    public void setOnChangePassowrdOKListener(OnChangePassowrdOKListener onChangePassowrdOKListener) {
        this.onChangePassowrdOKListener = onChangePassowrdOKListener;
    }

    /**
     * The listener gets the resolved account, the old password (or "" on the set path), the new
     * password, and the visitor flag fixed at construction.
     */
    public interface OnChangePassowrdOKListener {
        void onChangePassowrdOK(String account, String password, String newPassword, boolean isVisitors);
    }
}
