package com.fennotix.sdk.framework.log;

/**
 * Hands out tagged loggers. A logger made with flag false stays silent unless debug is on.
 */
public class LogFactory {

    private static volatile boolean sDebug = false;

    public static TNLog getLog(String tag, boolean flag) {
        return new TNLog(tag, flag);
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    static boolean isDebug() {
        return sDebug;
    }
}
