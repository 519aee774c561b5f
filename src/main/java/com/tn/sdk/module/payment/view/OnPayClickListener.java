/*
 * Callback for a chosen payment, carrying the pay way, the amount and the entered award code.
 */
package com.tn.sdk.module.payment.view;

public interface OnPayClickListener {
	void onClick(String payway,float money,String awardCode);

}
