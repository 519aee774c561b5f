/*
 * Shared string constants: the platform name and OS release sent with requests, the SDK's own
 * version, and the key names for SDK identity, user, device, payment, server order reply and role
 * report data. SDK_VERSION ties the code to tiny_sdk.ini. The PAY_M_ keys name the entries
 * MPayFlow adds to a payment map.
 */
package com.fennotix.sdk.platform.config;

import android.os.Build;

public class TNConstants {

    public static final String OS_NAME = "android";
    /**
     * Read from Build.VERSION.RELEASE once, when the class is loaded; MInitFlow sends it as
     * sysver.
     */
    public static final String OS_VER = Build.VERSION.RELEASE;
    public static final String TINY_FLAG = "www.sdk-host.example";
    public static final String TINY_CONFIG = "tiny_config";
    public static final String TN_MAGIC = "tnMagic";

    public static final String SDK_GID = "game_id";
    public static final String SDK_PT_ID = "pt_id";
    public static final String SDK_REFER = "refer";
    public static final String SDK_VER = "sdkVer";
    /**
     * Must equal sdk_version in tiny/tiny_sdk.ini character for character, or
     * TNSDKConfig.initConfig throws; a file value of 3.0, for example, fails. It is also
     * concatenated into the MD5 sign of init and pay requests as sdkver.
     */
    public static final String SDK_VERSION = "3.0.1";
    public static final String SDK_APPKEY = "app_key";

    public static final String USER_ID = "userId"; // 用户ID
    public static final String USER_NAME = "userName"; // 用户名
    public static final String USER_NICK = "userNick"; // 用户昵称
    public static final String USER_BIRTH = "userBirth"; // 用户生日
    public static final String USER_PHONE = "userPhone"; // 用户关联手机号
    public static final String USER_TOKEN = "userToken"; // 用户token

    public static final String DEV_MAC = "device_mac"; // 设备mac地址
    public static final String DEV_IMEI = "device_imei"; // 设备imei
    /**
     * Also the JSON field name MInitFlow reads from the init response data; a response without it
     * fails init with a parser error.
     */
    public static final String DEV_DUID = "duid"; // 设备duid

    public static final String PAY_ORDER_ID = "payOrderId"; // 订单id
    public static final String PAY_SERVER_ID = "payServerId"; // 服务器id
    public static final String PAY_SERVER_NAME = "payServerName"; // 服务器名称
    public static final String PAY_ROLE_ID = "payRoleId"; // 角色id
    public static final String PAY_ROLE_NAME = "payRoleName"; // 角色名称
    public static final String PAY_ROLE_LEVEL = "payRoleLevel"; // 角色等级
    public static final String PAY_MONEY = "payMoney"; // 总价格
    public static final String PAY_RATE = "payRate"; // 比率
    public static final String PAY_ORDER_NAME = "payOrderName"; // 商品名称
    public static final String PAY_EXT = "payExt"; // 扩展信息

    /**
     * Keys under which MPayFlow.dealReqSuccess stores the server's order reply. Only the moid
     * value must be present; the others fall back to empty strings.
     */
    public static final String PAY_M_MOID = "mPayMoid"; // 本地单号
    public static final String PAY_M_PAY_URL = "mPayUrl"; // 支付地址
    public static final String PAY_M_RATE = "mPayRate"; // 比率
    public static final String PAY_M_PRODUCE_NAME = "mPayProduceName"; // 商品名称
    public static final String PAY_M_GAME_NAME = "mPayGameName"; // 游戏名称
    public static final String PAY_M_DATA = "mPayData"; // 支付数据

    public static final String SUBMIT_SERVER_ID = "serverId"; // 服务器ID
    public static final String SUBMIT_SERVER_NAME = "serverName"; // 服务器名称
    public static final String SUBMIT_ROLE_ID = "roleId"; // 角色ID
    public static final String SUBMIT_ROLE_NAME = "roleName"; // 角色名称
    public static final String SUBMIT_ROLE_LEVEL = "roleLevel"; // 角色等级
    public static final String SUBMIT_PARTY_NAME = "partyName"; // 帮派名称
    public static final String SUBMIT_VIP = "vip"; // VIP等级
    public static final String SUBMIT_UP_TIME = "upTime"; // 升级时间
    public static final String SUBMIT_LAST_ROLE_NAME = "lastRoleName"; // 上一次角色名称
    public static final String SUBMIT_BALANCE = "balance"; // 当前余额
    public static final String SUBMIT_CREATE_TIME = "createTime"; // 角色创建时间
    public static final String SUBMIT_EXT = "ext"; // 扩展字段
}
