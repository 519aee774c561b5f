/*
 * Activity that receives WeChat pay results: onCreate passes itself as both context and
 * IWXAPIEventHandler to TainiPayUtil.WeChatPayInit, onResp forwards each BaseResp to
 * TainiPayUtil.WeChatPayResponse, and onReq ignores requests.
 */
package com.syberex.android.tiny.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tn.sdk.util.TainiPayUtil;

/**
 * 功能说明:
 * 微信支付
 * 接收微信支付回调并交给TainiPayUtil处理
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TainiPayUtil.WeChatPayInit(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        TainiPayUtil.WeChatPayResponse(this, resp);
    }
}
