/*
 * Adapts the game-facing interface onto a manager obtained in gameInit, which receives the login,
 * logout, exit and lifecycle calls, while role events go to tracking. Results come back through
 * one listener that maps the manager's state codes to status codes and calls a logging wrapper
 * around the game's callback. Two flags shared by the calls and the listener decide how a login
 * result is reported and whether switching logs out first. gameInit must run before any other
 * call.
 */
package com.fennotix.sdk.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fennotix.sdk.api.TNApiConstants;
import com.fennotix.sdk.api.TNStatusCode;
import com.fennotix.sdk.framework.log.LogFactory;
import com.fennotix.sdk.framework.log.TNLog;
import com.fennotix.sdk.module.init.TNInit;
import com.fennotix.sdk.module.track.TNTrack;
import com.fennotix.sdk.platform.model.SDKData;
import com.tn.sdk.module.TNSDKManager;
import com.tn.sdk.module.callback.StateCodes;
import com.tn.sdk.sdkinterface.entity.LoginCallbackInfo;
import com.tn.sdk.sdkinterface.entity.SDKLoginInfo;
import com.tn.sdk.sdkinterface.listener.OnSDKListener;

import java.util.HashMap;

public class TNGame implements TNGameInterface {

    private static final String TAG = "Game";

    /**
     * Kept for the listener, which stores the login token against it and uses it to start the
     * re-login during an account switch.
     */
    private Activity mActivity;

    private TNInit mTNInit;

    private TNGameCallback mGameCallback;

    /**
     * Set only in gameInit. Login, switch and exit use it without a check, so calling them earlier
     * throws NullPointerException.
     */
    private TNSDKManager oldTNSDKManager;

    private OnSDKListener mOnSDKListener;

    /**
     * Stays true from gameSwitchAccount until onLogin handles the next login result, so that
     * result goes to the switch callbacks instead of the login ones.
     */
    private boolean isSwitchAccount = false;

    /**
     * Set only after a successful login and never cleared here, so once it is true every later
     * switch logs out first.
     */
    private boolean haveLogin = false;

    static TNLog logger = LogFactory.getLog(TAG, true);

    @Override
    public void gameInit(Activity act, TNGameCallback gameCallback) {
        logger.print("gameInit do.");

        // Must run first because it assigns mGameCallback and mOnSDKListener, which the TNInit
        // below captures; before this call both fields are null.
        proxyGlobalCallback(gameCallback);

        oldTNSDKManager = TNSDKManager.getInstance(act);

        mActivity = act;
        // Init results from this callback and from the listener's onInit both pass through the
        // logging wrapper before they reach the game.
        mTNInit = new TNInit(act, new TNInit.InitCallback() {
            @Override
            public void onSuccess() {
                mGameCallback.gameInitSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                mGameCallback.gameInitFail(code, msg);
            }
        }, mOnSDKListener);

        mTNInit.doInitFlow();
    }

    @Override
    public void gameLogin(Activity act) {
        SDKLoginInfo sdkLoginInfo = new SDKLoginInfo();
        sdkLoginInfo.setActivity(act);
        // Nothing is returned here; the outcome arrives through the listener's onLogin.
        oldTNSDKManager.sdkLogin(sdkLoginInfo);
    }

    @Override
    public void gameSwitchAccount(Activity act) {
        // Set before either branch runs. For example, once logged in: sdkLogout runs,
        // onLogout(LOGOUT_SUCCESS) calls gameLogin, and onLogin(LOGIN_SUCCESS) calls
        // gameSwitchSuccess and clears the flag.
        isSwitchAccount = true;

        // With no prior successful login there is nothing to log out of, so the login starts
        // directly.
        if(!haveLogin) {
            SDKLoginInfo sdkLoginInfo = new SDKLoginInfo();
            sdkLoginInfo.setActivity(act);
            oldTNSDKManager.sdkLogin(sdkLoginInfo);
        }else{
            oldTNSDKManager.sdkLogout();
        }
    }

    @Override
    public void gamePay(Activity act, HashMap<String, String> payInfo) {

    }

    @Override
    public void gameExit(Activity act) {
        // The result comes back through the listener's onExit.
        oldTNSDKManager.exit();
    }

    @Override
    public void gameRoleCreate(Activity act, HashMap<String, String> roleInfo) {
        // The five role methods differ only in the event type passed to TNTrack.
        TNTrack.trackRole(act, roleInfo, TNTrack.SUBMIT.TN_ROLE_CREATE);
    }

    @Override
    public void gameRoleEnter(Activity act, HashMap<String, String> roleInfo) {
        TNTrack.trackRole(act, roleInfo, TNTrack.SUBMIT.TN_ROLE_ENTER);
    }

    @Override
    public void gameRoleUpgrade(Activity act, HashMap<String, String> roleInfo) {
        TNTrack.trackRole(act, roleInfo, TNTrack.SUBMIT.TN_ROLE_UPGRADE);
    }

    @Override
    public void gameRoleUpdate(Activity act, HashMap<String, String> roleInfo) {
        TNTrack.trackRole(act, roleInfo, TNTrack.SUBMIT.TN_ROLE_UPDATE);
    }

    @Override
    public void gameRoleExit(Activity act, HashMap<String, String> roleInfo) {
        TNTrack.trackRole(act, roleInfo, TNTrack.SUBMIT.TN_ROLE_QUIT);
    }

    @Override
    public void gameOnResume(Activity act) {
        // The manager is set only in gameInit, and this check lets lifecycle calls arrive earlier
        // without failing.
        if(oldTNSDKManager != null)
            oldTNSDKManager.onSdkResume(act);
    }

    @Override
    public void gameOnPause(Activity act) {
        if(oldTNSDKManager != null)
            oldTNSDKManager.onSdkPause(act);
    }

    @Override
    public void gameOnDestroy(Activity act) {
        if(oldTNSDKManager != null)
            oldTNSDKManager.sdkDestroy();
    }

    @Override
    public void gameOnActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Wraps the game's callback so each result is logged and then forwarded. It also builds the
     * listener that turns state codes into those calls. Both are stored in fields that other
     * methods read later.
     */
    private void proxyGlobalCallback(final TNGameCallback gameCallback){
        mGameCallback = new TNGameCallback() {
            @Override
            public void gameInitSuccess() {

                logger.print("gameInitSuccess.");

                gameCallback.gameInitSuccess();
            }

            @Override
            public void gameInitFail(int code, String msg) {

                logger.print("gameInitFail." + "\ncode --> " + code + "\nmsg --> " + msg);

                gameCallback.gameInitFail(code, msg);
            }

            @Override
            public void gameLoginSuccess(Bundle data) {

                // only the keys are logged, the bundle carries the user token
                logger.print("gameLoginSuccess." + "\ndata --> " + data.keySet());

                gameCallback.gameLoginSuccess(data);
            }

            @Override
            public void gameLoginFail(int code, String msg) {

                logger.print("gameLoginFail." + "\ncode --> " + code + "\nmsg --> " + msg);

                gameCallback.gameLoginFail(code, msg);
            }

            @Override
            public void gameSwitchSuccess(Bundle data) {

                // only the keys are logged, the bundle carries the user token
                logger.print("gameSwitchSuccess." + "\ndata --> " + data.keySet());

                gameCallback.gameSwitchSuccess(data);
            }

            @Override
            public void gameSwitchFail(int code, String msg) {

                logger.print("gameSwitchFail." + "\ncode --> " + code + "\nmsg --> " + msg);

                gameCallback.gameSwitchFail(code, msg);
            }

            @Override
            public void gameLogout() {

                logger.print("gameLogout.");

                gameCallback.gameLogout();
            }

            @Override
            public void gamePaySuccess(Bundle data) {

                logger.print("gamePaySuccess." + "\ndata --> " + data.toString());

                gameCallback.gamePaySuccess(new Bundle());
            }

            @Override
            public void gamePayFail(int code, String msg) {

                logger.print("gamePayFail." + "\ncode --> " + code + "\nmsg --> " + msg);

                gameCallback.gamePayFail(code, msg);
            }

            @Override
            public void gameExitSuccess() {

                logger.print("gameExitSuccess.");

                gameCallback.gameExitSuccess();
            }

            @Override
            public void gameExitFail(int code, String msg) {

                logger.print("gameExitFail." + "\ncode --> " + code + "\nmsg --> " + msg);

                gameCallback.gameExitFail(code, msg);
            }
        };

        mOnSDKListener = new OnSDKListener() {
            @Override
            public void onInit(int stateCode) {
                if(stateCode == StateCodes.INIT_SUCCESS){
                    mGameCallback.gameInitSuccess();
                }else{
                    // Any state other than INIT_SUCCESS is reported as an internal error.
                    mGameCallback.gameInitFail(TNStatusCode.TN_INSIDE_ERR, "tiny old sdk init exception.");
                }
            }

            @Override
            public void onLogin(LoginCallbackInfo info, int stateCode) {
                if (stateCode == StateCodes.LOGIN_SUCCESS) {

                    // 设置token
                    SDKData.setUserToken(mActivity, info.getToken());

                    // The token is stored before any callback runs, so it is already saved when
                    // the game reacts to success.
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString(TNApiConstants.TN_TOKEN, info.getToken());

                    // The same result is reported as a login or a switch, depending on the flag
                    // set by gameSwitchAccount.
                    if(!isSwitchAccount)
                        mGameCallback.gameLoginSuccess(dataBundle);
                    else
                        mGameCallback.gameSwitchSuccess(dataBundle);

                    // 设置已经登陆过
                    haveLogin = true;

                } else if (StateCodes.LOGIN_CANCEL == stateCode) {
                    if(!isSwitchAccount)
                        mGameCallback.gameLoginFail(TNStatusCode.TN_USER_CANCEL, "user cancel.");
                    else
                        mGameCallback.gameSwitchFail(TNStatusCode.TN_USER_CANCEL, "user cancel.");
                } else if (StateCodes.LOGIN_FAIL == stateCode) {
                    if(!isSwitchAccount)
                        mGameCallback.gameLoginFail(TNStatusCode.TN_INSIDE_ERR, "tiny old sdk login fail.");
                    else
                        mGameCallback.gameSwitchFail(TNStatusCode.TN_INSIDE_ERR, "tiny old sdk login fail.");
                }
                // Cleared after every login result, including codes that match no branch and so
                // produce no callback, so the next plain login is reported as a login again.
                isSwitchAccount = false;
            }

            @Override
            public void onLogout(int stateCode) {
                // Other logout codes produce no callback.
                if (stateCode == StateCodes.LOGOUT_SUCCESS) {
                    // During a switch, a successful logout starts a new login instead of telling
                    // the game. isSwitchAccount stays set, so onLogin reports the outcome as a
                    // switch.
                    if(isSwitchAccount)
                        gameLogin(mActivity);
                    else
                        mGameCallback.gameLogout();
                }
            }

            @Override
            public void onPay(int stateCode) {
                // Success carries an empty Bundle, and any state other than success or cancel
                // becomes an internal error.
                if (stateCode == StateCodes.PAYMENT_SUCCESS) {
                    mGameCallback.gamePaySuccess(new Bundle());
                } else if (StateCodes.PAYMENT_CANCEL == stateCode) {
                    mGameCallback.gamePayFail(TNStatusCode.TN_USER_CANCEL, "user cancel.");
                } else {
                    mGameCallback.gamePayFail(TNStatusCode.TN_INSIDE_ERR, "pay error.");
                }
            }

            @Override
            public void onExit(int stateCode) {
                // Any state other than EXIT_SUCCESS is reported as a user cancel.
                if(stateCode == StateCodes.EXIT_SUCCESS)
                    mGameCallback.gameExitSuccess();
                else
                    mGameCallback.gameExitFail(TNStatusCode.TN_USER_CANCEL, "user cancel exit.");
            }
        };
    }
}
