/*
 * Checks that the SDK's account switch remembers its listener. The test logs in through the
 * one-tap dialog and then switches with an explicit listener. It then calls the one-argument
 * switch and expects the same listener to fire again with the same uid. Both switches report into
 * one list, so the waits count list entries.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.listener.GameSDKSwitchAccountListener;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 3: GameSDK's own account switch, with a listener and then with the one it was given. */
@RunWith(RobolectricTestRunner.class)
public class SwitchListenerTest {

    @Test
    public void oneArgumentSwitchUsesTheListenerGivenBefore() {
        // UnityPlayer.messages is static and outlives a single test, so it is cleared first;
        // otherwise a login message from an earlier test could satisfy the wait below at once.
        UnityPlayer.messages.clear();
        UnityPlayerActivity activity = GameRun.start().get();
        activity.login();
        // Only after the dialog exists and shows the one-tap label can the button be found by its
        // text.
        assertTrue(GameRun.until(() -> ShadowDialog.getLatestDialog() != null
                && GameRun.dialogTexts().contains("一键登录"), 10000));
        GameRun.dialogView(TextView.class, "一键登录").performClick();
        // The switch needs a signed-in user, so the test waits for the login callback to reach the
        // game before switching.
        assertTrue(GameRun.until(() -> GameRun.gameTold("LoginInCallback"), 10000));
        // Both callbacks append to this list, so its size counts the answers and its order shows
        // which came first; a failure adds the literal "failure" instead of a uid.
        List<String> switched = new ArrayList<>();
        GameSDKSwitchAccountListener listener = new GameSDKSwitchAccountListener() {
            public void onSwitchAccountSucess(UserMsg entity) { switched.add(entity.getUid()); }
            public void onSwitchAccountFailure() { switched.add("failure"); }
        };
        GameSDK.getInstance().sdkSwitchAccount(activity, listener);
        // The list is the assertion message, so a timeout shows what did arrive.
        assertTrue(switched.toString(), GameRun.until(() -> switched.size() == 1, 10000));
        // the one-argument form switches again with that listener (the saved account signs in)
        GameSDK.getInstance().sdkSwitchAccount(activity);
        assertTrue(switched.toString(), GameRun.until(() -> switched.size() == 2, 10000));
        // The same uid on both entries shows the second, listener-less switch reached the listener
        // from the first call and signed the same saved account back in.
        assertEquals(switched.get(0), switched.get(1));
    }
}
