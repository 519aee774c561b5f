/*
 * Shows the registration form and sends it to GameSDK.register with this activity as the callback.
 * onCreate sets orientation from the SDK, registers this activity as the SDK's register context,
 * and adds a RegisterView pre-filled with a generated "TN" account and empty passwords. On success
 * the entered password is stored in the SDK, login success is reported and the page finishes.
 * Cancel or back reopens LoginActivity, with a show_view extra chosen from the "source" extra. The
 * register context is cleared on success, on cancel and again in onDestroy.
 */
package com.tn.sdk.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.view.RegisterView;
import com.tn.sdk.module.callback.RegisterCallback;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.util.RandomGenerator;
import com.tn.sdk.util.StringUtil;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements RegisterView.OnRegisterOKListener, RegisterView.OnRegisterCancelListener, RegisterCallback {

    private RegisterView registerView;
    private GameSDK sdk;
    private String source;
    private Context context;
    private String failStrMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (GameSDK.getSdkIsLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏设置-根据游戏设置决定是否可以横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏设置
        }
        // "source" decides which show_view extra the return trip to LoginActivity carries. When it
        // is absent or unrecognized, no extra is added.
        source = getIntent().getStringExtra("source");

        sdk = GameSDK.getInstance(this);
        sdk.setRegisterContext(context);

        // createRegisterView adds the view to the window itself, so onCreate makes no
        // setContentView call.
        registerView = createRegisterView(this);
        registerView.setOnRegisterOKListener(this);
        registerView.setOnRegisterCancelListener(this);
        // The suggested account is "TN" followed by the result of getRandomNumber(8). The user can
        // still edit it in the view before submitting.
        String loginAccount = "TN" + RandomGenerator.getRandomNumber(8);
        registerView.setLoginAccount(loginAccount);  //设置TN加8位随机数字的用户名
        registerView.setPassword("");
        registerView.setPassword1("");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The register context is cleared here as well, so it is reset even when the activity is
        // destroyed without passing through success or cancel.
        sdk.setRegisterContext(null);
    }

    @Override
    public void onRegisterOK(String loginAccount, String type, String password) {
        // The view's type goes in the second argument and the password in the third, with an empty
        // fourth argument.
        sdk.register(loginAccount, type, password, "", this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through onRegisterCancel, so pressing it returns to the login page instead of
        // simply closing this one.
        onRegisterCancel();
    }

    @Override
    public void onRegisterCancel() {
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // "phoneview" maps to "show_phone_view", "loginview" maps to "show_login_view", and any
        // other source sends the intent with no extra.
        if ("phoneview".equals(source)) {
            //根据意图判断显示的是手机登录页面
            intent.putExtra("show_view", "show_phone_view");
        } else if ("loginview".equals(source)) {
            intent.putExtra("show_view", "show_login_view");
        }
        startActivity(intent);
        sdk.setRegisterContext(null);
        finish();
    }

    @Override
    public void onRegisterSuccess(UserMsg userMsg) {
        // The password is read from the view before finish(), so the SDK keeps the one the user
        // actually submitted.
        sdk.setRegisterPsw(registerView.getPassword());
        sdk.notifyLoginSuccess(userMsg);
        sdk.setRegisterContext(null);
        finish();
    }

    @Override
    public void onFailure(int statusCode, String strMsg) {
        // An empty message becomes a generic text ending in the status code, for example "...503"
        // for statusCode 503. The final text is also kept in failStrMsg.
        if (StringUtil.isEmpty(strMsg)) {
            strMsg = "访问出错-服务器貌似罢工" + statusCode;
        }
        sdk.makeToast(strMsg);
        failStrMsg = strMsg;
    }

    public RegisterView createRegisterView(final Activity activity) {
        RegisterView registerView = new RegisterView(activity);
        // addContentView adds the view on top of whatever content the activity already has, rather
        // than replacing it.
        activity.addContentView(registerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return registerView;
    }
}
