/*
 * Maps a payway string to a new payment method instance. Only "alipay" and "wxpay" are accepted,
 * any other value throws, and a null payway throws NullPointerException.
 */
package com.tn.sdk.module.payment;

public class PayManager
{
    public static final String ALIPAY = "alipay";
    public static final String WXPAY  = "wxpay";
    public static BaseMethod getPayment(String payway) {
       BaseMethod method;
        if (payway.equals(ALIPAY))
        {
            method = new AlipayMethod();
        } else if (payway.equals(WXPAY))
        {
            method = new WXPayMethod();
        } else
        {
            throw new IllegalStateException("没有该支付方法");
        }
        return method;
    }
}
