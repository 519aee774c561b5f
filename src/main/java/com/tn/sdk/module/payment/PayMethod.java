/*
 * The contract for a payment method: init with an activity and an order, then doPay, plus
 * forwarded activity results.
 */
package com.tn.sdk.module.payment;

import android.app.Activity;
import android.content.Intent;

public interface PayMethod
{
    void init(Activity context, PayInfo payInfo);

    void doPay();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
