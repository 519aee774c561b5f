/*
 * Logging contract with per-level methods taking a message plus varargs arguments, JSON and XML
 * text entry points, a raw priority-based log call with a Throwable, and calls that add or clear
 * LogAdapter instances.
 */
package com.fennotix.libs.logger;

/**
 * 功能说明:
 * LOG打印
 */

public interface Printer {

    Printer t(String tag);

    void d(String message, Object... args);

    void d(Object object);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);

    void log(int priority, String tag, String message, Throwable throwable);

    void clearLogAdapters();

    void addAdapter(LogAdapter adapter);
}
