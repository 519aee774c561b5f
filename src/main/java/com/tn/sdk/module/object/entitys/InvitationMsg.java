package com.tn.sdk.module.object.entitys;

/**
 * 邀请码返回
 */
public class InvitationMsg extends CommCode {
}
