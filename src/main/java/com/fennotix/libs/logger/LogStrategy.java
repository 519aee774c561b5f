/*
 * One-method contract taking a log priority, tag and message text.
 */
package com.fennotix.libs.logger;

/**
 * 功能说明:
 * 打印记录器的策略
 */

public interface LogStrategy {

    void log(int priority, String tag, String message);
}
