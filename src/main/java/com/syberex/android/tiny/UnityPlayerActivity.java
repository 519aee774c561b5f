/*
 * Hosts a Unity player inside an Activity and connects it to the TNSDKApi singleton. Lifecycle
 * callbacks are passed on to the player, the SDK, or both, and input events are injected into the
 * player. SDK results that reach mTNSDKCallback are turned into UnitySendMessage calls. The public
 * methods pass requests to the SDK, and the two data methods first parse a JSON string. The SDK is
 * initialised with mTNSDKCallback in onCreate before any other SDK call in this class.
 */
package com.syberex.android.tiny;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fennotix.sdk.api.TNApiConstants;
import com.fennotix.sdk.api.TNConfig;
import com.fennotix.sdk.api.TNSDKApi;
import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNSubmitInfo;
import com.fennotix.sdk.api.TNSubmitType;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity {
    /**
     * Created in onCreate. Every lifecycle and input override dereferences it, so they all depend
     * on onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Passed unchanged to sdkInit. Nothing in this class reassigns it.
     */
    private String appkey = "YOUR_APP_KEY";
    private LinearLayout contentLy;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call has to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.mUnityPlayer = new UnityPlayer(this);
        // The player is the whole content view, so it holds focus and receives the input that is
        // not routed through the overrides below.
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        // sdkInit runs before sdkOnCreate and registers mTNSDKCallback, which receives every SDK
        // result handled further down.
        TNSDKApi.getInstance().sdkInit(this, this.appkey, this.mTNSDKCallback);
        TNSDKApi.getInstance().sdkOnCreate(this);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent means a later getIntent() returns this newest intent rather
        // than the launching one, and the SDK sees the same one.
        setIntent(intent);
        TNSDKApi.getInstance().sdkOnNewIntent(this, intent);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The player is quit before super.onDestroy, and the SDK is told last. Other lifecycle
        // methods call super first.
        this.mUnityPlayer.quit();
        super.onDestroy();
        TNSDKApi.getInstance().sdkOnDestroy(this);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
        TNSDKApi.getInstance().sdkOnPause(this);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
        TNSDKApi.getInstance().sdkOnResume(this);
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
        TNSDKApi.getInstance().sdkOnStart(this);
    }

    @Override // android.app.Activity
    protected void onRestart() {
        super.onRestart();
        // Only the SDK is told of a restart. The player has no restart call here, and onStart
        // follows anyway.
        TNSDKApi.getInstance().sdkOnRestart(this);
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
        TNSDKApi.getInstance().sdkOnStop(this);
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TNSDKApi.getInstance().sdkOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        // Only the player is told of memory pressure. The SDK gets no memory callbacks from this
        // class.
        this.mUnityPlayer.lowMemory();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Milder trim levels are not passed to the player.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
        TNSDKApi.getInstance().sdkOnConfigurationChanged(this, newConfig);
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE, a batch of repeated keys or a character string, goes straight to
        // Unity, while other actions take the normal dispatch path into onKeyDown/onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Because super is not called, the Activity's default key handling never runs, such as
        // finishing on back. The player's return value decides whether the key counts as consumed.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Only the login, switch, logout and exit-success results reach Unity. The init, fail and pay
     * callbacks are empty, so those outcomes are dropped silently.
     */
    private TNSDKCallback mTNSDKCallback = new TNSDKCallback() {
        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onInitSuccess() {
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onInitFail(int code, String msg) {
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onLoginSuccess(Bundle bundle) {
            // The config is read when the callback fires. The payload combines the token from the
            // bundle with pt_id and refer from the config. If the bundle has no token, getString
            // yields null, and org.json's put removes the key, so "token" is simply absent. A
            // JSONException is printed and no message is sent.
            TNConfig config = TNSDKApi.getInstance().sdkGetConfig(UnityPlayerActivity.this);
            try {
                JSONObject object = new JSONObject();
                object.put("token", bundle.getString(TNApiConstants.TN_TOKEN));
                object.put("pt_id", config.getPtid());
                object.put("refer", config.getRefer());
                // The arguments are the receiving GameObject name, the method name and the JSON
                // string payload.
                UnityPlayer.UnitySendMessage("(janlrsdk_callback)", "LoginInCallback", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onLoginFail(int code, String msg) {
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onSwitchSuccess(Bundle bundle) {
            // A switch builds the same payload and calls the same LoginInCallback method, so on
            // the Unity side a switched account looks exactly like a fresh login.
            TNConfig config = TNSDKApi.getInstance().sdkGetConfig(UnityPlayerActivity.this);
            try {
                JSONObject object = new JSONObject();
                object.put("token", bundle.getString(TNApiConstants.TN_TOKEN));
                object.put("pt_id", config.getPtid());
                object.put("refer", config.getRefer());
                UnityPlayer.UnitySendMessage("(janlrsdk_callback)", "LoginInCallback", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onSwitchFail(int code, String msg) {
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onLogout() {
            Log.i("Unity", "SDK注销成功！");
            // The logout notice carries an empty string as its payload.
            UnityPlayer.UnitySendMessage("(janlrsdk_callback)", "SDKBackLoginCallback", "");
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onPaySuccess(Bundle bundle) {
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onPayFail(int code, String msg) {
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onExitSuccess() {
            // The message is queued before finish() and System.exit(1), which ends the whole
            // process with status 1.
            UnityPlayer.UnitySendMessage("(janlrsdk_callback)", "SDKExitResultCallback", "Success");
            UnityPlayerActivity.this.finish();
            System.exit(1);
        }

        @Override // com.fennotix.sdk.api.TNSDKCallback
        public void onExitFail(int code, String msg) {
        }
    };

    public void login() {
        // This returns nothing. The outcome arrives only through the callback that was registered
        // in onCreate.
        TNSDKApi.getInstance().sdkLogin(this);
    }

    public void unityExit() {
        TNSDKApi.getInstance().sdkGameExit(this);
    }

    /**
     * The input must be a flat JSON object, and every one of the eleven keys read below is
     * required. A missing key or an unconvertible value throws JSONException, which is printed,
     * and nothing is submitted. The getInt calls accept numeric strings, so "RoleLevel":"12" gives
     * 12.
     */
    public void submitGameData(String jsonstr) {
        try {
            JSONObject object = new JSONObject(jsonstr);
            // The "TNSubmitType" string is resolved through valueOf, so it must match a constant
            // name exactly, including case.
            TNSubmitType type = TNSubmitType.valueOf(object.getString("TNSubmitType"));
            TNSubmitInfo info = new TNSubmitInfo.SubmitBuilder().submitRoleId(object.getString("RoleId")).submitRoleName(object.getString("RoleName")).submitRoleLevel(object.getInt("RoleLevel")).submitServerId(object.getString("ServerId")).submitServerName(object.getString("ServerName")).submitBalance(object.getInt("Balance")).submitVip(object.getInt("Vip")).submitParty(object.getString("Party")).submitTimeCreate(object.getString("TimeCreate")).submitExt(object.getString("Ext")).build();
            TNSDKApi.getInstance().sdkSubmitInfo(this, type, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackEvent(String jsonstr) {
        try {
            JSONObject object = new JSONObject(jsonstr);
            // "EventId" and "Result" follow the same getInt rules as above. The fourth argument to
            // trackEv is always null here.
            TNSDKApi.getInstance().trackEv(this, object.getInt("EventId"), object.getInt("Result"), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
