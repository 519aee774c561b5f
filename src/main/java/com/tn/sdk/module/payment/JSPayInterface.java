/*
 * Callbacks for toasts, page loading, info lookup and the three pay outcomes.
 */
package com.tn.sdk.module.payment;

public interface JSPayInterface {
    void showToast(String message);

    void loadUrl();

    String getInfo();

    void onPayFailed(int code, String msg);

    void onPayCancelled();

    void onPaySucceed();
}
