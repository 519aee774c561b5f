package com.fennotix.sdk.framework.http;

/**
 * Answer of HttpManager.post, called on the main thread.
 */
public interface TNHttpCallback {

    /**
     * The server answered with an envelope; its state is for the caller to judge (1 = ok).
     */
    void doSuccess(TNApiBean apiBean);

    /**
     * 10001 network or IO error, 10002 server error or an answer that is no envelope.
     */
    void doFail(int code, String msg);
}
