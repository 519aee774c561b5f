package com.fennotix.sdk.framework;

import android.app.Activity;
import android.content.Context;

import com.fennotix.sdk.framework.log.LogFactory;

/**
 * Keeps the application Context for the context-free utils, and the debug switch for the logs.
 */
public class TNFramework {

    private static Context sContext;

    public static void globalReady(Activity act, boolean debug) {
        if (act != null) {
            sContext = act.getApplicationContext();
        }
        LogFactory.setDebug(debug);
    }

    /**
     * The Context kept by globalReady. Before globalReady the running Application is used.
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = ((Context) app).getApplicationContext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sContext;
    }
}
