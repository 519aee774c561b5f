package com.tn.sdk.module.callback;

import com.tn.sdk.module.object.ActivateResult;

/**
 * description：激活回调
 */
public	interface ActivateCallback {
	/**
	 * description：激活成功回调
	 * @param result	激活成功返回结果集
	 */
	void onActivateSuccess(ActivateResult result);
	/**
	 * description：激活失败回调
	 * @param errorCode	错误码
	 * @param msg	错误信息
	 */
	void onFailure(int errorCode, String msg);
}
