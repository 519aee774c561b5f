package com.tn.sdk.module.object.entitys;

/**
 * 找回密码返回
 */
public class FindPasswordMsg extends CommCode {
}
