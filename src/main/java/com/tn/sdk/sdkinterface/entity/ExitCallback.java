package com.tn.sdk.sdkinterface.entity;

/**
 * SDK退出回调
 */
public interface ExitCallback {
	/**
	 * 确认退出
	 */
	abstract public void onExit();

	/**
	 * 取消退出
	 */
	abstract public void onCancel();
}
