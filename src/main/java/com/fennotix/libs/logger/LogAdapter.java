package com.fennotix.libs.logger;

/**
 * 功能说明:
 * LOG的记录器
 * <p>
 * 注意事项:
 * 1.通过Printer进行绑定调用
 */

public interface LogAdapter {

    /**
     * 是否允许显示信息
     * @param priority  log 级别
     * @param tag       tag
     * @return          是否允许
     */
    boolean isLoggable(int priority, String tag);

    /**
     * 打印信息
     * @param priority  log 级别
     * @param tag       tag
     * @param message   消息
     */
    void log(int priority, String tag, String message);
}
