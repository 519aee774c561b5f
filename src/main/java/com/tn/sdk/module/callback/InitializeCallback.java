package com.tn.sdk.module.callback;

import com.tn.sdk.module.object.InitializeResult;

/**
 * description：初始化回调接口
 */
public	interface InitializeCallback {
	/**
	 * description：初始化成功
	 * @param initializeResult 返回初始化结果
	 */
	public void onInitSuccess(InitializeResult initializeResult);
	/**
	 * description：初始化失败
	 * @param errorCode 错误代码
	 * @param msg 错误信息
	 */
	public void onFailure(int errorCode, String msg);
}
