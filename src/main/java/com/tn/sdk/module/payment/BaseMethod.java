/*
 * Shared base for the payment methods. init stores the activity and the order, setPayCallback
 * stores the listener, and subclasses read these protected fields in doPay. The default doPay and
 * onActivityResult do nothing.
 */
package com.tn.sdk.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

public class BaseMethod implements PayMethod
{

    protected Activity     context;
    protected PayInfo      payInfo;
    protected PayCallback  payCallback;

    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    @Override
    public void init(Activity context, PayInfo payInfo) {
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override
    public void doPay() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected void makeToast(String string)
    {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

}
