/*
 * Integer event codes: RET result values (SUCC 1, ERR 2) and SDK and GAME event IDs, the kinds of
 * values TNSDKApi.trackEv takes as ret and evId; uniqueness across the groups rests only on the
 * chosen values.
 */
package com.fennotix.sdk.api;

/**
 * 功能说明:
 * 事件码定义
 */

public class TNEvConstants {

    // 事件类型
    public static final class RET {
        // 成功
        public static final int SUCC = 0x01;
        // 失败
        public static final int ERR = 0x02;
    }

    // SDK事件
    public static final class SDK {
        /**
         * INIT (1001) and UPDATE (1003) leave 1002 and 1004 to GAME.INIT_PUSH and
         * GAME.CHECK_UPDATE, so the 1001–1006 block is shared by both classes; check both before
         * adding a code.
         */
        public static final int INIT = 0x3e9;                    // 初始化
        public static final int UPDATE = 0x3eb;                  // 更新
        public static final int LOGIN = 0x7d1;                   // 登录
        public static final int GET_PHONE_CODE = 0x7d3;          // 取手机验证码
        public static final int TO_LOGIN = 0x7d5;                // 进入登录
        /**
         * Input-step codes sit at 20021–20022 and 20041–20042 in decimal, away from the 1000s and
         * 2000s blocks.
         */
        public static final int INPUT_PHONE = 0x4e35;            // 输入手机号
        public static final int INPUT_ACCOUNT = 0x4e36;          // 输入账号
        public static final int INPUT_PHONE_CODE = 0x4e49;       // 输入手机验证码
        public static final int INPUT_PWD = 0x4e4a;              // 输入密码
    }

    // 游戏事件
    public static final class GAME {
        public static final int INIT_PUSH = 0x3ea;               // 推送
        public static final int CHECK_UPDATE = 0x3ec;            // 检查更新
        public static final int DOWNLOAD_UPDATE = 0x3ed;         // 下载更新
        public static final int UPDATE_FINISH = 0x3ee;           // 更新完成

        /**
         * Game flow steps run consecutively from 3001 (0xbb9) to 3008 (0xbc0).
         */
        public static final int SHOW_NOTICE = 0xbb9;             // 显示公告
        public static final int SHOW_ENTER_GAME = 0xbba;         // 显示进入游戏
        public static final int SELECT_SERVER = 0xbbb;           // 选择游戏服
        public static final int SELECT_PERSON = 0xbbc;           // 选择人物
        public static final int INPUT_ROLE_NAME = 0xbbd;         // 输入角色名称
        public static final int SELECT_ROLE = 0xbbe;             // 选择角色
        public static final int LOAD_RES = 0xbbf;                // 加载资源
        public static final int ENTER_GAME = 0xbc0;              // 进入游戏
    }

}
