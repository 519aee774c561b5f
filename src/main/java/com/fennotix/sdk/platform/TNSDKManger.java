/*
 * Implements the TNInterface entry points by logging each call and forwarding it to a TNSDKCore
 * that sdkInit creates. Because sdkCore stays null until then, sdkInit must run before any other
 * call. When debug mode is on, sdkPay and sdkSubmitInfo first show a dialog listing their
 * parameters and forward only from that dialog's onFinish. Debug mode is on when a TN_Debug.ini
 * file on external storage sets debugSwitch to anything but "0", or when
 * TNPlatformConfig.debugSwitch is not "0". A single debug dialog is kept and reused while the
 * calling screen stays the same.
 */
package com.fennotix.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.fennotix.sdk.api.TNConfig;
import com.fennotix.sdk.api.TNInterface;
import com.fennotix.sdk.api.TNPayInfo;
import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNSubmitInfo;
import com.fennotix.sdk.api.TNSubmitType;
import com.fennotix.sdk.framework.TNFramework;
import com.fennotix.sdk.framework.log.LogFactory;
import com.fennotix.sdk.framework.log.TNLog;
import com.fennotix.sdk.framework.utils.SDCardUtils;
import com.fennotix.sdk.framework.view.dialog.BounceEnter.BounceBottomEnter;
import com.fennotix.sdk.framework.view.dialog.ZoomExit.ZoomOutExit;
import com.fennotix.sdk.module.common.TNDebugDialog;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.fennotix.sdk.platform.core.TNSDKCore;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 类用途：游戏平台SDK 核心管理类
 */
public class TNSDKManger implements TNInterface {

    private static final String TAG = "Platform";
    public static TNLog logger= LogFactory.getLog(TAG,true);

    /**
     * Replaced by a new core on every sdkInit call; each other entry point assumes it is set.
     */
    private TNSDKCore sdkCore;
    /**
     * The last debug dialog shown; it is reused or replaced by showDebugDialog.
     */
    private TNDebugDialog mDebugDialog;

    @Override
    public void sdkInit(final Activity act, String appkey, TNSDKCallback callback) {
        /*初始化基础数据*/
        TNFramework.globalReady(act,shouldOpenDebug());

        logger.i("sdkInit called.\nappkey --> "+appkey);

        sdkCore=new TNSDKCore();
        sdkCore.sdkInit(act,appkey,callback);
    }

    @Override
    public void sdkLogin(final Activity act) {
        logger.i("sdkLogin called");

        sdkCore.sdkLogin(act);
    }

    @Override
    public void sdkSwitchAccount(Activity act) {
        logger.i("sdkSwitchAccount called.");

        sdkCore.sdkSwitchAccount(act);
    }

    @Override
    public void sdkPay(final Activity act, final TNPayInfo payInfo) {
        logger.i("sdkPay called.payInfo --> "+payInfo.toString());
        // The debug flag is re-read on each pay call; in debug mode the payment is forwarded only
        // when the dialog's onFinish runs.
        if (shouldOpenDebug()) {
            checkParams(act, "sdkPay", payInfo.getHashData(), new TNDebugDialog.DebugCallback() {
                @Override
                public void onFinish() {
                    sdkCore.sdkPay(act,payInfo);
                }
            });
        } else {
            sdkCore.sdkPay(act,payInfo);
        }
    }

    @Override
    public void sdkGameExit(final Activity act) {
        logger.i("sdkGameExit called.s");

        sdkCore.sdkGameExit(act);
    }

    @Override
    public void sdkSubmitInfo(final Activity act, final TNSubmitType type, final TNSubmitInfo submitInfo) {
        logger.i("sdkSubmitInfo called.\ntype --> "+type+"\nsubmitInfo --> "+submitInfo);
        if (shouldOpenDebug()) {
            // The label combines the name as spelled here with the submit type, so the dialog
            // shows which kind of submit is being checked.
            checkParams(act, "sdkSummitInfo -> " + type.toString(), submitInfo.getHashData(), new TNDebugDialog.DebugCallback() {
                @Override
                public void onFinish() {
                    sdkCore.sdkSubmitInfo(act,type,submitInfo);
                }
            });
        } else {
            sdkCore.sdkSubmitInfo(act,type,submitInfo);
        }
    }

    @Override
    public TNConfig sdkGetConfig(Activity act) {
        logger.i("sdkGetConfig called.");

        return sdkCore.sdkGetConfig(act);
    }

    @Override
    public void sdkOnCreate(Activity act) {
        logger.i("sdkOnCreate called.");

        sdkCore.sdkOnCreate(act);
    }

    @Override
    public void sdkOnStart(Activity act) {

        logger.i("sdkOnStart called.");

        sdkCore.sdkOnStart(act);
    }

    @Override
    public void sdkOnRestart(Activity act) {

        logger.i("sdkOnRestart called.");

        sdkCore.sdkOnRestart(act);
    }

    @Override
    public void sdkOnResume(Activity act) {

        logger.i("sdkOnResume called.");

        sdkCore.sdkOnResume(act);
    }

    @Override
    public void sdkOnPause(Activity act) {

        logger.i("sdkOnPause called.");

        sdkCore.sdkOnPause(act);
    }

    @Override
    public void sdkOnStop(Activity act) {

        logger.i("sdkOnStop called.");

        sdkCore.sdkOnStop(act);
    }

    @Override
    public void sdkOnDestroy(Activity act) {

        logger.i("sdkOnDestroy called.");

        sdkCore.sdkOnDestroy(act);
    }

    @Override
    public void sdkOnActivityResult(Activity act, int requestCode, int resultCode, final Intent data) {

        logger.i("sdkOnActivityResult called.\nrequestCode --> "+requestCode+"\ndata --> "+data);

        sdkCore.sdkOnActivityResult(act,requestCode,resultCode,data);
    }

    @Override
    public void sdkOnNewIntent(Activity act, Intent data) {
        logger.i("sdkOnNewIntent called.\ndata --> "+data);

        sdkCore.sdkOnNewIntent(act,data);
    }

    @Override
    public void sdkOnConfigurationChanged(Activity act, Configuration newConfig) {

        logger.i("sdkOnConfigurationChanged called.\nnewConfig --> "+newConfig.toString());

        sdkCore.sdkOnConfigurationChanged(act,newConfig);
    }


    /**
     * 是否应该开启调试模式
     */
    private boolean shouldOpenDebug() {
        // Stays "0" (off) when there is no storage path, no file, no debugSwitch key, or a read
        // error.
        String sdCardDebugSwitch = "0";
        if (!TextUtils.isEmpty(SDCardUtils.getSDCardPath())) {
            // The file name is appended directly, so the path from SDCardUtils must already end
            // with a separator.
            String debugFilePath = SDCardUtils.getSDCardPath() + "TN_Debug.ini";
            try {
                File debugFile = new File(debugFilePath);
                if (debugFile.exists()) {
                    FileInputStream fileInputStream = new FileInputStream(debugFile);
                    Properties properties = new Properties();
                    // The file uses Properties format; any debugSwitch value other than exactly
                    // "0", such as "1", turns debug on.
                    properties.load(fileInputStream);
                    fileInputStream.close();

                    sdCardDebugSwitch = properties.getProperty("debugSwitch", "0");
                }
            } catch (Exception e) {
                // A read failure is only printed, so the decision falls back to the platform
                // config switch.
                e.printStackTrace();
            }
        }
        // Either source on its own is enough to enable debug mode.
        return (!sdCardDebugSwitch.equals("0") || !TNPlatformConfig.debugSwitch.equals("0"));
    }

    /**
     * 检测参数
     */
    private void checkParams(Context act, String apiName, HashMap<String, String> infos, TNDebugDialog.DebugCallback callback) {
        // Message layout: a separator, a header, the API name, one "key --> value" line per entry
        // in HashMap iteration order, and a closing separator. A null or empty map leaves only the
        // header lines.
        StringBuilder sb = new StringBuilder();

        sb.append("- - - - - - - - - - - - - - - - - -\n");
        sb.append("请检查以下参数是否正确:\n");
        sb.append("调用接口：" + apiName + "\n");

        if (infos != null && !infos.isEmpty()) {
            Set<Map.Entry<String, String>> entrys = infos.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                sb.append(entry.getKey() + " --> " + entry.getValue() + "\n");
            }
        }
        sb.append("- - - - - - - - - - - - - - - - - -");

        showDebugDialog(act, sb.toString(), callback);
    }


    /**
     * 显示debug弹框
     */
    private void showDebugDialog(Context context, String content, TNDebugDialog.DebugCallback callback) {
        // Any visible dialog is closed first, so the new content and callback replace it rather
        // than stacking.
        if (null != mDebugDialog && mDebugDialog.isShowing()) {
            mDebugDialog.dismiss();
        }
        // A dialog made for another screen (which may be gone by now) is not shown again; Dialog
        // keeps its screen as the base of its themed context.
        if (null == mDebugDialog || ((ContextWrapper) mDebugDialog.getContext()).getBaseContext() != context) {
            mDebugDialog = new TNDebugDialog(context, content, callback)
                    .showAnim(new BounceBottomEnter())
                    .dismissAnim(new ZoomOutExit())
                    .dimEnabled(true);
        } else {
            // Same screen: the existing dialog is reused with the new content and callback swapped
            // in.
            mDebugDialog.setDebugContent(content, callback);
        }
        mDebugDialog.show();
    }


}
