/*
 * Logs in as a one-tap visitor, drags the float button to the right, then calls sdkSwitchAccount
 * and signs in through the account form as a freshly registered account. It checks that the user
 * info is cleared and the float removed during the switch. It then checks that the game gets a
 * second LoginInCallback with a new token and a different uid, that no SDKBackLoginCallback is
 * sent, and that the new account's float starts at x 0. The float is found through the shadowed
 * window manager, and the game's messages through the static UnityPlayer.messages list.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fennotix.sdk.api.TNSDKApi;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.floatview.FloatView;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

/** Job 3: the game's sdkSwitchAccount logs the user out and back in as another account. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    @Test
    public void switchAccountLogsInAnotherAccountWithItsOwnFloatPlace() throws Exception {
        // messages is static, so clearing it first lets logins() count only this test's callbacks.
        UnityPlayer.messages.clear();
        UnityPlayerActivity activity = GameRun.start().get();
        activity.login();
        assertTrue(GameRun.until(SwitchAccountTest::loginDialogShown, 10000));
        GameRun.dialogView(TextView.class, "一键登录").performClick();
        assertTrue(GameRun.until(() -> floatView(activity) != null, 10000));
        String visitor = GameSDK.getInstance().getUserInfo().getUid();
        // the visitor drags the float to the right edge
        View button = floatView(activity).getFloatButton();
        // Down, move and up at y 300 make a drag far to the right, which should leave the float's
        // window x above 0.
        touch(button, MotionEvent.ACTION_DOWN, 5, 300);
        touch(button, MotionEvent.ACTION_MOVE, 2000, 300);
        touch(button, MotionEvent.ACTION_UP, 2000, 300);
        assertTrue(floatView(activity).getWindowParams().x > 0);

        JSONObject made = new JSONObject(GameRun.server("/yk/reg")).getJSONObject("data");
        // The 400 ms idle keeps the switch call clear of the SDK's call-interval guard, as pay
        // does in PayTest.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        TNSDKApi.getInstance().sdkSwitchAccount(activity);
        assertTrue(GameRun.until(() -> GameSDK.getInstance().getUserInfo() == null && loginDialogShown(), 10000));
        assertEquals(null, floatView(activity));
        GameRun.dialogView(TextView.class, "请输入帐号").setText(made.getString("uname"));
        GameRun.dialogView(TextView.class, "请输入6-18位的密码").setText(made.getString("upwd"));
        GameRun.dialogView(TextView.class, "登录").performClick();
        // Two LoginInCallback messages mean that both the visitor's login and the new account's
        // login reached the game.
        assertTrue(GameRun.until(() -> logins().length == 2, 10000));

        assertNotEquals(visitor, GameSDK.getInstance().getUserInfo().getUid());
        assertNotEquals(new JSONObject(logins()[0]).getString("token"), new JSONObject(logins()[1]).getString("token"));
        assertFalse(GameRun.gameTold("SDKBackLoginCallback"));
        // the new account's float starts at its own (default) place, not the visitor's
        assertTrue(GameRun.until(() -> floatView(activity) != null, 5000));
        assertEquals(0, floatView(activity).getWindowParams().x);
    }

    private static boolean loginDialogShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && GameRun.dialogTexts().contains("一键登录");
    }

    private static String[] logins() {
        // Holds the list's lock while streaming it, so other threads that add under the same lock
        // cannot change it midway. The limit of 3 keeps the JSON payload whole in the third part.
        synchronized (UnityPlayer.messages) {
            return UnityPlayer.messages.stream().map(m -> m.split("\\|", 3))
                    .filter(p -> p[1].equals("LoginInCallback")).map(p -> p[2]).toArray(String[]::new);
        }
    }

    static FloatView floatView(Context context) {
        // Reads the views added through the context's window manager from its Robolectric shadow,
        // and returns null when no FloatView is attached, as after the switch's logout.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return (FloatView) wm.getViews().stream().filter(v -> v instanceof FloatView).findFirst().orElse(null);
    }

    static void touch(View view, int action, float x, float y) {
        // Builds a one-pointer event with both times set to 0 and dispatches it straight to the
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
