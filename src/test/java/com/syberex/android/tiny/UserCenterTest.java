/*
 * Drives the floating button into the web user center and checks its script bridge. A tap on the
 * float must start UserCenterActivity with the float URL from init. The WebView must load that URL
 * plus a JSON request that carries the user's token, and the bridge must hand that JSON only to
 * pages under the URL. Through the same bridge the test then sends a phone code, cancels and
 * confirms switchUser, logs back in and resets a password. User and SDK state carry from each step
 * to the next, so the steps must stay in this order.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.tn.sdk.components.button.CountDownButton;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.UserCenterActivity;
import com.tn.sdk.module.activity.view.ChangeBindPhoneView;
import com.tn.sdk.module.activity.view.JSUserCenterInterface;
import com.tn.sdk.module.floatview.FloatView;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Job 4: a tap on the float opens the web user center, whose switchUser logs out back to login. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void floatOpensUserCenterWhoseSwitchUserLogsOut() throws Exception {
        // The static message list is cleared so that gameTold only sees messages from this run.
        UnityPlayer.messages.clear();
        UnityPlayerActivity activity = GameRun.start().get();
        activity.login();
        assertTrue(GameRun.until(UserCenterTest::loginDialogShown, 10000));
        GameRun.dialogView(TextView.class, "一键登录").performClick();
        // The float is polled until it exists and has settled at ALIGN_LEFT; touches sent before
        // that may not reach a placed button.
        assertTrue(GameRun.until(() -> SwitchAccountTest.floatView(activity) != null
                && SwitchAccountTest.floatView(activity).getStatu() == FloatView.ALIGN_LEFT, 10000));

        View button = SwitchAccountTest.floatView(activity).getFloatButton();
        // A down and an up at the same point (5, 300) with no move between them count as a tap,
        // which starts the user center instead of dragging the float.
        SwitchAccountTest.touch(button, MotionEvent.ACTION_DOWN, 5, 300);
        SwitchAccountTest.touch(button, MotionEvent.ACTION_UP, 5, 300);
        // Robolectric records the intent rather than launching it, so the test takes it from the
        // shadow and builds the activity itself below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        String cenUrl = GameSDK.getInstance().getCommonResp().getFloatUrl();
        assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(cenUrl.startsWith("http"));
        assertEquals(cenUrl, started.getStringExtra("cenUrl"));

        // setup runs create, start and resume, so the WebView has loaded its first URL by the time
        // it is searched for.
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, started).setup().get();
        WebView web = find(center.getWindow().getDecorView(), WebView.class);
        // The loaded URL is the center URL, one separator character, then the JSON request. For
        // example, with a 20-character cenUrl, substring(21) keeps only the JSON, whose token must
        // match the signed-in user.
        String reqStr = shadowOf(web).getLastLoadedUrl().substring(cenUrl.length() + 1);
        assertEquals(GameSDK.getInstance().getUserInfo().getToken(), new JSONObject(reqStr).getString("token"));
        // The bridge is the object registered on the WebView under that script name, cast so its
        // methods can be called directly.
        JSUserCenterInterface bridge = (JSUserCenterInterface) shadowOf(web).getJavascriptInterface("tiny_sdk_user_h5");
        // the user's data goes to the user center's own pages only
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/", null);
        assertEquals("", bridge.getInfo());
        shadowOf(web).getWebViewClient().onPageStarted(web, cenUrl + "#page", null);
        assertEquals(reqStr, bridge.getInfo());
        // the page may close the user center: finish is exposed to its script
        assertTrue(bridge.getClass().getMethod("finish").isAnnotationPresent(JavascriptInterface.class));

        // the change-phone page's get-code button asks the server for a code for its number
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        // A new view on the center activity is enough to reach its get-code button; the 4 and ""
        // are passed through unchanged.
        ChangeBindPhoneView changePhone = new ChangeBindPhoneView(center, phone, 4, "");
        changePhone.onClick(GameRun.find(changePhone, CountDownButton.class, null));
        // A non-empty code stored by the server for this number shows the request went out with
        // that phone.
        assertTrue(GameRun.until(() -> GameRun.smsCode(phone).length() > 0, 5000));

        // The first switchUser is cancelled; the user must still be signed in afterwards.
        bridge.switchUser();
        assertTrue(GameRun.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && GameRun.dialogTexts().contains("是否切换账号回到登录界面？"), 5000));
        GameRun.dialogView(TextView.class, "取消").performClick();
        assertNotNull(GameSDK.getInstance().getUserInfo());
        bridge.switchUser();
        assertTrue(GameRun.until(() -> ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Confirming logs out: the game is told to go back to login, the user info becomes null,
        // the center finishes and the float is removed.
        GameRun.dialogView(TextView.class, "确定").performClick();
        assertTrue(GameRun.until(() -> GameRun.gameTold("SDKBackLoginCallback"), 5000));
        assertNull(GameSDK.getInstance().getUserInfo());
        assertTrue(center.isFinishing());
        assertNull(SwitchAccountTest.floatView(activity));

        // the game answers the logout by calling login(): the login dialog is back
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        activity.login();
        assertTrue(GameRun.until(UserCenterTest::loginDialogShown, 10000));

        // a password reset on an account known by its phone saves it under that phone
        bridge.resetPassword(phone, "", "newpass15");
        // The reset's work is posted to the main looper, so it must run before the saved account
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(phone, GameSDK.getInstance().getSavedLoginAccount());
    }

    /**
     * True only while the latest dialog is showing and its text contains the one-tap label, so a
     * dismissed login dialog does not count.
     */
    private static boolean loginDialogShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && GameRun.dialogTexts().contains("一键登录");
    }

    /**
     * Depth-first search that checks each view before its children and returns the first view of
     * the given type, or null if none is found. The instanceof test sits in the loop condition, so
     * a plain View runs no iterations and the cast is never reached for it.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
