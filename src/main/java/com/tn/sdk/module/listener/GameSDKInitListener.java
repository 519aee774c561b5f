/*
 * Reports SDK initialisation: success, or failure with an error code and message.
 */
package com.tn.sdk.module.listener;

public interface GameSDKInitListener {

    void onInitSuccess();

    void onInitFailure(int errorCode, String msg);
}
