package com.tn.sdk.module.callback;

import com.tn.sdk.module.object.entitys.FeedBackMsg;

/**
 * description：意见反馈回调
 */
public interface FeedBackCallback {

	/**
	 * description：意见反馈成功回调
	 * @param feedBackMsg   返回反馈信息
	 */
	public void onFeedBackSuccess(FeedBackMsg feedBackMsg);

	/**
	 * description：意见反馈失败回调
	 * @param resultCode	状态码
	 * @param msg	错误消息
	 */
	public void onFeedBackFailure(int resultCode, String msg);
}
