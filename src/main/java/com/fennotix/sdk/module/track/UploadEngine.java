/*
 * Sends role snapshots and tracking events to the reporting endpoints and retries failed posts on
 * a main-thread Handler. uploadRole and uploadEv reset the retry counter and start the first
 * attempt. Each attempt rebuilds its signed parameter map, and a failure reschedules the same
 * attempt with a growing delay until the counter passes MAX_RETRY_TIME. Success, exhausted retries
 * or invalid input clear pending callbacks and drop the Handler, after which the instance
 * schedules no more retries; TNTrack creates one engine per upload.
 */
package com.fennotix.sdk.module.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fennotix.sdk.framework.custom.DevHelper;
import com.fennotix.sdk.framework.custom.TNSDKUtils;
import com.fennotix.sdk.framework.http.HttpManager;
import com.fennotix.sdk.framework.http.TNApiBean;
import com.fennotix.sdk.framework.http.TNHttpCallback;
import com.fennotix.sdk.framework.utils.AppUtils;
import com.fennotix.sdk.framework.utils.DeviceUtils;
import com.fennotix.sdk.framework.utils.EncryptUtils;
import com.fennotix.sdk.framework.utils.NetworkUtils;
import com.fennotix.sdk.framework.utils.ScreenUtils;
import com.fennotix.sdk.platform.config.TNConstants;
import com.fennotix.sdk.platform.model.SDKData;

import java.util.HashMap;

public class UploadEngine {
    /**
     * Counts retries already scheduled for the current upload; both upload paths share it, so
     * interleaving two uploads on one engine would mix their counts.
     */
    private int retryTime = 0;
    private static final int MAX_RETRY_TIME = 5;
    /**
     * Bound to the main looper, so delayed retries run on the main thread whichever thread
     * delivers the HTTP callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //上传角色信息
    public void uploadRole(final Context ctx, final HashMap<String, String> roleInfo, final int type) {
        // A missing context or an empty role map sends nothing and only releases the Handler.
        if (ctx == null || roleInfo == null || roleInfo.isEmpty()) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } else {
            //清空计数
            retryTime = 0;
            doUploadRole(ctx, roleInfo, type);
        }
    }

    //上传角色信息
    private void doUploadRole(final Context ctx, final HashMap<String, String> roleInfo, final int type) {

        String pid = SDKData.getSDKPTID(ctx);
        String gid = SDKData.getSDKGID(ctx);
        String refer = SDKData.getSDKRefer(ctx);
        String duid = SDKData.getDevDUID(ctx);

        String version = AppUtils.getAppVersionName(ctx.getPackageName());
        String sdkVer = TNConstants.SDK_VERSION;
        // Recomputed on every attempt, so a retry carries a fresh timestamp and signature rather
        // than those of the first attempt.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String dsid = roleInfo.get("serverId");
        // Same signing scheme as init, with the role's serverId appended; if serverId is absent,
        // Java string concatenation appends the text "null".
        String preSign = pid + gid + refer + duid + version + sdkVer + time + SDKData.getSDKAppKey(ctx) + dsid;

        String sign = EncryptUtils.encryptMD5ToString(preSign).toLowerCase();//先进行32位md5加密 转小写

        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);//平台ID
        params.put("gid", gid);//游戏ID
        params.put("refer", refer);//渠道ID
        params.put("duid", duid);//设备唯一ID（android或者ios）
        params.put("version", version);//客户端-游戏版本
        params.put("sdkver", sdkVer);//客户端-SDK版本
        params.put("time", time);//客户端-请求接口的时间戳
        params.put("sign", sign);

        params.put("mac", DevHelper.getInstance().getMacAddress(ctx));
        params.put("imei", DevHelper.getInstance().getPhoneIMEI(ctx));

        params.put("token", SDKData.getUserToken(ctx));

        // type is sent as decimal text, e.g. TN_ROLE_UPGRADE becomes "3".
        params.put("type", type + "");
        //角色信息
        params.put("drid", roleInfo.get("roleId"));
        params.put("drname", roleInfo.get("roleName"));
        params.put("drlevel", roleInfo.get("roleLevel"));
        params.put("dsid", dsid);
        params.put("dsname", roleInfo.get("serverName"));
        params.put("drbalance", roleInfo.get("balance"));
        params.put("dviplevel", roleInfo.get("vip"));
        params.put("dpname", roleInfo.get("partyName"));
        params.put("dext_field", roleInfo.get("ext"));
        params.put("drctime", roleInfo.get("createTime"));
        params.put("drlevelmtime", roleInfo.get("upTime"));
        params.put("droname", roleInfo.get("lastRoleName"));

        HttpManager.getInstance().post("https://mapi.vendor.example/role/info", params, new TNHttpCallback() {
            //成功时
            @Override
            public void doSuccess(TNApiBean apiBean) {
                TNTrack.logger.print("upload role info success.\ntype --> " + type + "\napiData --> " + apiBean.toString());

                //关闭
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            //失败时
            @Override
            public void doFail(int code, String msg) {
                TNTrack.logger.print("upload role info fail.\ntype --> " + type + "\ncode --> " + code + "\nmsg --> " + msg);

                // Retries are allowed while the counter is 0 through 5, and the delay is taken
                // after incrementing. The first failure waits 1 s and the sixth waits 6 s, so at
                // most six retries follow the first attempt, with 21 s of waiting in total.
                if (retryTime <= MAX_RETRY_TIME) {
                    retryTime++;
                    // Once the Handler has been released, a failure is only logged and not
                    // retried.
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doUploadRole(ctx, roleInfo, type);
                            }
                        }, retryTime * 1000);
                    }
                } else {
                    //关闭
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        });
    }

    //上传事件信息
    public void uploadEv(final Context ctx, final Event ev) {
        // A null context or event sends nothing and only releases the Handler.
        if (ctx == null || ev == null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } else {
            //清空计数
            retryTime = 0;
            doUploadEv(ctx, ev);
        }
    }

    //上传事件信息
    private void doUploadEv(final Context ctx, final Event ev) {
        String pid = SDKData.getSDKPTID(ctx);
        String gid = SDKData.getSDKGID(ctx);
        String refer = SDKData.getSDKRefer(ctx);
        String duid = SDKData.getDevDUID(ctx);

        String version = AppUtils.getAppVersionName(ctx.getPackageName());
        String sdkVer = TNConstants.SDK_VERSION;
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The event id is appended to the signed string, so the digest input ends with the app key
        // followed by the id's digits, such as 12.
        String preSign = pid + gid + refer + duid + version + sdkVer + time + SDKData.getSDKAppKey(ctx) + ev.getEvId();

        String sign = EncryptUtils.encryptMD5ToString(preSign).toLowerCase();//先进行32位md5加密 转小写

        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);//平台ID
        params.put("gid", gid);//游戏ID
        params.put("refer", refer);//渠道ID
        params.put("duid", duid);//设备唯一ID（android或者ios）
        params.put("version", version);//客户端-游戏版本
        params.put("sdkver", sdkVer);//客户端-SDK版本
        params.put("time", time);//客户端-请求接口的时间戳
        params.put("sign", sign);

        params.put("rid", "" + ev.getEvId());
        params.put("ret", "" + ev.getEvRet());
        // An empty or null message is left out entirely; otherwise it is sent as is.
        if (!TextUtils.isEmpty(ev.getEvMsg())) {
            params.put("msg", "" + ev.getEvMsg());
        }

        params.put("mac", DevHelper.getInstance().getMacAddress(ctx));
        params.put("imei", DevHelper.getInstance().getPhoneIMEI(ctx));
        // Formatted as width, "x", height, e.g. 1080 and 1920 give "1080x1920".
        params.put("resolution", ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
        params.put("model", DeviceUtils.getModel());
        params.put("os", TNConstants.OS_NAME);
        params.put("sysver", TNConstants.OS_VER);
        params.put("brand", DeviceUtils.getManufacturer());
        params.put("pkgid", ctx.getPackageName());
        params.put("ntype", TNSDKUtils.getNetWorkTypeName());
        params.put("nname", NetworkUtils.getNetworkOperatorName());
        // Role fields come from values stored in SDKData, not from the event, and each is added
        // only when non-empty, so an event sent before any role is known carries none of them.
        if (!TextUtils.isEmpty(SDKData.getRoleId(ctx))) {
            params.put("drid", SDKData.getRoleId(ctx));
        }
        if (!TextUtils.isEmpty(SDKData.getRoleName(ctx))) {
            params.put("drname", SDKData.getRoleName(ctx));
        }
        if (!TextUtils.isEmpty(SDKData.getRoleLevel(ctx))) {
            params.put("drlevel", SDKData.getRoleLevel(ctx));
        }
        if (!TextUtils.isEmpty(SDKData.getServerId(ctx))) {
            params.put("dsid", SDKData.getServerId(ctx));
        }
        if (!TextUtils.isEmpty(SDKData.getServerName(ctx))) {
            params.put("dsname", SDKData.getServerName(ctx));
        }

        HttpManager.getInstance().post("https://mapi.vendor.example/report/conversion", params, new TNHttpCallback() {
            //成功时
            @Override
            public void doSuccess(TNApiBean apiBean) {
                TNTrack.logger.print("upload event info success\napiBean --> " + apiBean);

                //关闭
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            //失败时
            @Override
            public void doFail(int code, String msg) {
                TNTrack.logger.print("upload event info fail\ncode --> " + code + "\nmsg --> " + msg);
                // Same schedule as role uploads: delays of 1 to 6 s, with at most six retries
                // before the Handler is released.
                if (retryTime <= MAX_RETRY_TIME) {
                    retryTime++;
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doUploadEv(ctx, ev);
                            }
                        }, retryTime * 1000);
                    }
                } else {
                    //关闭
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        });
    }
}
