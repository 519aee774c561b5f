package com.tn.sdk.module.object.entitys;

/**
 * 领取礼包返回
 */
public class GetGistsMsg extends CommCode {
}
