/*
 * Routes each SDK request either to the built-in game flow (TNGame) or to a platform
 * implementation created by reflection, choosing per call through isToSelfFlow. isToSelfFlow is
 * true when the stored platform id matches the fixed id list or SDKData reports the magic flag.
 * The constructor resolves the platform class named in TNPlatformConfig and falls back to
 * OPlatform when reflection fails. pInit should run first, because it stores the TNSDKCallback
 * that the game relay, the pay-cancel path and the exit dialog report to. Payments skip both
 * routes and go straight to TNSDKManager once an amount is known, while pSubmitInfo always feeds
 * TNGame and also forwards to the platform outside the self flow.
 */
package com.fennotix.sdk.platform.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fennotix.sdk.api.TNPayInfo;
import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNStatusCode;
import com.fennotix.sdk.api.TNSubmitInfo;
import com.fennotix.sdk.api.TNSubmitType;
import com.fennotix.sdk.framework.view.dialog.BounceEnter.BounceBottomEnter;
import com.fennotix.sdk.framework.view.dialog.ZoomExit.ZoomOutExit;
import com.fennotix.sdk.game.TNGame;
import com.fennotix.sdk.game.TNGameCallback;
import com.fennotix.sdk.module.common.SelectMoneyView;
import com.fennotix.sdk.platform.TNSDKManger;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.fennotix.sdk.platform.control.MPayFlow;
import com.fennotix.sdk.platform.model.SDKData;
import com.fennotix.sdk.platform.open.OPlatform;
import com.fennotix.sdk.platform.open.PInterface;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.sdkinterface.entity.SDKPaymentInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * -------------------
 *
 * tiny SDK interface
 * 代理接口
 *
 * @see PInterface 接口
 * @see OPlatform 实现
 *-------------------
 */


public class PControl {

    /** control log flag */
    private static final String FLAG = "Control";

    /** original platform java refelect */
    private PInterface mPlatform;

    /** sdk call back */
    private TNSDKCallback mTNSDKCallback;

    /** game call back */
    private TNGameCallback mTNGameCallback;

    /** tiny game */
    private TNGame mTNGame;

    /** tiny platform ids */
    // tiny 平台
    private final static String[] TN_PT_ID = {"1",};

    /**
     * Amount picker shown when a payment arrives with zero money; it is kept in a field so that a
     * later zero-amount payment can dismiss the old picker before showing a new one.
     */
    private SelectMoneyView mSelectMoneyView;

    private MPayFlow mPayFlow;

    /**
     * The platform is resolved once here, so changing TNPlatformConfig.platformClassName later
     * does not affect this instance; TNGame is created even when the platform route will be used.
     */
    PControl() {
        mPlatform = getRealPlatform();
        mTNGame = new TNGame();
    }

    /** print Message */
    private static void printMsg(String msg) {
        // Every message goes through the shared SDK logger with the "Control --> " prefix, so this
        // class's lines can be filtered by that tag.
        TNSDKManger.logger.i(FLAG + " --> " + msg);
    }


    /**
     * tiny SDK init
     * @param act
     * @param tnsdkCallback
     */
    public void pInit(final Activity act, TNSDKCallback tnsdkCallback){
        // 保存 sdk 回掉接口
        mTNSDKCallback = tnsdkCallback;


        // 走自己流程
        if(isToSelfFlow(act) ){
            // In the self flow the caller's callback is not passed on directly; tnGameInit wraps
            // it in a TNGameCallback relay.
            printMsg("tiny game Init do.");
            tnGameInit(act);
        } else {
            printMsg("platform pInit do. ");
            // In the platform route the platform receives the SDK callback directly, and
            // mTNGameCallback stays null.
            mPlatform.pInit(act, mTNSDKCallback);
        }

    }


    /**
     * tiny login
     *
     * @param act
     */
    public void pLogin(Activity act){
        // The route is decided again on every call from SDKData, so a changed platform id or magic
        // flag switches the target between calls.
        if(isToSelfFlow(act)){
            printMsg("tiny game Login do.");
            // tiny game
            mTNGame.gameLogin(act);
        } else {
            printMsg("platform pLogin do.");
            mPlatform.pLogin(act);
        }
    }


    /**
     * tiny switch accout
     * @param act act
     */
    public void pSwitchAccount(Activity act){
        if(isToSelfFlow(act)){
            // tiny game
            printMsg("tiny game SwitchAccount do.");
            mTNGame.gameSwitchAccount(act);
        } else {
            printMsg("platform pSwitchAccount do.");

            mPlatform.pSwitchAccount(act);
        }
    }


    /**
     * tiny pay
     * @param act
     * @param payInfo info
     */
    public void pPay(final Activity act, final TNPayInfo payInfo) {
        printMsg("pPay do.\npayInfo --> " + payInfo.toString());

        // Exact float comparison: only an amount of exactly 0 opens the picker; any other value,
        // negative ones included, goes straight to order building.
        if (payInfo.getPayMoney() == 0){
            // Closes a picker that is still visible from an earlier zero-amount request, so only
            // one picker is ever on screen.
            if (mSelectMoneyView != null && mSelectMoneyView.isShowing()){
                mSelectMoneyView.dismiss();
            }
            mSelectMoneyView = null;
            // The picker fills in the amount and re-enters pPay. For example, choosing "6" sets
            // 6.0 and takes the order branch, while a choice that parses to 0 opens a new picker.
            // A string that is not a number makes Float.parseFloat throw NumberFormatException.
            mSelectMoneyView = new SelectMoneyView(act, new SelectMoneyView.SelectCallback() {
                @Override
                public void onConfirm(String money) {
                    payInfo.setPayMoney(Float.parseFloat(money));
                    pPay(act,payInfo);
                }

                @Override
                public void onCancel() {
                    // Cancelling the picker reports TN_USER_CANCEL. This call has no null check,
                    // so pInit must already have stored a callback.
                    mTNSDKCallback.onPayFail(TNStatusCode.TN_USER_CANCEL, "user cancel pay.");
                }
            }).showAnim(new BounceBottomEnter())
                    .dismissAnim(new ZoomOutExit())
                    .dimEnabled(true);
            mSelectMoneyView.show();
        }else {
            // Copies the game's payment fields into the TNSDKManager order object; fields with no
            // source in TNPayInfo get fixed values.
            SDKPaymentInfo paymentInfo = new SDKPaymentInfo();
            paymentInfo.setCpOrderId(payInfo.getPayOrderId());
            paymentInfo.setOrderMoney(payInfo.getPayMoney());
            paymentInfo.setProductName(payInfo.getPayOrderName());
            // Product code, product count (1) and role VIP (0) are constants, so every order
            // carries the same values for these fields.
            paymentInfo.setProductCode("com.fennotix.sdk");
            paymentInfo.setProductCount(1);
            // Order time is in whole seconds; for example, 12,345,678 ms becomes 12,345 after
            // integer division.
            paymentInfo.setOrderTime(System.currentTimeMillis()/1000);
            paymentInfo.setRoleName(payInfo.getPayRoleName());
            paymentInfo.setRoleVip(0);
            paymentInfo.setRoleLevel(payInfo.getPayRoleLevel());
            paymentInfo.setServerid(payInfo.getPayServerId());
            paymentInfo.setCpUserInfo(payInfo.getPayExt());
            // The cast drops the fraction of the rate, so 10.9 is sent as 10 and 0.5 as 0.
            paymentInfo.setRate((int)(payInfo.getPayRate()));
            paymentInfo.setRoleId(payInfo.getPayRoleId());
            // Role name and level are set again, and the server id goes to both setServerid and
            // setServerId, so each of those setters receives the same value.
            paymentInfo.setRoleName(payInfo.getPayRoleName());
            paymentInfo.setRoleLevel(payInfo.getPayRoleLevel());
            paymentInfo.setServerId(payInfo.getPayServerId());
            paymentInfo.setServerName(payInfo.getPayServerName());

            // The order goes to the TNSDKManager singleton whichever route isToSelfFlow would
            // pick; no result is reported from here.
            TNSDKManager.getInstance().sdkPay(paymentInfo);
        }
    }


    /**
     * tiny exit game
     * @param act act
     */
    public void pExitGame(Activity act) {
        // Unless showExit is exactly "1", the system confirm dialog is used whatever the route;
        // only with "1" does the game or platform handle exit. showExit must not be null, because
        // equals is called on it.
        if(!TNPlatformConfig.showExit.equals("1")){
            printMsg("use android exit.");
            showAndroidExit(act);

        } else {
            if(isToSelfFlow(act)){
                printMsg("tiny game exitGame do.");
                // tiny game
                mTNGame.gameExit(act);
            }else {
                printMsg("platform pExitGame do.");

                mPlatform.pExitGame(act);
            }
        }


    }


    /**
     * TNGame receives every recognised submit type, even when the platform route is active.
     */
    public void pSubmitInfo(Activity act, TNSubmitType type, TNSubmitInfo submitInfo) {

        // Both type and submitInfo are dereferenced for logging, so neither may be null.
        printMsg("tiny game submitInfo do.\ntype --> "+type.toString()+"\nsubmitInfo --> "+submitInfo.toString());
        switch (type) {
            case roleCreate:
                // 提交创角信息
                mTNGame.gameRoleCreate(act, submitInfo.getHashData());
                break;
            case roleEnter:
                // 提交进入游戏数据
                mTNGame.gameRoleEnter(act, submitInfo.getHashData());
                break;
            case roleUpgrade:
                // 提交玩家等级提升数据
                mTNGame.gameRoleUpgrade(act, submitInfo.getHashData());
                break;
            case roleUpdate:
                // 更新角色数据
                mTNGame.gameRoleUpdate(act, submitInfo.getHashData());
                break;
            case roleExit:
                // 提交退出游戏数据
                mTNGame.gameRoleExit(act, submitInfo.getHashData());
                break;
            // Types not listed are skipped for TNGame but are still forwarded to the platform
            // below.
            default:
                break;
        }

        // The platform gets the data after TNGame, and only outside the self flow.
        if (!isToSelfFlow(act)){
            printMsg("platform pSubmitInfo do.\ntype --> "+type.toString()+"\nsubmitInfo --> "+submitInfo.toString());
            mPlatform.pSubmitInfo(act, type, submitInfo);
        }
    }


    /**
     * on Create
     * @param act act
     */
    public void pOnCreate(Activity act){
        // Like onStart, onRestart, onStop, onNewIntent and onConfigurationChanged, this event
        // reaches only the platform; in the self flow nothing is called.
        if(!isToSelfFlow(act)){
            printMsg("platform pOnCreate do.");
            mPlatform.pOnCreate(act);
        }
    }


    /**
     * on start
     * @param act act
     */
    public void pOnStart(Activity act){
        if(!isToSelfFlow(act)){
            printMsg("platform pOnStart do.");
            mPlatform.pOnStart(act);
        }
    }


    /**
     * on restart
     * @param act act
     */
    public void pOnRestart(Activity act){
        if(!isToSelfFlow(act)){
            printMsg("platform pOnRestart do.");
            mPlatform.pOnRestart(act);
        }
    }


    /**
     * on resume
     * @param act act
     */
    public void pOnResume(Activity act){
        // Resume, pause, destroy and activity results are the lifecycle events that TNGame
        // receives in the self flow.
        if(isToSelfFlow(act)){
            printMsg("tiny game OnResume do.");
            // tiny game
            mTNGame.gameOnResume(act);
        } else {
            printMsg("platform pOnResume do. ");
            mPlatform.pOnResume(act);
        }
    }


    /**
     * on pause
     * @param act act
     */
    public void pOnPause(Activity act){
        if (isToSelfFlow(act)){
            printMsg("tiny game onPause do.");
            // tiny game
            mTNGame.gameOnPause(act);
        } else {
            printMsg("platform pOnPause do.");
            mPlatform.pOnPause(act);
        }
    }


    /**
     * on stop
     * @param act act
     */
    public void pOnStop(Activity act){
        if(!isToSelfFlow(act)){
            printMsg("platform pOnStop do.");
            mPlatform.pOnStop(act);
        }
    }


    /**
     * on destroy
     * @param act act
     */
    public void pOnDestroy(Activity act){
        if(isToSelfFlow(act)){
            printMsg("tiny game onDestroy do.");
            // tiny game
            mTNGame.gameOnDestroy(act);
        } else {
            printMsg("platform pOnDestroy do.");
            mPlatform.pOnDestroy(act);
        }
    }


    /**
     * on activity result
     * @param act act
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void pOnActivityResult(Activity act, int requestCode, int resultCode, Intent data){
        // The request and result codes pass through unchanged to whichever side is chosen, and
        // data may be null.
        if(isToSelfFlow(act)){
            printMsg("tiny game onActivityResult do.\nrequestCode --> "
                    +requestCode+"\nresultCode --> " + resultCode + "\ndata --> " + data);
            mTNGame.gameOnActivityResult(act,requestCode,resultCode,data);
        } else {
            printMsg("platform pOnActivityResult do.\nrequestCode --> "
            +requestCode+"\nresultCode --> " + resultCode + "\ndata --> " + data);

            mPlatform.pOnActivityResult(act, requestCode, resultCode, data);
        }
    }


    /**
     * on new intent
     * @param act act
     * @param data data
     */
    public void pOnNewIntent(Activity act, Intent data){
        if(!isToSelfFlow(act)){
            printMsg("platform pOnNewIntent do.\ndata --> " + data);
            mPlatform.pOnNewIntent(act, data);
        }
    }


    /**
     * on configuration changed
     * @param act act
     * @param newConfig data
     */
    public void pOnConfigurationChanged(Activity act, Configuration newConfig){
        if(!isToSelfFlow(act)){
            printMsg("platform pOnConfigurationChanged do.\nnewConfig --> "+newConfig);
            mPlatform.pOnConfigurationChanged(act, newConfig);
        }
    }

    /**
     * init tiny sdk game
     */
    private void tnGameInit(Activity act){
        // The relay maps each TNGame event one to one onto the matching TNSDKCallback method. Each
        // handler checks for null, so events that arrive when no SDK callback is stored are
        // dropped.
        mTNGameCallback = new TNGameCallback() {
            @Override
            public void gameInitSuccess() {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onInitSuccess();
                }
            }

            @Override
            public void gameInitFail(int code, String msg) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onInitFail(code, msg);
                }
            }

            @Override
            public void gameLoginSuccess(Bundle data) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onLoginSuccess(data);
                }
            }

            @Override
            public void gameLoginFail(int code, String msg) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onLoginFail(code, msg);
                }
            }

            @Override
            public void gameSwitchSuccess(Bundle data) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onSwitchSuccess(data);
                }
            }

            @Override
            public void gameSwitchFail(int code, String msg) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onSwitchFail(code, msg);
                }
            }

            @Override
            public void gameLogout() {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onLogout();
                }
            }

            @Override
            public void gamePaySuccess(Bundle data) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onPaySuccess(data);
                }
            }

            @Override
            public void gamePayFail(int code, String msg) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onPayFail(code, msg);
                }
            }

            @Override
            public void gameExitSuccess() {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onExitSuccess();
                }
            }

            @Override
            public void gameExitFail(int code, String msg) {
                if (mTNSDKCallback != null){
                    mTNSDKCallback.onExitFail(code, msg);
                }
            }
        };
        // TNGame gets the relay, not the SDK callback, so its results reach the game only through
        // the methods above.
        mTNGame.gameInit(act,mTNGameCallback);

    }








    /**
     * get platform
     * @return PInterface
     */
    private PInterface getRealPlatform(){
        // The named class must implement PInterface and have a public no-argument constructor, or
        // one of the reflection exceptions below is thrown.
        try {
            // 平台实现类
            Class<?> platformClass = Class.forName(TNPlatformConfig.platformClassName);
            // 平台实现类 默认构造函数
            Constructor<?> pConstructor = platformClass.getConstructor();
            // 平台实现类 实例
            return (PInterface) pConstructor.newInstance();

        } catch (ClassNotFoundException e) {
            // Each failure is printed and logged, then control falls through to the OPlatform
            // default instead of leaving mPlatform null.
            e.printStackTrace();
            printMsg("getPlatform exception --> "+e.toString());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            printMsg("getPlatform exception --> "+e.toString());
        } catch (InstantiationException e) {
            e.printStackTrace();
            printMsg("getPlatform exception --> "+e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            printMsg("getPlatform exception --> "+e.toString());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            printMsg("getPlatform exception --> "+e.toString());
        }
        // Reached only when reflection threw; OPlatform is the default implementation.
        return new OPlatform();
    }


    /**
     * to tiny game? if true:to tiny game
     * @param ctx ctx
     * @return true tiny game flow
     */
    private boolean isToSelfFlow(Context ctx) {
        // Either condition is enough: a matching platform id or the SDKData magic flag switches
        // every routed call to TNGame.
        return isTNPlatform(ctx) || SDKData.getTNMagic(ctx);
    }

    /**
     * to tiny game?
     * @param ctx ctx
     * @return true tiny game
     */
    private boolean isTNPlatform(Context ctx) {
        boolean result = false;
        // The stored id is compared by exact string equality against TN_PT_ID. Since the list
        // holds only "1", an id of "1" matches and "01" or " 1" does not.
        String ptid = SDKData.getSDKPTID(ctx);
        for (String id: TN_PT_ID){
            if(ptid.equals(id)){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * show android exit confirm dialog
     */
    private void showAndroidExit(Context ctx){
        // The dialog cannot be cancelled, so back presses and outside touches do not close it;
        // only the two buttons end it, and each reports exactly one exit result.
        new AlertDialog.Builder(ctx)
                .setMessage("您确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(mTNSDKCallback != null){
                            // Confirming only reports exit success; closing the activity or
                            // process is left to the receiver of the callback.
                            mTNSDKCallback.onExitSuccess();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(mTNSDKCallback != null){
                            // Cancelling reports TN_USER_CANCEL through onExitFail, the same code
                            // the pay picker uses.
                            mTNSDKCallback.onExitFail(TNStatusCode.TN_USER_CANCEL,"user cancel.");
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }


}
