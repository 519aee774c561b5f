/*
 * Payment-method picker built on PayFloatBaseView: it registers itself as that base's pay listener
 * and back listener. It forwards each pay choice to its own listener and reports a back press to
 * GameSDK as a cancelled payment.
 */
package com.tn.sdk.module.payment.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tn.sdk.adapter.PayListViewAdapter;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.floatbox.base.PayFloatBaseView;
import com.tn.sdk.module.payment.PayInfo;

import java.util.ArrayList;
import java.util.List;

public class PaymentView extends PayFloatBaseView implements
		OnPayClickListener, PayFloatBaseView.OnBackButtonClickListener {

	private Context context;
	private List<PaywayInfo> payways;
	private PayInfo payInfo;
	private OnPayClickListener onPayClickListener;
	PayListViewAdapter listViewAdapter;
	private ListView payListview;
	private List<String> cards= new ArrayList<>();

	@Override
	public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
		this.onPayClickListener = onPayClickListener;
	}

	public PaymentView(Context context, List<PaywayInfo> payways,
			PayInfo payInfo) {
		super(context, payways, Float.valueOf(payInfo.getTotalFee()));
		this.context = context;
		this.payways = payways;
		this.payInfo = payInfo;

		initView();
	}

	private void initView() {
		setOnBackButtonClickListener(this);
		// This must go through super, because this class's override would store this view as its
		// own listener and forwarding would then call itself.
		super.setOnPayClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onBackButtonClicked() {
		GameSDK.getInstance().notifyPaymentCancelled();
	}

	@Override
	public void onClick(String payway, float money, String awardCode) {
		// A choice made before any listener is set is dropped.
		if (onPayClickListener != null) {
			onPayClickListener.onClick(payway, money, awardCode);
		}
	}

}
