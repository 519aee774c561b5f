/*
 * One-method contract taking a log priority, tag and message text.
 */
package com.fennotix.libs.logger;

/**
 * 功能说明:
 * LOG的格式
 */

public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
