/*
 * Reports how a payment ended: failed, finished or cancelled, with no data.
 */
package com.tn.sdk.module.listener;

public interface GameSDKPaymentListener {

    void onPayFailed();

    void onPayFinished();

    void onPayCancelled();

}
