/*
 * The outcome listener PayActivity gives each payment method: finished, cancelled, or failed with
 * a code.
 */
package com.tn.sdk.module.payment;

public interface PayCallback
{
    void onPayFinished();

    void onPayCancelled();

    void onPayFailed(int errorCode, String errorMessage);
}
