package com.tn.sdk.module.callback;

import com.tn.sdk.module.object.entitys.UserMsg;

/**
 * description：注册回调
 */
public	interface RegisterCallback {
	/**
	 * description：注册成功
	 * @param userMsg 返回用户信息
	 */
	void onRegisterSuccess(UserMsg userMsg);//注册成功
	/**
	 * description：注册失败
	 * @param resultCode	状态码
	 * @param msg	错误消息
	 */
	void onFailure(int resultCode, String msg);//注册失败
}
