package com.tn.sdk.module.object.entitys;

/**
 * 银联支付返回（未使用）
 */
public class UnionPayMsg {
}
