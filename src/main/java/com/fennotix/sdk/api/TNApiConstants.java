package com.fennotix.sdk.api;

/**
 * 功能说明:
 * API相关常量
 */

public class TNApiConstants {

    // Base
    public static final String TN_TOKEN = "tnToken";
}
