package com.tn.sdk.util.network;

/**
 * Description: 网络状况
 */
public enum NetState {

    /**
     * 没有网络
     */
    NET_NO,
    /**
     * 2g网
     */
    NET_2G,
    /**
     * 3g网络
     */
    NET_3G,
    /**
     * 4g网络
     */
    NET_4G,
    /**
     * wifi
     */
    NET_WIFI,
    /**
     * 未知网络
     */
    NET_UNKNOWN;
}
