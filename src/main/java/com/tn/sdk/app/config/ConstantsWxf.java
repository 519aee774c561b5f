/*
 * Holds shared constants in two groups. The string constants are fixed key names. The int
 * constants 1 to 6 each label one successful account action: binding a phone, changing the
 * password, changing the phone, submitting feedback, real-name verification and setting a
 * password.
 */
package com.tn.sdk.app.config;

public class ConstantsWxf {

    /**
     * 自动登录的帐号名
     */
    public static final String AUTO_LOGIN_USER_ACCOUNT = "auto_login_user_account";
    /**
     * 自动登录的帐号密码
     */
    public static final String AUTO_LOGIN_USER_PASSOWRD = "auto_login_user_password";

    public static final String LOGOUT_AUTOLOGIN = "logout_autologin";

    public static final String ACTIVATION_SUCCESS = "activation_success";

    public static final String DUID = "duid_from_tiny";

    public static final String DOWNLOAD_FINISH = "download_finish";

    public static final String USER_PHONE = "user_phone";

    /**
     * 游客是否登录过
     */
    public static final String HAS_LOGIN_VISITORS = "has_login_visitors";

    public static final String STR_IF_FIRST = "crash_if_first";
    /**
     * 【绑定手机号】绑定手机成功
     */
    public static final int BIND_PHONE_SUCCESS = 1;
    /**
     * 【修改密码】成功
     */
    public static final int CHANGE_PASSWORD_SUCCESS = 2;

    /**
     * 【修改手机】成功
     */
    public static final int CHANGE_PHONE_NUMBER = 3;

    /**
     * 【提交反馈】问题反馈网页提交成功
     */
    public static final int FEED_BACK_WEB_VIEW_SUCCESS = 4;

    /**
     * 【实名认证】成功
     */
    public static final int SUBMIT_REAL_NAME_SUCCESS = 5;

    /**
     * 【设置密码】成功
     */
    public static final int SET_PASSWORD_SUCCESS = 6;
}
