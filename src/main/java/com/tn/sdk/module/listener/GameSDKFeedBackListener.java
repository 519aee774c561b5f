package com.tn.sdk.module.listener;

import com.tn.sdk.module.object.entitys.FeedBackMsg;

/**
 * 反馈回调监听
 */
public interface GameSDKFeedBackListener {

    /**
     * 反馈成功
     *
     * @param msg
     */
    void onFeedBackSuccess(FeedBackMsg msg);

    /**
     * 反馈失败
     */
    void onFeedBackFailure();

}
