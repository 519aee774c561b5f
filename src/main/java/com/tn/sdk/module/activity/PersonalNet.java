/*
 * Runs the SDK's personal-center account requests: binding and rebinding a phone, changing or
 * setting a password, listing and claiming gifts, submitting and reading real-name data,
 * invitation codes, new-or-old-user lookup, SMS verification codes, the bound-phone list, the
 * account role list and the default account. Each request method creates an HttpRequest with a
 * parser for its response type and an anonymous HttpCallback. It then fills a JSONObject with app,
 * user and device fields and adds a "signature" computed by JsonToHash.getMD5Str over the fields
 * put before it. Results reach the caller through listener fields set by the setters, and each
 * callback null-checks its listener. The object is a lazily created singleton:
 * getInstance(Context) must run before the no-argument getInstance, and getDestoryInstance clears
 * it.
 */
package com.tn.sdk.module.activity;

import android.content.Context;

import com.tn.sdk.httpbase.HttpCallback;
import com.tn.sdk.httpbase.HttpRequest;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.module.dialog.WaitDialog;
import com.tn.sdk.module.object.entitys.AccountRoleMsg;
import com.tn.sdk.module.object.entitys.BindPhoneList;
import com.tn.sdk.module.object.entitys.BindPhoneMsg;
import com.tn.sdk.module.object.entitys.CommCode;
import com.tn.sdk.module.object.entitys.GetGistsMsg;
import com.tn.sdk.module.object.entitys.GiftsMsg;
import com.tn.sdk.module.object.entitys.InvitationMsg;
import com.tn.sdk.module.object.entitys.NewOldMsg;
import com.tn.sdk.module.object.entitys.PhoneMsg;
import com.tn.sdk.module.object.entitys.RealNameCode;
import com.tn.sdk.module.object.parsers.AccountRoleListParser;
import com.tn.sdk.module.object.parsers.BindPhoneParser;
import com.tn.sdk.module.object.parsers.CommCodeParser;
import com.tn.sdk.module.object.parsers.GetGistsParser;
import com.tn.sdk.module.object.parsers.GiftCodeParser;
import com.tn.sdk.module.object.parsers.InvitationParser;
import com.tn.sdk.module.object.parsers.NewOldUserParser;
import com.tn.sdk.module.object.parsers.PhoneListParser;
import com.tn.sdk.module.object.parsers.RealNameParser;
import com.tn.sdk.util.JsonToHash;
import com.tn.sdk.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that holds one listener per kind of result. Each request method reads whichever
 * listener is registered at the moment its callback fires, not when the request was made.
 */
public class PersonalNet {
    /**
     * Null until getInstance(Context) first runs. It is set back to null by getDestoryInstance,
     * after which the no-argument getInstance throws until it is initialized again.
     */
    private static PersonalNet instance;
    /**
     * Captured only when the instance is first built, so a later getInstance(Context) with another
     * context does not replace it. bindPhone, changePassword, setPassword and changePhoneNumber
     * use this field; the other request methods use the context passed to them.
     */
    private Context context;
    /**
     * Shared by several operations, which tell themselves apart by the int they pass: 1 bind
     * phone, 2 change password, 3 change phone, 5 real name, 6 set password.
     */
    private OnCallBackOKListener onCallBackOKListener;
    private OnCallBackGiftListMsg onCallBackGiftListMsg;
    private OnNewOldUserMsg onNewOldUserMsg;
    private OnCallBackRealName onCallBackRealName;
    private OnCallIfRealNameSucceff onCallIfRealNameSucceff;
    private OnCallSetPswSuccff onCallSetPswSuccff;
    private OnGetPhoneList onGetPhoneList;
    private OnGetGiftsSuccessful onGetGiftsSuccessful;
    private OnGoInvitationSuccessful goInvitationSuccessful;
    private OnPhoneCodeIFTrue onPhoneCodeIfTureLister;
    private OnAccountRoleList onAccountRoleList;

    public long phoneNumber = 0;

    /**
     * Private, so instances come only from getInstance(Context).
     */
    private PersonalNet(Context context) {
        this.context = context;
    }

    /**
     * 获取实例，含初始化
     *
     * @param context
     * @return
     */
    public static synchronized PersonalNet getInstance(Context context) {
        // Synchronized with the null check, so concurrent first calls build only one instance.
        // When an instance already exists, the context argument is ignored.
        if (instance == null) {
            instance = new PersonalNet(context);
        }
        return instance;
    }

    /**
     * Drops the singleton reference. The next getInstance(Context) builds a new object whose
     * listener fields are all null, so every listener has to be registered again.
     */
    public static void getDestoryInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取实例，不含初始化
     *
     * @return
     */
    public static PersonalNet getInstance() {
        // Throws IllegalArgumentException both before the first getInstance(Context) and after
        // getDestoryInstance.
        if (instance == null) {
            throw new IllegalArgumentException("You should use getInstance(Context context) to initialize PersonalNet.");
        }
        return instance;
    }


    /**
     * 绑定手机号
     *
     * @param phoneNumber
     * @param phoneCode
     * @param source
     */
    public void bindPhone(final String phoneNumber, String phoneCode, final String source) {
        // Passes null where the other methods pass a WaitDialog, so no wait dialog is given for
        // this request. Uses the context stored in the singleton.
        new HttpRequest<PhoneMsg>(context, null, new BindPhoneParser(), new HttpCallback<PhoneMsg>() {
            @Override
            public void onSuccess(PhoneMsg result) {
                // Only response code 200 counts as success. Every other parsed code falls to the
                // failure toast below.
                if (200 == result.getCode()) {
                    // The whole success path depends on a registered OnCallBackOKListener: the
                    // toast, the has-password flag and the visitor payment resume. With no
                    // listener, a 200 response has no visible effect.
                    if (onCallBackOKListener != null) {
                        GameSDK.getInstance().makeToast(result.getMsg());
                        // The user is marked as having a password only when the response carries
                        // both a non-empty password and a non-empty account. If either is empty,
                        // the flag is left as it was.
                        if (!StringUtil.isEmpty(result.getPassword()) && !StringUtil.isEmpty(result.getAccount())) {
                            GameSDK.getInstance().getUserInfo().setHasPass("1");
                        }
                        // Reports result code 1 to the listener before the visitor payment below
                        // runs, so the listener sees the bind succeed even if the payment step
                        // fails.
                        onCallBackOKListener.onCallBackResult(1, result.getMsg());
                        // source must be non-null, because equals is called on it. For a visitor
                        // binding, the register type is set to 6 and the stored payment info is
                        // passed to sdkPay to resume the payment. Any exception from that is
                        // printed and not rethrown.
                        if (source.equals("visitors_bind_phone")) {
                            GameSDK.getInstance().getUserInfo().setRegtype(6);
                            DebugTNString.toLog("游客绑定完手机后跳到支付界面001");
                            try {
                                TNSDKManager.getInstance().sdkPay(TNSDKManager.getInstance().getSdkPaymentInfo());
                                DebugTNString.toLog("游客绑定完手机后跳到支付界面002");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // An empty message gives the generic bind-failed text. Any non-empty message
                    // gives the fixed verification-code-error text instead of the server message
                    // itself.
                    GameSDK.getInstance().makeToast(StringUtil.isEmpty(result.getMsg()) ? "绑定手机失败" : "验证码错误");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Transport-level failures show the error message as given, with no fallback text
                // when it is empty.
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        // Unlike the other methods, this body sends the game version under "version" and the SDK
        // version under "sdkver". It also identifies the user by account name ("uname") rather
        // than uid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            jsonObject.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            jsonObject.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            jsonObject.put("duid", GameSDK.getInstance().getDeviceInfoMain().getAndroid_id());
            jsonObject.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            jsonObject.put("sdkver", "3.0.0");
            jsonObject.put("time", "");
            jsonObject.put("sign", "");
            jsonObject.put("uname", GameSDK.getInstance().getUserInfo().getAccount());
            jsonObject.put("mobile", phoneNumber);
            jsonObject.put("code", phoneCode);
            jsonObject.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            jsonObject.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
            // The signature is computed last, over every field put above it. A field added after
            // this line would not be covered by the hash. A JSONException here is only printed,
            // leaving the object partly filled.
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改密码
     *
     * @param userAccount
     * @param oldPassword
     * @param newPassword
     */
    public void changePassword(String userAccount, String oldPassword, String newPassword) {
        // Uses the stored singleton context and no wait dialog, like bindPhone. Only the old and
        // new passwords from the arguments reach the body.
        new HttpRequest<PhoneMsg>(context, null, new BindPhoneParser(), new HttpCallback<PhoneMsg>() {
            @Override
            public void onSuccess(PhoneMsg result) {
                if (200 == result.getCode()) {
                    if (onCallBackOKListener != null) {
                        // A 200 response with an empty password is treated as a failure. In that
                        // case the listener is not called and only the change-failed toast shows.
                        if (StringUtil.isEmpty(result.getPassword())) {
                            GameSDK.getInstance().makeToast("修改密码失败");
                        } else {
                            GameSDK.getInstance().makeToast(result.getMsg());
                            // Result code 2 identifies a password change to the shared listener.
                            onCallBackOKListener.onCallBackResult(2, result.getMsg());
                        }
                    }
                } else {
                    // For non-200 codes, the server message is shown when present, otherwise the
                    // fixed change-failed text.
                    GameSDK.getInstance().makeToast(StringUtil.isEmpty(result.getMsg()) ? "修改密码失败" : result.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            // The uid is concatenated with an empty string so that it is put as a JSON string
            // rather than a number.
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            jsonObject.put("password", oldPassword);
            jsonObject.put("new_password", newPassword);
            // Here "version" carries the SDK version string, not the game version that bindPhone
            // sends under the same key.
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置密码
     *
     * @param userAccount
     * @param newPassword
     */
    public void setPassword(String userAccount, String newPassword) {
        new HttpRequest<PhoneMsg>(context, null, new BindPhoneParser(), new HttpCallback<PhoneMsg>() {
            @Override
            public void onSuccess(PhoneMsg result) {
                // The two listeners below are checked independently. If both are registered, each
                // shows its own toast, so the user can see two toasts for one response.
                if (200 == result.getCode()) {
                    if (onCallBackOKListener != null) {
                        if (StringUtil.isEmpty(result.getPassword())) {
                            GameSDK.getInstance().makeToast("设置密码失败");
                        } else {
                            GameSDK.getInstance().makeToast(result.getMsg());
                            // Result code 6 identifies a password set to the shared listener.
                            onCallBackOKListener.onCallBackResult(6, result.getMsg());
                        }
                    }
                    if (onCallSetPswSuccff != null) {
                        if (StringUtil.isEmpty(result.getPassword())) {
                            GameSDK.getInstance().makeToast("设置密码失败");
                        } else {
                            GameSDK.getInstance().makeToast(result.getMsg());
                            // The dedicated set-password listener gets no message, only the
                            // notification.
                            onCallSetPswSuccff.onCallBackSetPswSuccessful();
                        }
                    }
                    // Runs for every 200 response, even when the password in the result is empty
                    // and both branches above showed the set-failed toast.
                    GameSDK.getInstance().getUserInfo().setHasPass("1");
                } else {
                    // For non-200 codes, the server message is shown when present, otherwise the
                    // fixed set-failed text.
                    GameSDK.getInstance().makeToast(StringUtil.isEmpty(result.getMsg()) ? "设置密码失败" : result.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            // The new password is sent under the same "password" key that changePassword uses for
            // the old one.
            jsonObject.put("password", newPassword);
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机号换绑
     *
     * @param phoneNumber
     * @param phoneCode
     */
    public void changePhoneNumber(final String phoneNumber, String phoneCode) {
        // phoneNumber is final because the callback reads it after a successful rebind.
        new HttpRequest<PhoneMsg>(context, null, new BindPhoneParser(), new HttpCallback<PhoneMsg>() {
            @Override
            public void onSuccess(PhoneMsg result) {
                if (200 == result.getCode()) {
                    if (onCallBackOKListener != null) {
                        GameSDK.getInstance().makeToast(result.getMsg());
                        // Reports result code 3 first, then calls deleteUser with the new number
                        // and an empty second argument. Both happen only when the shared listener
                        // is registered.
                        onCallBackOKListener.onCallBackResult(3, result.getMsg());
                        GameSDK.getInstance().deleteUser(phoneNumber, "");
                    }

                } else {
                    // Same toast choice as bindPhone: an empty message gives the generic
                    // rebind-failed text, and any non-empty message gives the
                    // verification-code-error text.
                    GameSDK.getInstance().makeToast(StringUtil.isEmpty(result.getMsg()) ? "手机换绑失败" : "验证码错误");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            jsonObject.put("mobile", phoneNumber);
            jsonObject.put("code", phoneCode);
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 去获取礼包码列表
     *
     * @param context
     */
    public void getGiftCode(Context context) {
        // A WaitDialog is built on the passed context. The success callback forwards the parsed
        // GiftsMsg without checking its code, so the listener also receives non-200 responses.
        new HttpRequest<GiftsMsg>(context, new WaitDialog(context), new GiftCodeParser(), new HttpCallback<GiftsMsg>() {
            @Override
            public void onSuccess(GiftsMsg result) {
                if (onCallBackGiftListMsg != null) {
                    onCallBackGiftListMsg.onCallBackGifts(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the whole signed body through DebugTNString.
        DebugTNString.toLog("礼包列表获取=" + jsonObject.toString());
    }

    /**
     * 领取游戏礼包
     *
     * @param context
     * @param giftsID
     * @param type
     */
    public void getGifts(Context context, String giftsID, String type) {
        // Also shows a WaitDialog on the passed context.
        new HttpRequest<GetGistsMsg>(context, new WaitDialog(context), new GetGistsParser(), new HttpCallback<GetGistsMsg>() {
            @Override
            public void onSuccess(GetGistsMsg result) {
                // Both conditions are needed to notify. A 200 response with no listener registered
                // falls to the else branch and toasts the server message as if it had failed.
                if (onGetGiftsSuccessful != null && 200 == result.getCode()) {
                    onGetGiftsSuccessful.onGetGiftsSuccessful();
                } else {
                    GameSDK.getInstance().makeToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        // A type of exactly "code" means giftsID holds a redeem code. Any other type, null
        // included, treats it as a gift id. For example, ("ABC", "code") sends code=ABC, while
        // ("17", "id") sends gifts_id=17.
        String giftCode = "", giftId = "";
        if ("code".equals(type)) {
            giftCode = giftsID;
        } else {
            giftId = giftsID;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Without player role data, the method shows a toast and returns before any field is
            // put, so nothing is signed or logged.
            if (GameSDK.getInstance().getPlayerMsg() == null) {
                GameSDK.getInstance().makeToast("没有角色信息");
                return;
            }
            // Only one of "code" and "gifts_id" is ever present in the body, chosen by the same
            // type test as above.
            if ("code".equals(type)) {
                jsonObject.put("code", giftCode);
            } else {
                jsonObject.put("gifts_id", giftId);
            }
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("roleid", GameSDK.getInstance().getPlayerMsg().getRoleid());
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            // The server id is turned into a string by concatenation, while the role id is put as
            // returned by getRoleid.
            jsonObject.put("serverid", GameSDK.getInstance().getPlayerMsg().getServerid() + "");
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugTNString.toLog("点击领取礼包=" + jsonObject.toString());
    }

    /**
     * 实名认证提交
     *
     * @param context
     * @param realName
     * @param IDCard
     */
    public void realName(Context context, String realName, String IDCard) {
        // Submits the name and ID number, showing a WaitDialog on the passed context.
        new HttpRequest<RealNameCode>(context, new WaitDialog(context), new RealNameParser(), new HttpCallback<RealNameCode>() {
            @Override
            public void onSuccess(RealNameCode result) {
                // The real-name check flag is set to 1 and the success toast shows on every 200.
                if (200 == result.getCode()) {
                    // The local flag is set before either listener runs, so listeners that read
                    // the user info already see the checked state.
                    GameSDK.getInstance().getUserInfo().setRealNameCheck(1);
                    if (onCallIfRealNameSucceff != null) {
                        onCallIfRealNameSucceff.onCallBackIfRNSuccff();
                    }
                    if (onCallBackOKListener != null) {
                        // Result code 5 identifies a real-name submission. This fires in addition
                        // to the dedicated real-name listener when both are registered.
                        onCallBackOKListener.onCallBackResult(5, result.getMsg());
                    }
                    GameSDK.getInstance().makeToast("提交成功");
                } else {
                    // Any non-200 code shows the fixed submit-failed text, and the server message
                    // is not shown.
                    GameSDK.getInstance().makeToast("提交失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            // The name and ID number go under "card_name" and "card_id". getRealName reads them
            // back through the same RealNameParser.
            jsonObject.put("card_name", realName);
            jsonObject.put("card_id", IDCard);
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugTNString.toLog("实名验证=" + jsonObject.toString());
    }

    /**
     * 提交邀请码
     *
     * @param context
     * @param invitation
     */
    public void GoInvitation(Context context, String invitation) {
        // Submits an invitation code, showing a WaitDialog on the passed context.
        new HttpRequest<InvitationMsg>(context, new WaitDialog(context), new InvitationParser(), new HttpCallback<InvitationMsg>() {
            @Override
            public void onSuccess(InvitationMsg result) {
                if (200 == result.getCode()) {
                    if (goInvitationSuccessful != null) {
                        // The success toast shows only when a listener is registered. A 200
                        // response with no listener gives no feedback at all.
                        goInvitationSuccessful.onGoInvitataionSuccessful();
                        GameSDK.getInstance().makeToast("提交成功");
                    }
                } else {
                    // Non-200 codes show the fixed submit-failed text whatever the server message
                    // is.
                    GameSDK.getInstance().makeToast("提交失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);

            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries no uid, only app, channel, code and device fields.
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("code", invitation);
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugTNString.toLog("邀请码验证=" + jsonObject.toString());
    }

    /**
     * Fetches the stored real-name data for the current uid and hands the name and ID number to
     * OnCallBackRealName on a 200 response. Other codes toast a fixed failure text.
     */
    public void getRealName(Context context) {
        new HttpRequest<RealNameCode>(context, new WaitDialog(context), new RealNameParser(), new HttpCallback<RealNameCode>() {
            @Override
            public void onSuccess(RealNameCode result) {
                if (200 == result.getCode()) {
                    if (onCallBackRealName != null) {
                        // The name and card are passed as the parser returns them, with no empty
                        // check.
                        onCallBackRealName.onCallBackResultCardName(result.getName(), result.getCard());
                    }
                } else {
                    GameSDK.getInstance().makeToast("获取失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);

            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());
            jsonObject.put("version", "3.0.0");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugTNString.toLog("获取用户实名验证信息=" + jsonObject.toString());
    }

    /**
     * 根据输入的手机号查询是否新用户及是否已设置密码
     *
     * @param context
     * @param account
     */
    public void getNewOrOldUser(Context context, final String account) {
        // account is final so the callback can pass it back. This lets the listener tell which
        // number a reply belongs to if several lookups overlap.
        new HttpRequest<NewOldMsg>(context, null, new NewOldUserParser(), new HttpCallback<NewOldMsg>() {
            @Override
            public void onSuccess(NewOldMsg result) {
                if (200 == result.getCode()) {
                    if (onNewOldUserMsg != null) {
                        // Forwards the server's new-user and password-set values as ints, together
                        // with the queried account.
                        onNewOldUserMsg.onCallNewOldUser(result.getNewUser(), result.getSetPass(), account);
                    }
                } else {
                    GameSDK.getInstance().makeToast("获取失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);

            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号;
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本;
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip;
            jsonObject.put("version", "3.0.0");
            // The queried phone number goes under "mobile" and is put before the signature so that
            // it is included in the hash.
            jsonObject.put("mobile", account);
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugTNString.toLog("新老用户信息=" + jsonObject.toString());
    }

    /**
     * 登录获取验证码
     *
     * @param phone
     * @param context
     */
    public void getLoginVerifyCodeClick(String phone, Context context) {
        // The try covers both the request setup and the body. A JSONException from any put is
        // printed and ends the method.
        try {
            new HttpRequest<CommCode>(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
                @Override
                public void onSuccess(CommCode result) {
                    // Codes -500 and -501 map to fixed texts for a bad phone format and a phone
                    // already in use. Code 200 and every other code show the server message.
                    if (-500 == result.getCode()) {
                        GameSDK.getInstance().makeToast("手机格式有误");
                    } else if (-501 == result.getCode()) {
                        GameSDK.getInstance().makeToast("该手机已被使用");
                    } else if (200 == result.getCode()) {
                        GameSDK.getInstance().makeToast(result.getMsg());
                    } else {
                        GameSDK.getInstance().makeToast(result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // An empty transport error message is dropped silently here, while most other
                    // methods in this class show it as is.
                    if (!StringUtil.isEmpty(errorMessage)) {
                        GameSDK.getInstance().makeToast(errorMessage);
                    }
                }
            });

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("appid", GameSDK.getInstance().getAppid());
            // The request type is fixed to "-1" for login codes. getVerifyCodeClick takes the type
            // from its caller instead.
            jsonObj.put("type", "-1");
            jsonObj.put("mobile", phone);
            jsonObj.put("version", "3.0.0");//SDK版本
            jsonObj.put("signature", JsonToHash.getMD5Str(jsonObj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按类型获取验证码
     *
     * @param phone
     * @param type
     * @param context
     */
    public void getVerifyCodeClick(String phone, String type, Context context) {
        // Same flow and toast mapping as getLoginVerifyCodeClick, except that the caller chooses
        // the code type.
        try {
            new HttpRequest<CommCode>(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
                @Override
                public void onSuccess(CommCode result) {
                    if (-500 == result.getCode()) {
                        GameSDK.getInstance().makeToast("手机格式有误");
                    } else if (-501 == result.getCode()) {
                        GameSDK.getInstance().makeToast("该手机已被使用");
                    } else if (200 == result.getCode()) {
                        GameSDK.getInstance().makeToast(result.getMsg());
                    } else {
                        GameSDK.getInstance().makeToast(result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (!StringUtil.isEmpty(errorMessage)) {
                        GameSDK.getInstance().makeToast(errorMessage);
                    }
                }
            });

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("appid", GameSDK.getInstance().getAppid());
            jsonObj.put("type", type);
            jsonObj.put("mobile", phone);
            jsonObj.put("version", "3.0.0");//SDK版本
            jsonObj.put("signature", JsonToHash.getMD5Str(jsonObj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检验手机号验证码是否正确
     *
     * @param phone
     * @param code
     * @param context
     */
    public void getPhoneCodeIFTrue(String phone, String code, Context context) {
        try {
            // Checks a phone number and code pair. The -500 and -501 handling matches the
            // code-request methods.
            new HttpRequest<CommCode>(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
                @Override
                public void onSuccess(CommCode result) {
                    if (-500 == result.getCode()) {
                        GameSDK.getInstance().makeToast("手机格式有误");
                    } else if (-501 == result.getCode()) {
                        GameSDK.getInstance().makeToast("该手机已被使用");
                    } else if (200 == result.getCode()) {
                        // The listener runs before the server message is toasted, and only on code
                        // 200.
                        if (onPhoneCodeIfTureLister != null) {
                            onPhoneCodeIfTureLister.onPhoneCodeIfTrue();
                        }
                        GameSDK.getInstance().makeToast(result.getMsg());
                    } else {
                        // Any code other than 200, -500 or -501 shows the fixed
                        // verification-code-error text instead of the server message.
                        GameSDK.getInstance().makeToast("验证码错误");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (!StringUtil.isEmpty(errorMessage)) {
                        GameSDK.getInstance().makeToast(errorMessage);
                    }
                }
            });

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("appid", GameSDK.getInstance().getAppid());
            jsonObj.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());
            jsonObj.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObj.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号;
            jsonObj.put("code", code);
            jsonObj.put("mobile", phone);
            jsonObj.put("version", "3.0.0");//SDK版本
            jsonObj.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObj.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObj.put("signature", JsonToHash.getMD5Str(jsonObj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户手机列表
     *
     * @param context
     */
    public void getPhoneList(Context context) {
        // Lists the phones bound to the current uid, with no wait dialog.
        new HttpRequest<BindPhoneMsg>(context, null, new PhoneListParser(), new HttpCallback<BindPhoneMsg>() {
            @Override
            public void onSuccess(BindPhoneMsg result) {
                if (200 == result.getCode()) {
                    if (onGetPhoneList != null) {
                        // Passes the list from getBindPhond as is. On non-200 codes the listener
                        // is not called.
                        onGetPhoneList.onGetPhoneList(result.getBindPhond());
                    }
                } else {
                    GameSDK.getInstance().makeToast("获取失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号;
            jsonObject.put("version", "3.0.0");//SDK版本
            jsonObject.put("uid", GameSDK.getInstance().getUserInfo().getUid() + "");
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugTNString.toLog("用户手机列表=" + jsonObject.toString());
    }

    public void getAccountRoleList(Context context) {
        // Lists the roles for the logged-in account, with no wait dialog.
        new HttpRequest<AccountRoleMsg>(context, null, new AccountRoleListParser(), new HttpCallback<AccountRoleMsg>() {
            @Override
            public void onSuccess(AccountRoleMsg result) {
                // Success here is tested with "200".equals, so getCode() must return the string
                // "200", not a number, for the listener to be called.
                if ("200".equals(result.getCode())) {
                    if (onAccountRoleList != null) {
                        onAccountRoleList.getAccountRoleListData(result);
                    }
                } else {
                    GameSDK.getInstance().makeToast("获取失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            // The account is identified by getLoginAccount rather than by uid, as most other
            // requests do.
            jsonObject.put("account", GameSDK.getInstance().getLoginAccount());//登录账号
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");//SDK版本
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugTNString.toLog("用户账号列表=" + jsonObject.toString());
    }

    public void setDefaultAccount(Context context, String accountId) {
        // Sets the chosen account as the default. The result goes only to a toast and no listener
        // is notified.
        new HttpRequest<CommCode>(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
            @Override
            public void onSuccess(CommCode result) {
                // The code is turned into a string and compared with "200", which for code 200
                // matches just like the numeric tests elsewhere.
                if ("200".equals(result.getCode() + "")) {
                    GameSDK.getInstance().makeToast("设置成功");
                } else {
                    GameSDK.getInstance().makeToast("设置失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                GameSDK.getInstance().makeToast(errorMessage);
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", GameSDK.getInstance().getAppid());
            jsonObject.put("channelid", GameSDK.getInstance().getChannelId());//渠道号
            jsonObject.put("accountid", accountId);
            jsonObject.put("sys_type", GameSDK.getInstance().getDeviceInfoMain().getPlatform());//系统类型
            jsonObject.put("fac_no", GameSDK.getInstance().getDeviceInfoMain().getImei());//手机序列号
            jsonObject.put("fac_version", GameSDK.getInstance().getDeviceInfoMain().getOsVersion());//手机系统版本
            jsonObject.put("ip", GameSDK.getInstance().getDeviceInfoMain().getPhoneIp());//本地ip
            jsonObject.put("version", "3.0.0");//SDK版本
            jsonObject.put("signature", JsonToHash.getMD5Str(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugTNString.toLog("设置默认用户账号=" + jsonObject.toString());
    }


    /**
     * 设置操作结果回调
     *
     * @param onCallBackOKListener
     */
    public void setOnCallBackResult(OnCallBackOKListener onCallBackOKListener) {
        // Replaces any earlier listener, because only one is kept per kind. Passing null stops the
        // success callbacks that depend on it.
        this.onCallBackOKListener = onCallBackOKListener;
    }

    /**
     * 去获取礼包码列表，并返回
     *
     * @param onCallBackGiftListMsg
     */
    public void setOnCallBackGiftListMsg(OnCallBackGiftListMsg onCallBackGiftListMsg) {
        this.onCallBackGiftListMsg = onCallBackGiftListMsg;
    }

    /**
     * 拿到新老用户的监听
     *
     * @param onCallBackNewOrOldMsg
     */
    public void setOnCallBackNewOrOldMsg(OnNewOldUserMsg onCallBackNewOrOldMsg) {
        this.onNewOldUserMsg = onCallBackNewOrOldMsg;
    }

    /**
     * 拿到用户的名字和身份证号
     *
     * @param onCallBackRardName
     */
    public void setOnCallBackRardName(OnCallBackRealName onCallBackRardName) {
        this.onCallBackRealName = onCallBackRardName;
    }

    /**
     * 实名认证成功
     *
     * @param onCallBackIfRNSucceff
     */
    public void setOnCallBackIfRNSucceff(OnCallIfRealNameSucceff onCallBackIfRNSucceff) {
        // Called by realName on success, together with the shared OK listener.
        this.onCallIfRealNameSucceff = onCallBackIfRNSucceff;
    }

    /**
     * 设置密码成功
     *
     * @param onCallSetPswSuccff
     */
    public void setONCallBackSetPswSuccf(OnCallSetPswSuccff onCallSetPswSuccff) {
        // Used only by setPassword, alongside the shared OK listener.
        this.onCallSetPswSuccff = onCallSetPswSuccff;
    }

    /**
     * 返回手机号码数据
     *
     * @param onGetPhoneList
     */
    public void setOnGetPhoneList(OnGetPhoneList onGetPhoneList) {
        this.onGetPhoneList = onGetPhoneList;
    }

    /**
     * 领取礼包成功
     *
     * @param onGetGiftsSuccessful
     */
    public void setOnGetGiftsSuccessful(OnGetGiftsSuccessful onGetGiftsSuccessful) {
        this.onGetGiftsSuccessful = onGetGiftsSuccessful;
    }

    /**
     * 邀请码验证成功
     *
     * @param onInvitationSuccessful
     */
    public void setOnInvitationSuccessful(OnGoInvitationSuccessful onInvitationSuccessful) {
        this.goInvitationSuccessful = onInvitationSuccessful;
    }

    /**
     * 验证码校验正确
     *
     * @param onPhoneCodeIfTureLister
     */
    public void setOnPhoneCodeIfTureLister(OnPhoneCodeIFTrue onPhoneCodeIfTureLister) {
        // Notified only by getPhoneCodeIFTrue, and only on code 200.
        this.onPhoneCodeIfTureLister = onPhoneCodeIfTureLister;
    }

    /**
     * Replaces the role-list listener used by getAccountRoleList.
     */
    public void setOnAccountRoleListLister(OnAccountRoleList onAccountRoleList) {
        this.onAccountRoleList = onAccountRoleList;
    }


    /**
     * 绑定手机、修改密码等操作成功后的回调
     */
    public interface OnCallBackOKListener {
        /**
         * position takes the values 1, 2, 3, 5 and 6 listed on the listener field. msg is the
         * server message from the response.
         */
        void onCallBackResult(int position, String msg);
    }

    public interface OnCallBackGiftListMsg {
        /**
         * Receives every parsed gift list response, whatever its code.
         */
        void onCallBackGifts(GiftsMsg msg);
    }

    public interface OnNewOldUserMsg {
        /**
         * newOld and pass are the values of getNewUser and getSetPass from the lookup response.
         * account is the number that was queried.
         */
        void onCallNewOldUser(int newOld, int pass, String account);
    }

    public interface OnCallBackRealName {
        void onCallBackResultCardName(String name, String card);
    }

    public interface OnCallIfRealNameSucceff {
        void onCallBackIfRNSuccff();
    }

    public interface OnCallSetPswSuccff {
        void onCallBackSetPswSuccessful();
    }

    public interface OnGetPhoneList {
        /**
         * The list comes from BindPhoneMsg.getBindPhond on a 200 response.
         */
        void onGetPhoneList(List<BindPhoneList> list);
    }

    public interface OnGetGiftsSuccessful {
        void onGetGiftsSuccessful();
    }

    public interface OnGoInvitationSuccessful {
        void onGoInvitataionSuccessful();
    }

    public interface OnPhoneCodeIFTrue {
        void onPhoneCodeIfTrue();
    }

    public interface OnAccountRoleList {
        /**
         * Receives the whole AccountRoleMsg, not just the list inside it.
         */
        void getAccountRoleListData(AccountRoleMsg list);
    }
}
