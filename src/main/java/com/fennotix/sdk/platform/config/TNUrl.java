/*
 * Fixed HTTPS endpoints the SDK posts to, grouped by server host. In this code MInitFlow posts its
 * signed init request to M_INT and MPayFlow posts orders to M_PAY. TN_INT and M_INT share a path
 * but point at different hosts, so pick by constant name.
 */
package com.fennotix.sdk.platform.config;

public class TNUrl {

    // sdk 初始化
    public static final String TN_INT = "https://sapi.sdk-host.example/active/init";

    // 游客注册
    public static final String TN_VISITOR_REG = "https://sapi.sdk-host.example/yk/reg";

    // 游戏登录
    public static final String TN_LOGIN = "https://sapi.sdk-host.example/login/index";

    // 手机验证码登录
    public static final String TN_PHONE_VERIFY = "https://sapi.sdk-host.example/mobile/regloginverify";

    // 手机登录验证码
    public static final String TN_PHONE_LOGON_CODE = "https://sapi.sdk-host.example/mobile/reglogincode";

    // 角色信息上传
    public static final String TN_SUBMIT = "https://mapi.sdk-host.example/role/info";

    // 事件上传
    public static final String TN_EVENT = "https://mapi.sdk-host.example/report/conversion";

    // 充值接口
    public static final String M_PAY = "https://mpay.sdk-host.example/order/index";

    // 验证token接口
    public static final String M_VERIFY = "https://verify.sdk-verify.example/client/token";

    // sdk 初始化
    public static final String M_INT = "https://mapi.sdk-host.example/active/init";
}
