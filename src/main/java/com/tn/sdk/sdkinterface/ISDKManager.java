package com.tn.sdk.sdkinterface;

import android.app.Activity;
import android.content.Context;

import com.tn.sdk.sdkinterface.entity.PlayerMsg;
import com.tn.sdk.sdkinterface.entity.SDKInitInfo;
import com.tn.sdk.sdkinterface.entity.SDKLoginInfo;
import com.tn.sdk.sdkinterface.entity.SDKPaymentInfo;

/**
 * sdk接口
 */
public interface ISDKManager {
	/**
	 * 初始化
	 * @param  sdkInitInfo  初始化信息
	 */
	public void sdkInit(SDKInitInfo sdkInitInfo);

	/**
	 * 登录
	 * @param  sdkLoginInfo  登录信息
	 */
	public void sdkLogin(SDKLoginInfo sdkLoginInfo);

	/**
	 * 悬浮窗
	 * @param  visible  true显示、false不显示
	 */
	public void sdkFloat(boolean visible);

	/**
	 * 注销
	 */
	public void sdkLogout();

	/**
	 * 释放,关闭
	 */
	public void sdkDestroy();

	/**
	 * 支付
	 * @param  sdkPaymentInfo  支付信息
	 */
	public void sdkPay(SDKPaymentInfo sdkPaymentInfo);

	/**
	 * 账户中心
	 */
	public void sdkAccountCenter(Context context);

	/**
	 * 玩家信息
	 * @param  playerMsg  玩家信息
	 */
	public void sdkPlayMsg(PlayerMsg playerMsg);

	/**
	 * 角色信息
	 * @param  playerMsg  角色信息
	 */
	public void sdkRoleInfo(PlayerMsg playerMsg);

	/**
	 * 创建角色
	 * @param  playerMsg  角色信息
	 */
	public void createRole(PlayerMsg playerMsg);

	/**
	 * 游戏界面退出
	 */
	public void sdkExitRoleInfo(PlayerMsg playerMsg);

	/**
	 * 让sdk感知activity是否已onresume
	 */
	public void onSdkResume(Activity activity);

	/**
	 * 让sdk感知activity是否已onpause
	 */
	public void onSdkPause(Activity activity);
}
