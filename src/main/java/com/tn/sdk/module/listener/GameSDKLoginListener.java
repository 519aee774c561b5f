/*
 * Reports a login outcome: success with a UserMsg, cancellation, or failure.
 */
package com.tn.sdk.module.listener;

import com.tn.sdk.module.object.entitys.UserMsg;

/**
 * 登录监听
 */
public interface GameSDKLoginListener {

    void onLoginSucess(UserMsg entity);

    void onLoginCancelled();

    void onLoginFail();

}
