package com.fennotix.sdk.api;

/**
 * 功能说明:
 * API状态码
 * <p>
 * 注意事项:
 * 1.注意不要与第三方状态码重合
 */

public class TNStatusCode {

    //网络异常
    public static final int TN_NETWORK_ERR = 10001;

    //服务器出错
    public static final int TN_SERVER_ERR = 10002;

    //配置解析异常
    public static final int TN_CONFIG_EXCEPTION = 20001;

    //Preference内容解析异常
    public static final int TN_PARSER_EXCEPTION = 20002;

    //API快速调用
    public static final int TN_API_CALLED_FAST = 20003;

    //API未初始化
    public static final int TN_NOT_INIT = 20004;

    //API未登录
    public static final int TN_NOT_LOGIN = 20005;

    //用户取消
    public static final int TN_USER_CANCEL = 20006;

    //内部错误
    public static final int TN_INSIDE_ERR = 20007;
}
