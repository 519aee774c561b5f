/*
 * Runs a full account login under Robolectric. It registers a fresh account on the server through
 * GameRun, starts the game activity and calls login(). It then fills the dialog's account and
 * password fields and clicks login, and waits for the LoginInCallback message sent to the Unity
 * side. It checks that message's three pipe-separated parts and the closing toast.
 * UnityPlayer.messages is static, so it is cleared first to make index 0 this run's callback.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the game's login() through the login dialog's account form to the game's LoginInCallback. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void accountLoginThroughTheDialogTellsTheGame() throws Exception {
        UnityPlayer.messages.clear();
        JSONObject made = new JSONObject(GameRun.server("/yk/reg")).getJSONObject("data");
        GameRun.start().get().login();
        assertTrue(GameRun.until(() -> GameRun.dialogTexts().contains("一键登录"), 10000));
        GameRun.dialogView(TextView.class, "请输入帐号").setText(made.getString("uname"));
        GameRun.dialogView(TextView.class, "请输入6-18位的密码").setText(made.getString("upwd"));
        GameRun.dialogView(TextView.class, "登录").performClick();
        assertTrue(GameRun.until(() -> GameRun.gameTold("LoginInCallback"), 10000));
        // A limit of 3 keeps any pipe inside the JSON payload in the third part, while part 1
        // holds the callback name.
        String[] told = UnityPlayer.messages.get(0).split("\\|", 3);
        assertEquals("(janlrsdk_callback)", told[0]);
        JSONObject json = new JSONObject(told[2]);
        assertFalse(json.getString("token").isEmpty());
        assertEquals("1", json.getString("pt_id"));
        assertTrue(json.has("refer"));
        // and the player is welcomed back
        assertNotNull(GameRun.find(ShadowToast.getLatestToast().getView(), TextView.class,
                "账号" + made.getString("uname") + "登录成功"));
    }
}
