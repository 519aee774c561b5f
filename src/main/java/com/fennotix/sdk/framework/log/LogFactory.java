package com.fennotix.sdk.framework.log;

/**
 * Hands out tagged loggers. A logger made with alwaysOn false stays silent unless debug is on.
 */
public class LogFactory {

    private static volatile boolean sDebug = false;

    public static TNLog getLog(String tag, boolean alwaysOn) {
        return new TNLog(tag, alwaysOn);
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    static boolean isDebug() {
        return sDebug;
    }
}
