/*
 * At process start, loads the SDK and platform configuration, then enables Bugly crash reporting
 * when a Bugly id is configured.
 */
package com.fennotix.sdk.platform;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.fennotix.sdk.platform.config.TNSDKConfig;

public class TNApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Configuration must load first, because initBugly reads TNSDKConfig.buglyId.
        initSDKConfig(this);
        initBugly();
    }


    /**
     * 初始化SDK配置
     */
    private void initSDKConfig(Context context) {
        TNSDKConfig.initConfig(context);
        TNPlatformConfig.initConfig(context);
    }


    /**
     * 初始化Bugly捕获异常
     */
    private void initBugly() {
        if (!TextUtils.isEmpty(TNSDKConfig.buglyId)) {
            CrashReport.initCrashReport(getApplicationContext(), TNSDKConfig.buglyId, false);
        }
    }

}
