/*
 * Hosts the login screen as a full-screen activity. An NLoginView inside a RelativeLayout has
 * every one of its listeners bound to this activity. Each user action (account and password, phone
 * code login or registration, visitor) becomes a GameSDK.login or GameSDK.register call, with this
 * activity as the callback. On success the SDK is notified, the "crash_if_first" flag is set to
 * "false", the activity finishes and the SDK's login context is cleared; on failure a toast is
 * shown. A cancel is reported from onStop, and only when the page is finishing without a
 * successful login.
 */
package com.tn.sdk.module.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tn.sdk.adapter.PullDownListAdapter;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.view.NLoginView;
import com.tn.sdk.module.callback.LoginCallback;
import com.tn.sdk.module.callback.RegisterCallback;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.LogUtilMain;
import com.tn.sdk.util.StringUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginCallback,
        NLoginView.NOnVisitorsListener, NLoginView.NormalLogin, NLoginView.PhoneCodeLogin,
        NLoginView.PhoneCodeRegister,
        NLoginView.OnPullDownListener, PersonalNet.OnNewOldUserMsg, RegisterCallback {

    private RelativeLayout mainLayout;
    private Context context;
    private final int TYPE_FIND_PASSWORD = 1; //找回密码
    private boolean isAfterReSetPassword = false;
    private String showView;
    private List<Map<String, String>> list;
    private PullDownListAdapter adapter;
    private NLoginView nLoginView;
    public String userAccount;
    public String newPSW;
    private boolean isVisitors = false;
    private GameSDK sdk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LocalSaveUtil.getInstance(context).getString("crash_if_first", "true");
        //接收意图
        String typeView = getIntent().getStringExtra("show_view");
        mainLayout = new RelativeLayout(this);
        sdk = GameSDK.getInstance();
        // Registers this activity with the SDK as the login context. Both success paths reset it
        // to null after finish(), so the SDK does not keep pointing at a closed page.
        sdk.setLoginContext(context);

        DebugTNString.toLog("getSdkIsLandscape:" + GameSDK.getSdkIsLandscape() + " - typeView:" + typeView);
        //根据游戏设置来设置横竖屏类型
        if (GameSDK.getSdkIsLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //根据接收的参数显示登录页面
        if ("show_login_view".equals(typeView)) {
            // The first view is built with isNew 0, hasPsw 1 and the account the SDK has stored as
            // the login account.
            setVisibleLogin(0, 1, sdk.getLoginAccount());
        } else {
            setVisibleLogin(0, 1, sdk.getLoginAccount());
        }
        // The layout becomes the content only once setVisibleLogin has filled it. Later
        // setVisibleLogin calls swap its child in place, with no new setContentView.
        setContentView(mainLayout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //初始化页面
    public void initView() {
    }

    /**
     * 登录成功回调
     *
     * @param userMsg
     */
    @Override
    public void onLoginSuccess(UserMsg userMsg) {
        try {
            // The steps run in order: notify the SDK, clear the first-run flag, finish, drop the
            // context. If the notification throws, the remaining steps are skipped and the
            // activity stays open showing a toast instead of crashing.
            this.notifyLoginSuccess(userMsg);
            LocalSaveUtil.getInstance(context).putString("crash_if_first", "false");
            finish();
            sdk.setLoginContext(null);
        } catch (Exception e) {
            DebugTNString.toLogInside("网络不给力" + e.toString());
            this.sdk.makeToast("网络不给力 Exception error");
            if (LogUtilMain.ENABLE) {
                e.printStackTrace();
            }

        }
    }

    private void notifyLoginSuccess(UserMsg userMsg) {
        sdk.notifyLoginSuccess(userMsg);
    }

    @Override
    public void onRegisterSuccess(UserMsg userMsg) {
        // A successful registration counts as a login. It clears the register context that
        // RegisterActivity sets, then reports login success. Unlike onLoginSuccess, it has no
        // try/catch.
        sdk.setRegisterContext(null);
        sdk.notifyLoginSuccess(userMsg);
        finish();
        sdk.setLoginContext(null);
    }

    @Override
    public void onFailure(int statusCode, String strMsg) {
        String failStrMsg = "";
        // An empty server message is replaced with a generic text that ends in the status code.
        // For example, statusCode 500 with a null message toasts that text followed by "500".
        if (StringUtil.isEmpty(strMsg)) {
            failStrMsg = "访问出错-服务器貌似罢工" + statusCode;
        } else {
            failStrMsg = strMsg;
        }
        sdk.makeToast(failStrMsg);
    }


    @Override
    public void onVisitors(String userName, String password, String chanId) {
        // The visitor path clears the SDK's stored login account before sending the request. It
        // passes the view's chanId as the login type, where a normal login passes "common".
        sdk.setLoginAccount("");
        DebugTNString.toLog("游客登录：" + userName + "-" + chanId);
        sdk.login(userName, password, chanId, "", "", this);//游客登陆
        isVisitors = true;
    }

    /**
     * Back does nothing here. In this class, finish() is called only from the login and register
     * success callbacks.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // onStop also runs after finish() on success and when the app goes to the background. Cancel
        // is reported only when the page is closing and no login has succeeded.
        if (isFinishing() && !GameSDK.isLoginSuccess) {
            sdk.notifyLoginCanceled();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    public void onCallNewOldUser(int isNew, int hasPsw, String userAccount) {
        // The server's new/old-user answer rebuilds the whole login view with those values,
        // replacing whatever view is showing.
        setVisibleLogin(isNew, hasPsw, userAccount);

    }


    @Override
    public void onNormalLogin(String userName, String password) {
        // "common" is the same type string that the pull-down delete passes to deleteUser for
        // saved accounts.
        sdk.login(userName, password, "common", "", "", this);
    }

    @Override
    public void onPhoneCodeLogin(String phoneNum, String phoneCode) {
        // Both phone paths go through sdk.register and differ only in the fourth argument: empty
        // for phone login, the view-supplied type for registration.
        sdk.register(phoneNum, phoneCode, "", "", this);
    }

    @Override
    public void onPhoneCodeRegister(String phoneNum, String phoneCode, String type) {
        sdk.register(phoneNum, phoneCode, "", type, this);
    }

    private void setVisibleLogin(int isNew, int hasPsw, String userAccount) {
        //弹出登陆框，isNew判断是新账号登陆还是老账号
        nLoginView = new NLoginView(context, isNew, hasPsw, userAccount);
        nLoginView.setOnNormalLogin(this);
        nLoginView.setOnPullDownListener(this);
        nLoginView.setOnPhoneCodeLogin(this);
        nLoginView.setOnPhoneCodeRegister(this);
        nLoginView.setOnVisitorsListener(this);
        // The previous login view is removed first, so the layout holds one login view at a time.
        mainLayout.removeAllViews();
        // MATCH_PARENT makes the login view fill the activity, whereas the dialog version wraps
        // its content.
        mainLayout.addView(nLoginView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onPullDown(final ListView listView, final EditText name, final EditText password) {

        //获取保存的账号列表中的name、password值
        list = sdk.getUser();
        Collections.reverse(list);
        Collections.reverse(list);
        adapter = new PullDownListAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);//为ListView绑定适配器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当下拉列表点击某一行时
                //把该行显示的name和psw设置到用户名与密码输入框中
                name.setText(list.get(position).get("name").toString());
                password.setText(list.get(position).get("password").toString());
                //下拉列表隐藏
                listView.setVisibility(View.GONE);

            }
        });
        adapter.setOnClearClick(new PullDownListAdapter.OnClearClick() {
            @Override
            public void clearClicked(int position) {
                //清除点击触发这里，并且position可用
                //先获取该position对应的name，防止删除后再获取
                String deletedName = list.get(position).get("name");
                //1.先根据name把该条记录删除
                sdk.deleteUser(list.get(position).get("name"), "common");
                // Any deletion clears the saved auto-login account and password keys, even when they
                // belonged to another account.
                GameSDK.getInstance().deleteKey("auto_login_user_account");  //删除保存的登录账号信息
                GameSDK.getInstance().deleteKey("auto_login_user_password");  //删除保存的密码信息
                // 2. 然后再删除自己集合里该项数据，让自己的list同步，同时adapter刷新
                list.remove(position);
                // The adapter shares the list, so it is told to redraw after the removal. The
                // dropdown is hidden once the last saved account is gone.
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                }
                //3. 最后，如果刚删除的正是当前账号，则
                String nameStr = name.getText().toString().trim();
                // deletedName was read before list.remove, because position no longer points to the
                // deleted entry after removal.
                if (deletedName.equals(nameStr)) {
                    //删除刚才显示的用户后对输入框清空
                    name.setText("");
                    password.setText("");
                }
            }
        });

    }
}
