/*
 * Static entry points for reporting role changes and tracking events. Each call creates its own
 * UploadEngine, so every upload keeps a separate retry count and handler and no two calls share
 * state. The builder collects the same event fields step by step and sends only once an id is set.
 */
package com.fennotix.sdk.module.track;

import android.content.Context;

import com.fennotix.sdk.api.TNEvConstants;
import com.fennotix.sdk.framework.log.LogFactory;
import com.fennotix.sdk.framework.log.TNLog;

import java.util.HashMap;

public class TNTrack {
    private static final String TAG = "Track";
    static TNLog logger = LogFactory.getLog(TAG, true);

    /* 角色数据提交
     * @param type  操作类型：1-创建角色，2-角色进入游戏，3-角色升级，4-非升级的角色信息变动，5-退出。
     * @param roleInfo  角色信息
     *                      角色信息参数需求：
     *                      serverId:         （角色所在区ID）
     *                      serverName:       （角色所在服务器名称）
     *                      roleId：          （角色ID）
     *                      roleName：        （角色名称）
     *                      roleLevel：       （当前角色等级）
     *                      balance：         （当前角色所持游戏游戏币余额）
     *                      vip：             （当前角色VIP等级）
     *                      partyName：       （当前角色所属帮派名称）
     *                      ext：             （扩展字段）
     *                      createTime：      （角色创建时间）
     *                      upTime：          （角色等级变化时间）
     *                      lastRoleName：    （角色曾用名）
     */
    public static void trackRole(Context ctx, HashMap<String, String> roleInfo, int type) {
        // type should be one of the SUBMIT codes, but it is sent as given without any check.
        UploadEngine uploadEngine = new UploadEngine();
        uploadEngine.uploadRole(ctx, roleInfo, type);
    }

    /*
     * @param evId  埋点ID
     * @param evMsg 埋点信息
     */
    public static void trackEv(Context ctx, int evId, String evMsg) {
        // Shorthand that always records the event as succeeded.
        UploadEngine uploadEngine = new UploadEngine();
        uploadEngine.uploadEv(ctx, new Event(evId, TNEvConstants.RET.SUCC, evMsg));
    }

    /*
     * @param evId  埋点ID
     * @param retId 结果：1-成功，2-失败
     * @param evMsg 描述
     */
    public static void trackEv(Context ctx, int evId, int retId, String evMsg) {
        // Both retId and evMsg are passed through unchecked.
        UploadEngine uploadEngine = new UploadEngine();
        uploadEngine.uploadEv(ctx, new Event(evId, retId, evMsg));
    }

    //提供Builder方式调用埋点
    public static EvBuilder trackEv() {
        return new EvBuilder();
    }

    /**
     * Fields start at evId 0 and result SUCC, so a chain like trackEv().evId(12).send(ctx) uploads
     * a success with no message.
     */
    public static class EvBuilder {
        private int evId = 0;//ID
        private int evRet = TNEvConstants.RET.SUCC;//结果:1-成功，2-失败
        private String evMsg;//描述可以是json格式

        public EvBuilder evId(int evId) {
            this.evId = evId;
            return this;
        }

        public EvBuilder evRet(int retId) {
            this.evRet = retId;
            return this;
        }

        public EvBuilder evMsg(String evMsg) {
            this.evMsg = evMsg;
            return this;
        }

        /**
         * An id of 0 means none was set; such a builder sends nothing and reports no error.
         */
        public void send(Context ctx) {
            if (this.evId != 0) {
                UploadEngine uploadEngine = new UploadEngine();
                uploadEngine.uploadEv(ctx, new Event(evId, evRet, evMsg));
            }
        }
    }

    /*
   * 定义 Role Type
   * 角色数据提交属性
   */

    public static final class SUBMIT {
        /**
         * These codes match the type values listed for trackRole, from 1 for create through 5 for
         * quit.
         */
        public static final int TN_ROLE_CREATE = 1, TN_ROLE_ENTER = 2, TN_ROLE_UPGRADE = 3, TN_ROLE_UPDATE = 4,
                TN_ROLE_QUIT = 5;
    }
}
