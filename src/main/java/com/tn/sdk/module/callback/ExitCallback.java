package com.tn.sdk.module.callback;

/**
 * description：退出游戏回调
 */
public interface ExitCallback {

	/**
	 * description：取消退出游戏
	 */
	void onCancel();// 取消

	/**
	 * description：退出游戏
	 */
	void onExit();// 退出游戏
}
