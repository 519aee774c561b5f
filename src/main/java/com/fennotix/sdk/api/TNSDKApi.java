/*
 * Public entry point that forwards each TNInterface call to one TNSDKManger created in the private
 * constructor. getInstance returns a single instance that the holder class builds on first access.
 * Every forwarding method first logs its name at info level under tag TN-Api, then delegates only
 * when sdkCore is non-null; sdkGetConfig returns null in that case. trackEv skips the core and
 * goes straight to TNTrack.
 */
package com.fennotix.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fennotix.sdk.module.track.TNTrack;
import com.fennotix.sdk.platform.TNSDKManger;

/**
 * 功能说明:
 * 对外API入口,调用转发至SDK核心实现
 */

public class TNSDKApi implements TNInterface {

    private static final String TAG = "TN-Api";

    /**
     * The core that receives every forwarded call, typed as the interface so any TNInterface
     * implementation could be assigned in the constructor.
     */
    private TNInterface sdkCore;

    private TNSDKApi() {
        sdkCore = new TNSDKManger();
    }

    /**
     * Touching SingletonHolder here triggers its initialization, so the instance and its
     * TNSDKManger are built on the first getInstance call.
     */
    public static TNSDKApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void sdkInit(Activity act, String appKey, TNSDKCallback callback) {
        // Logging comes before the null check, so the call is recorded even when nothing is
        // forwarded.
        printLog("sdkInit called.");
        if (sdkCore != null) {
            // Arguments are forwarded unchanged, including null.
            sdkCore.sdkInit(act, appKey, callback);
        }
    }

    @Override
    public void sdkLogin(Activity act) {
        printLog("sdkLogin called.");
        if (sdkCore != null) {
            sdkCore.sdkLogin(act);
        }
    }

    @Override
    public void sdkSwitchAccount(Activity act) {
        printLog("sdkSwitchAccount called.");
        if (sdkCore != null) {
            sdkCore.sdkSwitchAccount(act);
        }
    }

    @Override
    public void sdkPay(Activity act, TNPayInfo payInfo) {
        printLog("sdkPay called.");
        if (sdkCore != null) {
            sdkCore.sdkPay(act, payInfo);
        }
    }

    @Override
    public void sdkGameExit(Activity act) {
        printLog("sdkGameExit called.");
        if (sdkCore != null) {
            sdkCore.sdkGameExit(act);
        }
    }

    @Override
    public void sdkSubmitInfo(Activity act, TNSubmitType type, TNSubmitInfo extraInfo) {
        printLog("sdkSubmitInfo called.");
        if (sdkCore != null) {
            sdkCore.sdkSubmitInfo(act, type, extraInfo);
        }
    }

    @Override
    public TNConfig sdkGetConfig(Activity act) {
        printLog("sdkGetConfig called.");
        // The only forwarding method with a result; it yields null when there is no core, so
        // callers must handle null.
        return sdkCore != null ? sdkCore.sdkGetConfig(act) : null;
    }

    @Override
    public void sdkOnCreate(Activity act) {
        // This and the following lifecycle hooks repeat the log-then-forward pattern, each
        // matching the Activity callback of the same name.
        printLog("sdkOnCreate called.");
        if (sdkCore != null) {
            sdkCore.sdkOnCreate(act);
        }
    }

    @Override
    public void sdkOnStart(Activity act) {
        printLog("sdkOnStart called.");
        if (sdkCore != null) {
            sdkCore.sdkOnStart(act);
        }
    }

    @Override
    public void sdkOnRestart(Activity act) {
        printLog("sdkOnRestart called.");
        if (sdkCore != null) {
            sdkCore.sdkOnRestart(act);
        }
    }

    @Override
    public void sdkOnResume(Activity act) {
        printLog("sdkOnResume called.");
        if (sdkCore != null) {
            sdkCore.sdkOnResume(act);
        }
    }

    @Override
    public void sdkOnPause(Activity act) {
        printLog("sdkOnPause called.");
        if (sdkCore != null) {
            sdkCore.sdkOnPause(act);
        }
    }

    @Override
    public void sdkOnStop(Activity act) {
        printLog("sdkOnStop called.");
        if (sdkCore != null) {
            sdkCore.sdkOnStop(act);
        }
    }

    @Override
    public void sdkOnDestroy(Activity act) {
        printLog("sdkOnDestroy called.");
        if (sdkCore != null) {
            sdkCore.sdkOnDestroy(act);
        }
    }

    @Override
    public void sdkOnActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        printLog("sdkOnActivityResult called.");
        if (sdkCore != null) {
            sdkCore.sdkOnActivityResult(act, requestCode, resultCode, data);
        }
    }

    @Override
    public void sdkOnNewIntent(Activity act, Intent intent) {
        printLog("sdkOnNewIntent called.");
        if (sdkCore != null) {
            sdkCore.sdkOnNewIntent(act, intent);
        }
    }

    @Override
    public void sdkOnConfigurationChanged(Activity act, Configuration configuration) {
        printLog("sdkOnConfigurationChanged called.");
        if (sdkCore != null) {
            sdkCore.sdkOnConfigurationChanged(act, configuration);
        }
    }

    /**
     * 单一实例
     */
    private static class SingletonHolder {
        /**
         * The JVM runs this static initializer once, on first access to the holder, with no
         * explicit locking.
         */
        private static final TNSDKApi INSTANCE = new TNSDKApi();
    }

    private void printLog(String msg) {
        // Writes through android.util.Log at info level, not through the logger Printer.
        Log.i(TAG, msg);
    }

    /**
     * Static pass-through to TNTrack that does not use sdkCore, so this class does not require
     * sdkInit before tracking.
     */
    public void trackEv(@NonNull Context context, @NonNull int evId, @NonNull int ret, String msg) {
        TNTrack.trackEv(context, evId, ret, msg);
    }

}
