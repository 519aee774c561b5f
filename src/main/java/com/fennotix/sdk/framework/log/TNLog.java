/*
 * Writes messages to logcat under the tag prefixed with "TN_"; a logger built with alwaysOn false
 * prints only while LogFactory's debug switch is on, checked on each call.
 */
package com.fennotix.sdk.framework.log;

import android.util.Log;

/**
 * Tagged logcat output.
 */
public class TNLog {
    private final String mTag;
    private final boolean mAlwaysOn;

    TNLog(String tag, boolean alwaysOn) {
        mTag = "TN_" + tag;
        mAlwaysOn = alwaysOn;
    }

    private boolean enabled() {
        return mAlwaysOn || LogFactory.isDebug();
    }

    public void i(String msg) {
        if (enabled()) {
            // String.valueOf logs a null message as "null" instead of handing null to Log.
            Log.i(mTag, String.valueOf(msg));
        }
    }

    public void print(String msg) {
        if (enabled()) {
            Log.d(mTag, String.valueOf(msg));
        }
    }
}
