/*
 * Names the five role events a submission can report: create, enter, upgrade, update and exit.
 */
package com.fennotix.sdk.api;

public enum TNSubmitType {
    /**
     * 创建角色,
     */
    roleCreate,

    /**
     * 角色登陆游戏,
     */
    roleEnter,

    /**
     * 角色升级,
     */
    roleUpgrade,

    /**
     * 更新角色
     */
    roleUpdate,

    /**
     * 退出角色,
     */
    roleExit,



}
