package com.fennotix.sdk.game;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * TNGame implements this. gameInit must come first, because login, switch and exit use the manager
 * it creates. Role calls map create, enter, upgrade, update and exit to track types 1 to 5.
 * Results arrive through the TNGameCallback given to gameInit.
 */
public interface TNGameInterface {

    /**
     * 游戏初始化SDK
     */
    void gameInit(Activity act, TNGameCallback gameCallback);

    /**
     * 游戏登陆
     */
    void gameLogin(Activity act);

    /**
     * 游戏切换账号
     */
    void gameSwitchAccount(Activity act);

    /**
     * 游戏支付
     */
    void gamePay(Activity act, HashMap<String, String> payInfo);

    /**
     * 游戏退出
     */
    void gameExit(Activity act);

    /**
     * 游戏创建角色
     */
    void gameRoleCreate(Activity act, HashMap<String, String> roleInfo);

    /**
     * 游戏进入区
     */
    void gameRoleEnter(Activity act, HashMap<String, String> roleInfo);

    /**
     * 游戏角色升级
     */
    void gameRoleUpgrade(Activity act, HashMap<String, String> roleInfo);

    /**
     * 游戏角色数据更新
     */
    void gameRoleUpdate(Activity act, HashMap<String, String> roleInfo);

    /**
     * 游戏角色退出区
     */
    void gameRoleExit(Activity act, HashMap<String, String> roleInfo);

    /**
     * 游戏resume生命周期
     */
    void gameOnResume(Activity act);

    /**
     * 游戏pause生命周期
     */
    void gameOnPause(Activity act);

    /**
     * 游戏destroy生命周期
     */
    void gameOnDestroy(Activity act);

    /**
     * 转发activity的onActivityResult()方法
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     */
    void gameOnActivityResult(Activity act, int requestCode, int resultCode, Intent data);
}
