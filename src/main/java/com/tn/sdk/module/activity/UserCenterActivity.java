package com.tn.sdk.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.view.NUserCenterViews;

/**
 * 用户中心的webview页面, started with the user-center URL under "cenUrl".
 */
public class UserCenterActivity extends Activity {

    /**
     * Time of the last touch in the user center, or of its last resume. The float box half-hides
     * only when this is old enough.
     */
    private static long lastOperateTime;

    NUserCenterViews nUserCenterViews;

    Intent intent;

    String jsonStr;

    public static long getLastOperateTime() {
        return lastOperateTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据SDK是否为横屏来设置页面是否为横屏
        if (GameSDK.getSdkIsLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // jsonStr is passed to NUserCenterViews on construction, so it is built first.
        initData();
        intent = getIntent();
        String cenUrl = intent.getStringExtra("cenUrl");
        DebugTNString.toLog("用户中心" + cenUrl);
        nUserCenterViews = new NUserCenterViews(UserCenterActivity.this, jsonStr, cenUrl);

        // The progress bar hides at 100 and shows again for a later page load.
        nUserCenterViews.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    nUserCenterViews.getProgressbar().setVisibility(View.GONE);
                } else {
                    if (nUserCenterViews.getProgressbar().getVisibility() == View.GONE) {
                        nUserCenterViews.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    nUserCenterViews.getProgressbar().setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        setContentView(nUserCenterViews);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastOperateTime = System.currentTimeMillis();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastOperateTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    //组装用户中心网页所需的参数
    private void initData() {
        jsonStr = CommActivity.requestJson();
    }
}
