package com.tn.sdk.module.object;

/**
 * 初始化结果
 */
public class InitializeResult {
}
