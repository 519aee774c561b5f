/*
 * Runs the same login flow as LoginActivity, but as a dialog on top of the caller's context.
 * onCreateView builds the layout and the NLoginView, and setUiBeforeShow blocks every user-driven
 * close and installs a dismiss listener that reports a cancel. Login actions are sent to
 * GameSDK.login or GameSDK.register with this dialog as the callback, and each success path
 * dismisses the dialog. Any dismiss, including one after success, reaches that listener. Whether a
 * cancel is reported depends on GameSDK.isLoginSuccess at that moment.
 */
package com.tn.sdk.module.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fennotix.sdk.framework.view.dialog.BaseDialog;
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

public class LoginMainDialog extends BaseDialog<LoginMainDialog> implements LoginCallback,
        NLoginView.NOnVisitorsListener, NLoginView.NormalLogin, NLoginView.PhoneCodeLogin,
        NLoginView.PhoneCodeRegister,
        NLoginView.OnPullDownListener, PersonalNet.OnNewOldUserMsg, RegisterCallback {

    private RelativeLayout mainLayout;
    private Context context;
    private List<Map<String, String>> list;
    private PullDownListAdapter adapter;
    private NLoginView nLoginView;
    private GameSDK sdk;

    public LoginMainDialog(Context context) {
        super(context, false);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        mainLayout = new RelativeLayout(context);
        sdk = GameSDK.getInstance();
        // The SDK's login context is the dialog's host context, not the dialog itself. It is reset
        // to null after a successful dismiss.
        sdk.setLoginContext(context);
        setVisibleLogin(0, 1, sdk.getLoginAccount());
        return mainLayout;
    }

    @Override
    public void setUiBeforeShow() {
        // With both outside-touch and back cancelling disabled, the shown code closes the dialog
        // only through dismiss() in the two success callbacks.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                //登录未成功时关闭弹窗才回调“登陆取消”
                if (!GameSDK.isLoginSuccess) {
                    sdk.notifyLoginCanceled();
                }
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 登录成功回调
     *
     * @param userMsg
     */
    @Override
    public void onLoginSuccess(UserMsg userMsg) {
        try {
            this.notifyLoginSuccess(userMsg);
            LocalSaveUtil.getInstance(context).putString("crash_if_first", "false");
            // Dismissing here also triggers the dismiss listener set in setUiBeforeShow. That
            // listener skips the cancel notice only if GameSDK.isLoginSuccess is true.
            dismiss();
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
        // Registration success is treated as a login: the register context is cleared, login
        // success is reported, and the dialog closes.
        sdk.setRegisterContext(null);
        sdk.notifyLoginSuccess(userMsg);
        dismiss();
        sdk.setLoginContext(null);
    }

    @Override
    public void onFailure(int statusCode, String strMsg) {
        String failStrMsg = "";
        // With an empty server message, the toast shows a generic text followed by the status
        // code, for example "...404" for statusCode 404.
        if (StringUtil.isEmpty(strMsg)) {
            failStrMsg = "访问出错-服务器貌似罢工" + statusCode;
        } else {
            failStrMsg = strMsg;
        }
        sdk.makeToast(failStrMsg);
    }


    @Override
    public void onVisitors(String userName, String password, String chanId) {
        // The visitor path clears the stored login account and sends chanId as the login type.
        // Unlike the activity version, it keeps no visitor flag.
        sdk.setLoginAccount("");
        DebugTNString.toLog("游客登录：" + userName + "-" + chanId);
        sdk.login(userName, password, chanId, "", "", this);//游客登陆
    }


    @Override
    public void onCallNewOldUser(int isNew, int hasPsw, String userAccount) {
        // The server's new/old-user answer rebuilds the login view inside the same dialog.
        setVisibleLogin(isNew, hasPsw, userAccount);

    }


    @Override
    public void onNormalLogin(String userName, String password) {
        // A normal login uses the "common" type, which matches the type used when deleting a saved
        // account.
        sdk.login(userName, password, "common", "", "", this);
    }

    @Override
    public void onPhoneCodeLogin(String phoneNum, String phoneCode) {
        // Phone login and phone registration both call register and differ only in the type
        // argument.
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
        // Clearing the layout first leaves exactly one login view in the dialog after each
        // rebuild.
        mainLayout.removeAllViews();
        // WRAP_CONTENT lets the dialog size itself to the login view rather than filling the
        // screen.
        mainLayout.addView(nLoginView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public void onPullDown(final ListView listView, final EditText name, final EditText password) {

        //获取保存的账号列表中的name、password值
        list = sdk.getUser();
        Collections.reverse(list);
        Collections.reverse(list);
        // The application context is passed to the adapter, not the dialog's context.
        adapter = new PullDownListAdapter(context.getApplicationContext(), list);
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
                // Any deletion clears the saved auto-login account and password keys.
                GameSDK.getInstance().deleteKey("auto_login_user_account");  //删除保存的登录账号信息
                GameSDK.getInstance().deleteKey("auto_login_user_password");  //删除保存的密码信息
                // 2. 然后再删除自己集合里该项数据，让自己的list同步，同时adapter刷新
                list.remove(position);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                }
                //3. 最后，如果刚删除的正是当前账号，则
                String nameStr = name.getText().toString().trim();
                // deletedName was read before list.remove, because the position shifts once the entry is
                // removed.
                if (deletedName.equals(nameStr)) {
                    //删除刚才显示的用户后对输入框清空
                    name.setText("");
                    password.setText("");
                }
            }
        });

    }


}
