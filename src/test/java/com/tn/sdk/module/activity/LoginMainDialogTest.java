/*
 * Walks the login dialog through its checks in one flow, because the SDK keeps state across steps.
 * On the password tab, empty fields, an unticked terms box and a wrong password each stop login
 * with a toast. On the code tab, a short phone is rejected and a valid one starts the countdown
 * and gets a code from the server. That code then logs in. Last, the terms link must load the
 * agreement URL that init returned.
 */
package com.tn.sdk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syberex.android.tiny.GameRun;
import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.module.GameSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The rules of the login dialog (LoginMainDialog + NLoginView) against the stand-in server. One flow
 * a class: the SDK keeps singletons that a second game start in the same JVM does not renew.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMainDialogTest {
    /**
     * The root view of the shown login dialog; all lookups in the test search under it.
     */
    private View dialog;

    /**
     * Finds a TextView by text or hint and fails with that label as the message, so a missing view
     * is named in the failure.
     */
    private TextView view(String textOrHint) {
        TextView v = GameRun.find(dialog, TextView.class, textOrHint);
        assertNotNull(textOrHint, v);
        return v;
    }

    /**
     * The 100 ms wait lets the click's toast be posted before the latest toast is read.
     */
    private String toastAfterClick(String button) {
        view(button).performClick();
        GameRun.until(() -> false, 100);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fieldChecksServerMessagesAndSmsCodeLogin() throws Exception {
        UnityPlayer.messages.clear();
        GameRun.start().get().login();
        assertTrue(GameRun.until(() -> GameRun.dialogTexts().contains("一键登录"), 10000));
        dialog = GameRun.dialogView(View.class, null);
        // the password tab's checks, then the server's answer to a wrong password
        assertEquals("请输入密码", toastAfterClick("登录"));
        view("请输入6-18位的密码").setText("secret");
        assertEquals("请输入账号", toastAfterClick("登录"));
        TextView service = view("我同意\"服务条款\"");
        // The tick is the first child of the terms text's parent; the test finds it through its
        // neighbour because it has no label.
        TextView tick = (TextView) ((ViewGroup) service.getParent()).getChildAt(0);
        tick.performClick();
        assertEquals("请先同意协议服务条款", toastAfterClick("登录"));
        // Ticked again, so the wrong-password step below is not stopped by the terms check.
        tick.performClick();
        // The server registers a visitor and returns its name under data.uname, giving a real
        // account to try a wrong password on.
        JSONObject made = new JSONObject(GameRun.server("/yk/reg")).getJSONObject("data");
        view("请输入帐号").setText(made.getString("uname"));
        view("登录").performClick();
        assertTrue(GameRun.until(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // No login callback after the wrong password proves the game was not told of a login.
        assertFalse(GameRun.gameTold("LoginInCallback"));
        // the code tab: phone check, countdown, the server's message, then the code logs in
        view("验证码登录").performClick();
        TextView phone = view("请输入手机号");
        // Four digits are too short to be a phone number, so no request goes out.
        phone.setText("1234");
        assertEquals("请输入正确的手机号码", toastAfterClick("获取验证码"));
        // 10000000 plus a value below 90000000 gives eight digits after 139, an eleven-digit
        // number that changes from run to run.
        String number = "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
        phone.setText(number);
        CountDownButton getCode = GameRun.find(dialog, CountDownButton.class, "获取验证码");
        getCode.performClick();
        // The countdown starts on the click itself, before the server answers.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));
        assertTrue(GameRun.until(() -> ("code sent to " + number).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The code is read back from the server for this number and typed in as a user would.
        String code = GameRun.smsCode(number);
        view("请输入验证码").setText(code);
        view("登录").performClick();
        assertTrue(GameRun.until(() -> GameRun.gameTold("LoginInCallback"), 10000));
        // the agreement link shows the agreement page that init gave
        service.performClick();
        GameRun.until(() -> false, 100);
        WebView page = GameRun.dialogView(WebView.class, null);
        // The page must load exactly the agreement URL kept from the init response.
        assertEquals(GameSDK.getInstance().getCommonResp().getUagree(), shadowOf(page).getLastLoadedUrl());
    }
}
