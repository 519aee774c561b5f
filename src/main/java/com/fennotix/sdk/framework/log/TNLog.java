package com.fennotix.sdk.framework.log;

import android.util.Log;

/**
 * Tagged logcat output.
 */
public class TNLog {
    private final String mTag;
    private final boolean mFlag;

    TNLog(String tag, boolean flag) {
        mTag = "TN_" + tag;
        mFlag = flag;
    }

    private boolean enabled() {
        return mFlag || LogFactory.isDebug();
    }

    public void i(String msg) {
        if (enabled()) {
            Log.i(mTag, String.valueOf(msg));
        }
    }

    public void print(String msg) {
        if (enabled()) {
            Log.d(mTag, String.valueOf(msg));
        }
    }
}
