/*
 * Builds signed HTTP requests for SDK configuration, phone codes, phone binding, role reporting,
 * exit reporting and order creation, all through one shared NetRequestApi instance. Each request
 * method creates an HttpRequest with a parser and a callback, then fills an ordered map with pid,
 * gid, refer, duid, version, sdkver and time. It hashes that map's signStr output together with
 * the sign key and call-specific values, copies the same fields plus extras into a second map, and
 * sends that map as the body. Device, user and player data are read from GameSDK on every call, so
 * GameSDK must be set up first. Order results go to a TOtinyPay listener registered with
 * setTotinyPayLister.
 */
package com.tn.sdk.httpbase;

import android.content.Context;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.object.entitys.CommCode;
import com.tn.sdk.module.object.entitys.CommSuccesMsg;
import com.tn.sdk.module.object.entitys.CommonRespEntity;
import com.tn.sdk.module.object.entitys.PhoneMsg;
import com.tn.sdk.module.object.parsers.BindPhoneParser;
import com.tn.sdk.module.object.parsers.CommCodeParser;
import com.tn.sdk.module.object.parsers.CommSuccessParser;
import com.tn.sdk.module.object.parsers.CommonRespParser;
import com.tn.sdk.util.StringUtil;
import com.tn.sdk.util.StringUtilMain;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Singleton holder: getInstance(Context) must run first, and the no-argument getInstance then
 * returns the same object until getDestoryInstance clears it.
 */
public class NetRequestApi {


    /**
     * Context from the first getInstance(Context) call; it builds most HttpRequests and reaches
     * GameSDK in getConfigSdk. getVerifyCode and getVisitorVerifyCode take their own context
     * parameter, which hides this field inside them.
     */
    private Context context;
    /**
     * Null until getInstance(Context) runs, and null again after getDestoryInstance.
     */
    private static NetRequestApi instance;

    /**
     * Private so that instances come only from getInstance(Context).
     */
    private NetRequestApi(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Once it exists, the
     * context argument of later calls is ignored, so a different Context only takes effect after
     * getDestoryInstance.
     */
    public synchronized static NetRequestApi getInstance(Context context) {

        if (instance == null) {
            instance = new NetRequestApi(context);
        }

        return instance;
    }

    /**
     * Drops the shared instance so the next getInstance(Context) builds a new one with the context
     * it is given. A second call does nothing because the null check skips it.
     */
    public static void getDestoryInstance() {
        if (instance != null) {
            instance = null;
        }

    }


    /**
     * Meant for callers that run after initialization; it never creates an instance.
     */
    public static NetRequestApi getInstance() {

        // Fails when no instance was created yet or it was cleared by getDestoryInstance.
        if (instance == null) {
            throw new IllegalArgumentException("You should use getInstance(Context context) to initialize NetRequestApi.");
        }
        return instance;
    }

    /**
     * 获取sdk配置
     */
    public void getConfigSdk() {

        // Callback for the configuration response, which CommonRespParser turns into a
        // CommonRespEntity.
        HttpRequest request = new HttpRequest(context, null, new CommonRespParser(), new HttpCallback<CommonRespEntity>() {
            @Override
            public void onSuccess(CommonRespEntity commonRespEntity) {
                // State 1 marks success, and only then is the entity stored in GameSDK; any other
                // state shows the server message as a toast and stores nothing.
                if (1 == commonRespEntity.getState()) { //成功
                    GameSDK.getInstance(context).setCommonResp(commonRespEntity);
                } else {
                    GameSDK.getInstance(context).makeToast(commonRespEntity.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure path: the error text s is shown as a toast as it is.
                GameSDK.getInstance(context).makeToast(s);
            }

        });


        // Unlike the other methods, this map holds String values, so numbers are turned into text
        // with + ""; for example a pid of 12 becomes "12". LinkedHashMap keeps the insertion order
        // pid, gid, refer, duid, version, sdkver, time for whatever iterates it while signing.
        HashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        // Holds the parameters actually sent; it is a plain HashMap because the signature is
        // computed from hashMap, not from this map.
        Map<String, Object> param = new HashMap<>();
        try {

            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid() + "");
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid() + "");
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            // The same fixed sdkver text goes into both maps; changing one without the other makes
            // the sent value differ from the signed one.
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            // Reuses the time string that was signed instead of reading the clock again, so the
            // sent time matches the signed time.
            param.put("time", hashMap.get("time"));
            // Here the signature is getMD5Str over the ordered map itself, with no sign key or
            // extra value appended. The other requests instead hash signStr output plus getSignKey
            // and extra values.
            param.put("sign", StringUtil.getMD5Str(hashMap));
            // mac and imei are sent but are not part of the signature input.
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
        } catch (Exception e) {
            // Any exception in the block is printed and swallowed. param then keeps only the
            // entries put before the failure, and the request below is still sent.
            e.printStackTrace();
        }
        // The body is built from whatever param holds after the try block.
        String body = StringUtilMain.map2String(param) ;
        // The same body string is written to the debug log on the next line.
        request.execute("https://sapi.gamesdk.example/active/init/", body);
        DebugTNString.toLog("初始化sdk配置：https://sapi.gamesdk.example/active/init/?" + body);
    }


    /**
     * 获取手机验证码
     *
     * @param phone
     * @param type
     */
    public void getVerifyCode(String phone, String type, final Context context) {

        // Callback for the code request; this HttpRequest uses the context parameter, not the
        // field.
        HttpRequest request = new HttpRequest(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
            @Override
            public void onSuccess(CommCode mCommonResp) {

                // Code 0 is checked here, while most other calls check 1. Both branches toast the
                // server message, so the user sees the text for either result.
                if (mCommonResp.getCode() == 0) {//手机验证码和语音验证码发送成功
                    GameSDK.getInstance().makeToast(mCommonResp.getMsg());

                } else {

                    GameSDK.getInstance().makeToast(mCommonResp.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Error texts that StringUtil.isEmpty reports as empty are not shown, so no blank
                // toast appears.
                if (!StringUtil.isEmpty(s)) {
                    GameSDK.getInstance().makeToast(s);
                }
            }

        });


        // Ordered signing map; values keep their original types here instead of being turned into
        // text.
        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");

            // The signature input is the signStr output of the ordered map, then the sign key,
            // then the phone. With signStr result S, key K and phone P, the hashed text is S+K+P,
            // and any change to this order changes the hash.
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() + phone;

            // sign is the first entry put into param. If building the signature throws, param
            // stays empty and an empty body is sent.
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            param.put("time", hashMap.get("time"));
            // The phone number goes out under the key uname and is also the last piece of the
            // signature.
            param.put("uname", phone);
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = StringUtilMain.map2String(param);
        request.execute("https://sapi.gamesdk.example/mobile/reglogincode/", body);
        DebugTNString.toLog("获取手机验证码：https://sapi.gamesdk.example/mobile/reglogincode/?" + body);
    }

    /**
     * 游客获取手机验证码
     *
     * @param phone
     * @param type
     */
    public void getVisitorVerifyCode(String phone, String type, final Context context) {

        // Callback for the visitor's code request, again built with the context parameter.
        HttpRequest request = new HttpRequest(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
            @Override
            public void onSuccess(CommCode mCommonResp) {

                // Code 1 counts as success and shows nothing; any other code shows the server
                // message.
                if (1 == mCommonResp.getCode()) {//手机验证码和语音验证码发送成功

                } else {

                    GameSDK.getInstance().makeToast(mCommonResp.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (!StringUtil.isEmpty(s)) {
                    GameSDK.getInstance().makeToast(s);
                }
            }

        });


        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");

            // Appends the current user's uname before the phone: S+K+uname+phone. Calling a method
            // on a null getUserInfo result throws inside the try, which leaves param empty before
            // the request is sent.
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() + GameSDK.getInstance().getUserInfo().getUname() + phone;
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            param.put("time", hashMap.get("time"));
            // The account name and the phone are sent separately here, while getVerifyCode sends
            // the phone as uname.
            param.put("uname", GameSDK.getInstance().getUserInfo().getUname());
            param.put("phone", phone);
            // The token is sent but is not part of the signature.
            param.put("token", GameSDK.getInstance().getUserInfo().getToken());
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
            // Logs only the number of entries put so far, not their values.
            DebugTNString.toLog("map2String111:" + param.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = StringUtilMain.map2String(param) ;
        request.execute("https://sapi.gamesdk.example/bind/phonecode/", body);
        DebugTNString.toLog("获取游客手机验证码：https://sapi.gamesdk.example/bind/phonecode/?" + body);
    }

    /**
     * 游客绑定手机
     *
     * @param phoneNumber
     * @param phoneCode
     * @param source
     */
    public void visitorsBindPhone(String phoneNumber, String phoneCode, String source) {

        // BindPhoneParser turns the response into a PhoneMsg.
        HttpRequest request = new HttpRequest(context, null, new BindPhoneParser(), new HttpCallback<PhoneMsg>() {

            @Override
            public void onSuccess(PhoneMsg mphoneMsg) {
                // Code 1 is silent; other codes show the server message.
                if (1 == mphoneMsg.getCode()) {

                } else {

                    GameSDK.getInstance().makeToast(mphoneMsg.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Unlike the code requests, this toast is shown even for an empty error text.
                GameSDK.getInstance().makeToast(s);
            }

        });


        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");

            // The hashed text is S + K + uname + phoneNumber + phoneCode. For example, uname u1,
            // phone P and code 1234 give S+K+"u1P1234".
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() +GameSDK.getInstance().getUserInfo().getUname() + phoneNumber + phoneCode;
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            param.put("time", hashMap.get("time"));
            param.put("uname", GameSDK.getInstance().getUserInfo().getUname());
            param.put("token", GameSDK.getInstance().getUserInfo().getToken());
            param.put("phone", phoneNumber);
            // The code the user entered is sent under scode and is also the last piece of the
            // signature.
            param.put("scode", phoneCode);
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = StringUtilMain.map2String(param);
        request.execute("https://sapi.gamesdk.example/bind/phoneverify/", body);
        DebugTNString.toLog("游客绑定手机：https://sapi.gamesdk.example/bind/phoneverify/?" + body);
    }

    /**
     * 调角色登录接口
     */
    public void submitRoleInfo() {

        // Callback for role reporting; a successful response triggers no action, and only failures
        // produce a toast.
        HttpRequest request = new HttpRequest(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
            @Override
            public void onSuccess(CommCode mCommonResp) {

                if (1 == mCommonResp.getCode()) {

                }
            }

            @Override
            public void onFailure(int i, String s) {
                GameSDK.getInstance().makeToast(s);
            }

        });


        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");
            // The signature appends the server id of the current player message, and string
            // concatenation would append a null id as the text null. getPlayerMsg is used without
            // a null check, so a missing player message throws inside the try and leaves param
            // empty.
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() + GameSDK.getInstance().getPlayerMsg().getServerid();
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("token", GameSDK.getInstance().getUserInfo().getToken());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            param.put("time", hashMap.get("time"));
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
            // Role details from the player message follow the base fields; only the server id
            // among them enters the signature.
            param.put("dsid", GameSDK.getInstance().getPlayerMsg().getServerid());
            param.put("dsname", GameSDK.getInstance().getPlayerMsg().getServerName());
            param.put("drid", GameSDK.getInstance().getPlayerMsg().getRoleid());
            param.put("drname", GameSDK.getInstance().getPlayerMsg().getNickname());
            param.put("drlevel", GameSDK.getInstance().getPlayerMsg().getLevel());
            // Creation time, level time, VIP level and balance are sent here, but none of them is
            // signed.
            param.put("drctime", GameSDK.getInstance().getPlayerMsg().getCreateTime());//角色创建时间
            param.put("dpname", GameSDK.getInstance().getPlayerMsg().getDpname());
            param.put("dviplevel", GameSDK.getInstance().getPlayerMsg().getVip());
            param.put("drbalance", GameSDK.getInstance().getPlayerMsg().getDrbalance());
            param.put("drlevelmtime", GameSDK.getInstance().getPlayerMsg().getDrlevelmtime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = StringUtilMain.map2String(param) ;
        request.execute("https://mapi.gamesdk.example/enter/index/", body);
        DebugTNString.toLog("角色信息收集：https://mapi.gamesdk.example/enter/index/?" + body);
    }

    /**
     * 创建新角色调dsk
     */
    public void submitcrateRoleInfo() {

        // Callback for new-role reporting; both branches of the code check are empty, so only
        // failures show a toast.
        HttpRequest request = new HttpRequest(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
            @Override
            public void onSuccess(CommCode mCommonResp) {

                if (1 == mCommonResp.getCode()) {

                } else {

                }
            }

            @Override
            public void onFailure(int i, String s) {
                GameSDK.getInstance().makeToast(s);
            }

        });


        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            // time here is the role creation time from the player message, not the clock. The same
            // value is put into param under time, so the signed and sent values agree.
            hashMap.put("time", GameSDK.getInstance().getPlayerMsg().getCreateTime());

            // Appends the role id, giving S + K + roleid as the hashed text.
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() + GameSDK.getInstance().getPlayerMsg().getRoleid();
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("token", GameSDK.getInstance().getUserInfo().getToken());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            param.put("sdkver", "3.0.0");
            param.put("time", GameSDK.getInstance().getPlayerMsg().getCreateTime());
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
            param.put("dsid", GameSDK.getInstance().getPlayerMsg().getServerid());
            param.put("dsname", GameSDK.getInstance().getPlayerMsg().getServerName());
            param.put("drid", GameSDK.getInstance().getPlayerMsg().getRoleid());
            param.put("drname", GameSDK.getInstance().getPlayerMsg().getNickname());
            param.put("drlevel", GameSDK.getInstance().getPlayerMsg().getLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is built and sent even when an exception left param partly filled.
        String body = StringUtilMain.map2String( param ) ;
        request.execute("https://mapi.gamesdk.example/create/role/", body);
        DebugTNString.toLog("创建新角色信息收集：https://mapi.gamesdk.example/create/role/?" + body);
    }

    /**
     * 退出接口
     */
    public void exitGameSdk() {

        // Callback for exit reporting; only failures produce a toast.
        HttpRequest request = new HttpRequest(context, null, new CommCodeParser(), new HttpCallback<CommCode>() {
            @Override
            public void onSuccess(CommCode mCommonResp) {

                if (1 == mCommonResp.getCode()) {

                }
            }

            @Override
            public void onFailure(int i, String s) {
                GameSDK.getInstance().makeToast(s);
            }

        });


        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");
            // Exit may come before any login or role info: those parts are then left empty.
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() + (GameSDK.getInstance().getPlayerMsg() == null ? "" : GameSDK.getInstance().getPlayerMsg().getServerid());
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            // The token falls back to an empty string when no user info exists yet.
            param.put("token", GameSDK.getInstance().getUserInfo() == null ? "" : GameSDK.getInstance().getUserInfo().getToken());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            param.put("time", hashMap.get("time"));
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
            // Role fields are added only when a player message exists. An exit before any role
            // report therefore sends just the base fields, token, mac and imei.
            if (GameSDK.getInstance().getPlayerMsg() != null) {
                param.put("dsid", GameSDK.getInstance().getPlayerMsg().getServerid());
                param.put("dsname", GameSDK.getInstance().getPlayerMsg().getServerName());
                param.put("drid", GameSDK.getInstance().getPlayerMsg().getRoleid());
                param.put("drname", GameSDK.getInstance().getPlayerMsg().getNickname());
                param.put("drlevel", GameSDK.getInstance().getPlayerMsg().getLevel());
                param.put("drctime", GameSDK.getInstance().getPlayerMsg().getCreateTime());
                param.put("dpname", GameSDK.getInstance().getPlayerMsg().getDpname());
                param.put("dviplevel", GameSDK.getInstance().getPlayerMsg().getVip());
                param.put("drbalance", GameSDK.getInstance().getPlayerMsg().getDrbalance());
                param.put("drlevelmtime", GameSDK.getInstance().getPlayerMsg().getDrlevelmtime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = StringUtilMain.map2String( param ) ;
        request.execute("https://mapi.gamesdk.example/quit/index", body);
        DebugTNString.toLog("退出接口：https://mapi.gamesdk.example/quit/index?" + body);
    }
    /**
     * 创建订单
     */
    public void payInitSdk(String cpOrderId, String gameServerId, String extendStr, String totalFee, int ratio) {

        // CommSuccessParser yields a CommSuccesMsg that carries the order data for the listener.
        HttpRequest request = new HttpRequest(context, null, new CommSuccessParser(), new HttpCallback<CommSuccesMsg>() {
            @Override
            public void onSuccess(CommSuccesMsg mCommonResp) {

                // A registered listener is called on every parsed response before the code check,
                // so it also receives unsuccessful codes and must inspect code itself.
                if (tOtinyPay != null) {
                    // The argument order follows TOtinyPay.onRequestPay: getDradio arrives as
                    // radio, getGname as name and getType as orderParams.
                    tOtinyPay.onRequestPay(mCommonResp.getCode(), mCommonResp.getPayWay(), mCommonResp.getSdkOrderId(), mCommonResp.getDcn(), mCommonResp.getDradio(), mCommonResp.getGname(), mCommonResp.getBurl(), mCommonResp.getInfo(), mCommonResp.getType());

                }

                // Code 1 is silent here, leaving handling to the listener; other codes also show
                // the server message.
                if (1 == mCommonResp.getCode()) {

                } else {

                    GameSDK.getInstance().makeToast(mCommonResp.getMsg());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                GameSDK.getInstance().makeToast(s);
            }

        });


        HashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
        Map<String, Object> param = new HashMap<>();
        try {
            hashMap.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            hashMap.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            hashMap.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            hashMap.put("duid", GameSDK.getInstance().getDuid());
            hashMap.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            hashMap.put("sdkver", "3.0.0");
            hashMap.put("time", StringUtil.getLongTime() + "");
            // The hashed text is S + K + cpOrderId + gameServerId + uid + uname. For example,
            // order A1, server 7, uid 100 and uname u1 give S+K+"A17100u1". getUserInfo here and
            // getPlayerMsg below are used without null checks, so a null result stops the try
            // early and a partial body is sent.
            String sign = StringUtil.signStr(hashMap) + GameSDK.getInstance().getSignKey() + cpOrderId + gameServerId + GameSDK.getInstance().getUserInfo().getUid() + GameSDK.getInstance().getUserInfo().getUname();
            param.put("sign", StringUtil.getMD5StrAuto(sign));
            param.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            param.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            param.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            param.put("duid", GameSDK.getInstance().getDuid());
            //游戏版本号
            param.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            //SDK版本号
            param.put("sdkver", "3.0.0");
            param.put("time", hashMap.get("time"));
            //cp订单号
            param.put("doid", cpOrderId);
            //游戏区服号
            param.put("dsid", gameServerId);
            //区服名称
            param.put("dsname", GameSDK.getInstance().getPlayerMsg().getServerName());
            //扩展字段
            param.put("dext", extendStr);
            param.put("drid", GameSDK.getInstance().getPlayerMsg().getRoleid());
            param.put("drname", GameSDK.getInstance().getPlayerMsg().getNickname());
            param.put("drlevel", GameSDK.getInstance().getPlayerMsg().getLevel());
            //金额
            param.put("dmoney", totalFee);
            // ratio is sent as an int, while totalFee keeps the caller's string unchanged.
            param.put("dradio", ratio);
            param.put("uid", GameSDK.getInstance().getUserInfo().getUid());
            param.put("uname", GameSDK.getInstance().getUserInfo().getUname());
            param.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            param.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = StringUtilMain.map2String( param ) ;
        request.execute("https://mpay.gamesdk.example/order/index/", body);
        DebugTNString.toLog("多平台下单：https://mpay.gamesdk.example/order/index/?" + body);
    }


    /**
     * Receives the order result of payInitSdk. Implementations get the raw code and decide for
     * themselves how to handle codes other than 1.
     */
    public interface TOtinyPay {

        /**
         * Called from the network callback with each field of the parsed order response, in this
         * parameter order.
         */
        void onRequestPay(int code, String payWay, String sdkOrderId, String dcn, int radio, String name, String burl, String info, String orderParams);
    }

    /**
     * Null until setTotinyPayLister runs; payInitSdk skips the notification while it is null.
     */
    private TOtinyPay tOtinyPay;

    /**
     * Replaces any earlier listener, and passing null stops notifications. Because the instance is
     * shared, the last caller to register receives every later order result.
     */
    public void setTotinyPayLister(TOtinyPay tPay) {

        this.tOtinyPay = tPay;
    }


}
