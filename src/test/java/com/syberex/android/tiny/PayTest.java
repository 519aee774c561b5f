/*
 * Tests the pay flow end to end for a user signed in with a phone number. phoneUser inits the SDK
 * with RECORDER and logs in through the SMS tab. pay sends a TNPayInfo past the call-interval
 * guard, and started waits for the screen that the order answer opens. Every SDK callback is
 * written into the shared events list, which PayGuardsTest also reads; phoneUser clears it after
 * login, so each test sees only its own pay events. Screens are built from the captured intents,
 * and views are found by text or by resource name.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.sdk.api.TNPayInfo;
import com.fennotix.sdk.api.TNSDKApi;
import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.platform.config.TNPlatformConfig;
import com.syberex.android.tiny.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tn.sdk.module.payment.JSPayInterface;
import com.tn.sdk.module.payment.PayActivity;
import com.tn.sdk.module.payment.WebPayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Pay job (TNSDKApi.sdkPay -> onPaySuccess / onPayFail) for a user signed in with a phone. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /** What the SDK told the game: "init", "login", "paySuccess", "payFail:CODE". */
    static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Maps each callback to a short string in events. Switch success is recorded as "login", so a
     * wait for a login matches either path, and the exit callbacks record nothing.
     */
    static final TNSDKCallback RECORDER = new TNSDKCallback() {
        public void onInitSuccess() { events.add("init"); }
        public void onInitFail(int code, String msg) { events.add("initFail:" + code); }
        public void onLoginSuccess(Bundle b) { events.add("login"); }
        public void onLoginFail(int code, String msg) { events.add("loginFail:" + code); }
        public void onLogout() { events.add("logout"); }
        public void onSwitchSuccess(Bundle b) { events.add("login"); }
        public void onSwitchFail(int code, String msg) { events.add("switchFail:" + code); }
        public void onPaySuccess(Bundle b) { events.add("paySuccess"); }
        public void onPayFail(int code, String msg) { events.add("payFail:" + code); }
        public void onExitSuccess() { }
        public void onExitFail(int code, String msg) { }
    };

    @Test
    public void phoneUserPaysWithAlipayWhichStaysUnpaid() throws Exception {
        Activity act = phoneUser();
        pay(act, 6, "x");
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, started(act, PayActivity.class)).setup().get();
        // Runs the main-looper tasks posted during the screen's setup before the test looks for
        // the confirm view.
        ShadowLooper.idleMainLooper();
        // the first row (Alipay) is selected when the list is drawn
        ((TextView) find(payScreen.getWindow().getDecorView(), v -> text(v).startsWith("确定支付"))).performClick();
        // An unpaid outcome arrives as payFail with code 20006, the same code that the amount
        // picker's cancel gives in a later test.
        assertTrue(GameRun.until(() -> events.contains("payFail:20006"), 10000));
        assertTrue(payScreen.isFinishing());
    }

    @Test
    public void orderCarriesThePayExtension() throws Exception {
        Activity act = phoneUser();
        // nanoTime makes the extension unique, so the log search can only match this run's order
        // even when the server's log still holds earlier requests.
        String ext = "ext-" + System.nanoTime();
        pay(act, 6, ext);
        // Waiting for PayActivity to start means the order has been answered, so its request is
        // already in the server's log.
        started(act, PayActivity.class);
        JSONArray log = new JSONArray(GameRun.server("/__log"));
        JSONObject last = null;
        // Scans the whole log and keeps the last order entry whose dext equals this run's
        // extension; if no entry matches, last stays null.
        for (int i = 0; i < log.length(); i++) {
            if ("order".equals(log.getJSONObject(i).optString("kind")) && ext.equals(log.getJSONObject(i).optString("dext"))) {
                last = log.getJSONObject(i);
            }
        }
        assertNotNull("no order request with dext " + ext + " in the server's log", last);
    }

    @Test
    public void openAmountIsCheckedInThePickerAndCancelFails() throws Exception {
        Activity act = phoneUser();
        // debugSwitch is static, so the finally block resets it to "0"; otherwise later tests
        // would meet the debug parameter dialog before each pay.
        TNPlatformConfig.debugSwitch = "1";
        try {
            // An amount of 0 leads to the amount picker rather than straight to an order, as the
            // rest of the test checks.
            pay(act, 0, "x");
            ShadowLooper.idleMainLooper();
            // debug on: the pay parameters are listed first; confirm goes on
            assertTrue(GameRun.dialogTexts(), GameRun.dialogTexts().contains("payMoney"));
            click(ShadowDialog.getLatestDialog().findViewById(id(act, "tn_common_dl_confirm")));
        } finally {
            TNPlatformConfig.debugSwitch = "0";
        }
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        EditText input = picker.findViewById(id(act, "rsdk_pay_sml_input_et"));
        View confirm = picker.findViewById(id(act, "rsdk_pay_sml_confirm_btn"));
        // Each case pairs the typed text with the expected toast. Empty text, zero and 100001 (one
        // over a hundred thousand) are refused, and the picker stays open after each of them.
        String[][] cases = {{"", "请输入正常金额！"}, {"0", "当前金额为0！"}, {"100001", "当前金额大于十万！"}};
        for (String[] c : cases) {
            input.setText(c[0]);
            confirm.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(picker.isShowing());
        }
        // Cancel ends the flow with payFail 20006 alone, as the exact comparison of the whole list
        // shows.
        picker.findViewById(id(act, "rsdk_pay_sml_cancel_btn")).performClick();
        assertEquals("[payFail:20006]", events.toString());

        // a good amount goes on to the order with that amount
        pay(act, 0, "x");
        ShadowLooper.idleMainLooper();
        picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(id(act, "rsdk_pay_sml_input_et"))).setText("8");
        picker.findViewById(id(act, "rsdk_pay_sml_confirm_btn")).performClick();
        // The typed 8 replaces the 0 passed to pay, so the pay screen's confirm label shows the
        // amount chosen in the picker.
        Intent order = started(act, PayActivity.class);
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        assertNotNull(find(payScreen.getWindow().getDecorView(), v -> text(v).equals("确定支付 ￥8")));
    }

    @Test
    public void webPayPageReportsSuccessThroughItsBridge() throws Exception {
        WebPayActivity page = webPayPage(phoneUser());
        WebView web = (WebView) find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/page/pay.html?"));
        ((JSPayInterface) shadowOf(web).getJavascriptInterface("tiny_sdk_pay_h5")).onPaySucceed();
        // Calling the bridge's onPaySucceed straight from the test reports paySuccess to the
        // game's callback and finishes the page.
        assertEquals("[paySuccess]", events.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPayLinkToAnotherSiteIsNotOpenedBesideTheBridge() throws Exception {
        WebPayActivity page = webPayPage(phoneUser());
        WebView web = (WebView) find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        String payUrl = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // a link to another page of the pay site still opens in the pay page
        String sameSite = payUrl.substring(0, payUrl.indexOf("/page/")) + "/page/agreement.html";
        // shouldOverrideUrlLoading returns true for both links. The client handles each one
        // itself: it loads a same-site page into the WebView and leaves an other-site link
        // unloaded.
        assertTrue(client.shouldOverrideUrlLoading(web, sameSite));
        assertEquals(sameSite, shadowOf(web).getLastLoadedUrl());
        // a link to another site does not
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.other-site.example/help.html"));
        // The last loaded URL is still the agreement page, which shows the other-site link was
        // never loaded.
        assertEquals(sameSite, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = UiThreadWebView.class)
    public void webPayPageReloadAskedByThePageRunsOnTheUiThread() throws Exception {
        // With the UiThreadWebView shadow, any loadUrl made off the main looper throws. Passing
        // here therefore shows the bridge's reload is handed to the UI thread and not run on the
        // calling thread.
        WebPayActivity page = webPayPage(phoneUser());
        WebView web = (WebView) find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        // Loading about:blank first means any later pay URL can only come from the bridge's
        // reload.
        web.loadUrl("about:blank");
        JSPayInterface bridge = (JSPayInterface) shadowOf(web).getJavascriptInterface("tiny_sdk_pay_h5");
        // A one-slot array lets the lambda hand back any Throwable, since an error thrown on
        // another thread would not fail the test.
        Throwable[] error = {null};
        // a page's bridge calls come on the WebView's JavaBridge thread
        Thread javaBridge = new Thread(() -> {
            try {
                bridge.loadUrl();
            } catch (Throwable t) {
                error[0] = t;
            }
        }, "JavaBridge");
        javaBridge.start();
        // join waits for the bridge call to end; idleMainLooper then runs whatever it posted to
        // the main looper, where loadUrl is allowed.
        javaBridge.join();
        ShadowLooper.idleMainLooper();
        // The assertion message is the error's text, or "null" when nothing was caught.
        assertNull(String.valueOf(error[0]), error[0]);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/page/pay.html?"));
    }

    @Test
    public void weChatAnswerHandedToEntryActivityEndsThePayScreen() throws Exception {
        Activity act = phoneUser();
        pay(act, 6, "x");
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, started(act, PayActivity.class)).setup().get();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        // An errCode of 0 is the answer that, as the assertions show, gives paySuccess and
        // finishes both the pay screen and the entry activity.
        answer.errCode = 0;
        entry.onResp(answer);
        assertEquals("[paySuccess]", events.toString());
        assertTrue(payScreen.isFinishing());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void debugListOfANewScreenIsShownOnThatScreen() throws Exception {
        // Keeps the controller so the first activity can be destroyed later in the test.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        events.clear();
        TNSDKApi.getInstance().sdkInit(first.get(), "YOUR_APP_KEY", RECORDER);
        assertTrue(events.toString(), GameRun.until(() -> events.contains("init"), 20000));
        TNPlatformConfig.debugSwitch = "1";
        try {
            pay(first.get(), 6, "x");
            click(ShadowDialog.getLatestDialog().findViewById(id(first.get(), "tn_common_dl_confirm")));
            // Destroying the first activity before the second pay checks that the debug list does
            // not go to a screen that no longer exists.
            first.pause().stop().destroy();
            Activity second = Robolectric.buildActivity(Activity.class).setup().get();
            pay(second, 6, "x");
            // The dialog's context wraps the second activity, so the list appears on the screen
            // passed to this pay call.
            assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
            click(ShadowDialog.getLatestDialog().findViewById(id(second, "tn_common_dl_confirm")));
            // Advances the main looper by one second so the work queued by the second confirm runs
            // while the debug switch is still on.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            TNPlatformConfig.debugSwitch = "0";
        }
    }

    // ---- helpers ----

    /**
     * Inits the SDK with the recorder on a new host activity (Robolectric makes a new application
     * for each test) and signs in with a new phone through the login dialog's SMS tab.
     */
    static Activity phoneUser() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Idling 400 ms before each SDK call keeps the calls further apart than the SDK's 300 ms
        // call-interval guard.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Cleared before init so that the wait below can only see this test's init.
        events.clear();
        TNSDKApi.getInstance().sdkInit(act, "YOUR_APP_KEY", RECORDER);
        assertTrue(events.toString(), GameRun.until(() -> events.contains("init"), 20000));
        {
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            TNSDKApi.getInstance().sdkLogin(act);
            assertTrue(events + GameRun.dialogTexts(), GameRun.until(() -> GameRun.dialogTexts().contains("验证码登录"), 10000));
            click(GameRun.dialogView(TextView.class, "验证码登录"));
            // Gives a new 11-digit number starting with 139 on each run. 10000000 plus
            // nextInt(90000000) always has eight digits; for example, 10000000 + 12345678 =
            // 22345678 gives 13922345678.
            String phone = "139" + (10000000 + new Random().nextInt(90000000));
            GameRun.dialogView(EditText.class, null).setText(phone); // the account field comes first
            click(GameRun.dialogView(TextView.class, "获取验证码"));
            String[] code = {""};
            // Each poll stores the server's SMS code for this phone in code[0], and the wait ends
            // once that code is non-empty.
            assertTrue(GameRun.until(() -> !(code[0] = GameRun.smsCode(phone)).isEmpty(), 10000));
            GameRun.dialogView(EditText.class, "请输入验证码").setText(code[0]);
            click(GameRun.dialogView(TextView.class, "登录"));
            assertTrue(events.toString(), GameRun.until(() -> events.contains("login"), 10000));
        }
        // Cleared again so that callers see only the events of their own pay.
        events.clear();
        return act;
    }

    /**
     * Builds a pay request with fixed role and server fields; the order id uses nanoTime, so each
     * call gets its own id.
     */
    static TNPayInfo payInfo(float money, String ext) {
        return new TNPayInfo.PayBuilder().payMoney(money).payOrderId("cp" + System.nanoTime()).payOrderName("coins")
                .payExt(ext).payRoleId("r1").payRoleName("hero").payRoleLevel(3).payServerId("1").payServerName("s1").build();
    }

    /** sdkPay past the SDK's 300 ms call-interval guard. */
    static void pay(Activity act, float money, String ext) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        TNSDKApi.getInstance().sdkPay(act, payInfo(money, ext));
    }

    /** Orders with the stand-in's web pay answer and opens the web pay page it starts. */
    static WebPayActivity webPayPage(Activity act) throws Exception {
        // Switches the server to answer orders with web pay. The finally block switches it back
        // even when the pay or the wait fails, so later tests get the normal answer.
        GameRun.server("/__mode?webpay=1");
        Intent intent;
        try {
            pay(act, 6, "x");
            intent = started(act, WebPayActivity.class);
        } finally {
            GameRun.server("/__mode?webpay=0");
        }
        return Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
    }

    /** A WebView that, as on a device, throws when used off the main thread. */
    @Implements(WebView.class)
    public static class UiThreadWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Tells the calling thread apart by its looper; on the main looper the call goes on to
            // the normal shadow's loadUrl.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
            }
            super.loadUrl(url);
        }
    }

    /** Waits for the activity the order answer starts and checks its class. */
    static Intent started(Activity act, Class<?> screen) {
        // A one-slot array lets the polling lambda keep the intent it found.
        // getNextStartedActivity removes each intent it returns, so each start can be taken only
        // once.
        Intent[] next = {null};
        assertTrue(GameRun.until(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 10000));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static int id(Activity act, String name) {
        // Looks ids up by name at run time; getIdentifier returns 0 when the name is not found.
        return act.getResources().getIdentifier(name, "id", act.getPackageName());
    }

    static void click(View v) {
        v.performClick();
        // Idles the main looper after the click so the work the click posted runs before the
        // caller checks for results.
        ShadowLooper.idleMainLooper();
    }

    static String text(View v) {
        // Views that are not TextViews give an empty string, so predicates can call startsWith or
        // equals on any view.
        return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
    }

    /**
     * Searches depth-first and returns the first visible view that matches, or null when none
     * does. A view that is not VISIBLE is not matched itself, but its children are still searched,
     * because the recursion goes into every ViewGroup.
     */
    static View find(View root, java.util.function.Predicate<View> which) {
        if (root.getVisibility() == View.VISIBLE && which.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
