/*
 * Shows a web page inside an activity, with the page's load progress driving a progress bar.
 * onCreate locks orientation to the SDK's landscape setting and builds a JSON string of device and
 * user parameters. It passes that string and the URL from the launching intent to the
 * CommActivityViews container, then attaches a WebChromeClient that updates the container's
 * progress bar. requestJson is static, so it can build the same parameter set without an instance
 * of this activity.
 */
package com.tn.sdk.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.view.CommActivityViews;
import com.tn.sdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用链接的webview页面
 */
public class CommActivity extends Activity {

    CommActivityViews commActivityViews;

    Intent intent;

    String jsonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据SDK是否为横屏来设置页面是否为横屏
        if (GameSDK.getSdkIsLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so inputs on the page stay
        // visible above it. STATE_HIDDEN keeps the keyboard closed when the page first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initData();
        //获取接收的意图
        intent = getIntent();
        //获取意图里的网站主链接
        String web_url = intent.getStringExtra("web_url");
        intent.getStringExtra("web_info");
        intent.getStringExtra("web_type");
        DebugTNString.toLog("通用网页" + web_url + "web_info");
        // getStringExtra returns null when the launching intent has no "web_url" extra, so the
        // container can receive a null URL.
        commActivityViews = new CommActivityViews(CommActivity.this, jsonStr, web_url);

        commActivityViews.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 means the load is complete and the bar is hidden. A later load
                // that reports, say, 40 makes the bar visible again and sets it to 40.
                if (newProgress >= 100) {
                    commActivityViews.getProgressbar().setVisibility(View.GONE);
                } else {
                    if (commActivityViews.getProgressbar().getVisibility() == View.GONE) {
                        commActivityViews.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    commActivityViews.getProgressbar().setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        setContentView(commActivityViews);

    }

    //组装通用网页所需的参数
    private void initData() {
        jsonStr = requestJson();
    }

    /** The request parameters the SDK's web pages (this one and the user center) are given. */
    static String requestJson() {
        // Every value except "sdkver" and "time" is read from the GameSDK singleton's device info
        // or user info at the moment of the call. Callers therefore get a fresh snapshot each
        // time, including the current token.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("pid", GameSDK.getInstance().getDeviceInfoMain().getPid());
            jsonObject.put("gid", GameSDK.getInstance().getDeviceInfoMain().getGid());
            jsonObject.put("refer", GameSDK.getInstance().getDeviceInfoMain().getRefer());
            jsonObject.put("duid", GameSDK.getInstance().getDeviceInfoMain().getAndroid_id());
            jsonObject.put("version", GameSDK.getInstance().getDeviceInfoMain().getGameVersion());
            jsonObject.put("sdkver", "3.0.0");
            jsonObject.put("time", StringUtil.getLongTime());
            jsonObject.put("uname", GameSDK.getInstance().getUserInfo().getAccount());
            jsonObject.put("phone", GameSDK.getInstance().getUserInfo().getPhone());
            jsonObject.put("token", GameSDK.getInstance().getUserInfo().getToken());
            jsonObject.put("mac", GameSDK.getInstance().getDeviceInfoMain().getMac());
            jsonObject.put("imei", GameSDK.getInstance().getDeviceInfoMain().getImei());
        } catch (JSONException e) {
            // If a put fails, the keys added before it stay in the object and the partial JSON is
            // still returned, so callers always receive a string rather than an exception.
            e.printStackTrace();
        }
        return jsonObject.toString();

    }
}
